/*
 * Dialog that lets the user choose a member card for point deduction and returns it to the caller.
 * start packs rule text, amount, title, the current card, its point value, the maximum points and
 * a description list into extras. onCreate binds views and sets up the list, then loadArguments
 * reads the extras, builds the adapter and requests the cards. Every network callback ends in
 * updateMemberList, which marks one card as selected and appends a description row, or shows the
 * empty layout. OK returns the selected card only when its point value parses to more than zero.
 */
package com.a5.mobile.activity.settlement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.settlement.SettlementDeductionAdapter;
import com.a5.mobile.lib.base.ui.activity.BaseDialogActivity;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.IntegraDescribeBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.MemberCradResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SettlementDeductionActivity extends BaseDialogActivity implements View.OnClickListener {
    @BindView(R.id.member_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.close_btn)
    View mCloseBtn;
    @BindView(R.id.ok_btn)
    View mOkBtn;
    @BindView(R.id.member_card_rule)
    TextView member_card_rule;
    @BindView(R.id.no_member_layout)
    View no_member_layout;
    /**
     * Stays null until a MemberCradResponse arrives; on error it is still null and the empty
     * layout is shown.
     */
    ArrayList<MemberCradResponse.MemberCradItem> cards = null;
    /**
     * Created in loadArguments, after the views are bound and before cards are requested.
     */
    SettlementDeductionAdapter adapter;
    //实际金额
    long memberCardAmount;
    //会员抵扣标题
    String memberTitle;
    //可抵扣积分
    String maxPoint;
    ArrayList<String> memberDesList;
    //已选会员卡
    private String deductionCard;
    //抵扣积分
    private String pointValue;

    public static void start(Activity activity, String memberCardRule, long memberCardAmount,String memberTitle,String deductionCard,String pointValue,String maxPoint,ArrayList<String> memberDesList) {
        Intent intent = new Intent(activity, SettlementDeductionActivity.class);
        intent.putExtra("settlement_member_card_rule", memberCardRule);
        intent.putExtra("settlement_member_card_amount", memberCardAmount);
        intent.putExtra("settlement_member_title", memberTitle);
        intent.putExtra("settlement_deduction_member_card", deductionCard);
        intent.putExtra("settlement_deduction_point_value", pointValue);
        intent.putExtra("settlement_member_des_list", memberDesList);
        intent.putExtra("settlement_membercard_max_point", maxPoint);
        // Request code 3; the result carries the chosen card under "settlement_point_deduction".
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settlement_deduction);
        // Must come before initRecyclerView and loadArguments, which both use the bound views.
        ButterKnife.bind(this);
        initRecyclerView();
        loadArguments();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mCloseBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
    }

    private void loadArguments() {
        // The rule is a String, which is Serializable, so this check passes whenever the extra was
        // set.
        if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_member_card_rule"))) {
            String content = getIntent().getStringExtra("settlement_member_card_rule");
            member_card_rule.setText(content);
        }

        if (Utils.isNotZero(getIntent().getLongExtra("settlement_member_card_amount", 0))) {
            memberCardAmount=getIntent().getLongExtra("settlement_member_card_amount", 0);
        }

        if (Utils.isNotEmpty(getIntent().getStringExtra("settlement_member_title"))) {
            memberTitle=getIntent().getStringExtra("settlement_member_title");
        }

        if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_member_des_list"))) {
            memberDesList = (ArrayList<String>) getIntent().getSerializableExtra("settlement_member_des_list");
        }

        if (Utils.isNotEmpty(getIntent().getStringExtra("settlement_deduction_point_value"))) {
            pointValue =getIntent().getStringExtra("settlement_deduction_point_value");
        }

        if (Utils.isNotEmpty(getIntent().getStringExtra("settlement_deduction_member_card"))) {
            deductionCard =getIntent().getStringExtra("settlement_deduction_member_card");
        }
        if (Utils.isNotEmpty(getIntent().getStringExtra("settlement_membercard_max_point"))) {
            maxPoint =getIntent().getStringExtra("settlement_membercard_max_point");
        }
        // maxPoint is still null here when its extra was missing or empty.
        adapter = new SettlementDeductionAdapter(this, memberCardAmount, Utils.parseLongOrZero(maxPoint));
        mRecyclerView.setAdapter(adapter);
        // Requested only after the adapter is set, since the callbacks hand results to it.
        requestMemberCards();
    }

    private void requestMemberCards() {
        SettlementCenter.loadMemberCards(new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, Object o) {
                if (Utils.isNotNull(o) && o instanceof MemberCradResponse) {
                    MemberCradResponse responseBean = (MemberCradResponse) o;
                    cards = responseBean.getCards();
                }
                // All three callbacks end here, so the screen always leaves its initial state;
                // with cards still null the empty layout is shown.
                updateMemberList();
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                updateMemberList();
            }

            @Override
            public void onException(String s, Exception e) {
                updateMemberList();
            }
        });
    }

    private void updateMemberList() {
        if (Utils.hasElements(cards)) {
            ArrayList<SettlementDeductionAdapter.DeductionResult> deductionResults = new ArrayList<>();
            for (int i = 0; i < cards.size(); i++) {
                MemberCradResponse.MemberCradItem itemBean = cards.get(i);
                // State 1 marks the selected card and 2 the others. Example with cards A, B, C:
                // deductionCard "B" gives 2, 1, 2 and B takes pointValue; no deductionCard gives
                // 1, 2, 2; a deductionCard matching none gives 2, 2, 2.
                int state = 2;
                if (Utils.isNotEmpty(deductionCard)) {
                    if (deductionCard.equals(itemBean.getMember_card())) {
                        itemBean.setNew_point_value(pointValue);
                        state = 1;
                    }
                } else {
                    if(i==0){
                        state = 1;
                    }
                }
                deductionResults.add(new SettlementDeductionAdapter.DeductionResult(state, itemBean));
            }
            IntegraDescribeBean bean=new IntegraDescribeBean(memberTitle,memberDesList);
            // The description row uses state 0 and always comes after the cards.
            deductionResults.add(new SettlementDeductionAdapter.DeductionResult(0,bean));
            adapter.setDeductionResults(deductionResults);
            mRecyclerView.setVisibility(View.VISIBLE);
            no_member_layout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            no_member_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                // Finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.ok_btn:
                //会员抵扣--确定
                MobclickAgent.onEvent(this,"60005");
                // Example: a selected card whose point value is "0", empty or not a number leaves
                // itemBean null, so the result carries a null card.
                MemberCradResponse.MemberCradItem itemBean = null;
                if (Utils.isNotNull(adapter.getSelectedItem())) {
                    if (Utils.parseLongOrZero(adapter.getSelectedItem().getNew_point_value()) > 0) {
                        itemBean = adapter.getSelectedItem();
                    }
                }
                Intent data = new Intent();
                data.putExtra("settlement_point_deduction", itemBean);
                // RESULT_OK is sent even when no card qualifies; the caller must check the extra
                // for null.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
