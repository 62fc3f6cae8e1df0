/*
 * Shows a dialog-style screen with a member card's number, the points for the order and a list of
 * card notes, or a no-member panel when no card number is given. start packs these values into the
 * intent. onCreate binds the views, and initViews reads the values back into fields, chooses the
 * panel, fills the note list and wires the ok button, which only closes the screen.
 */
package com.a5.mobile.activity.settlement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.ui.activity.BaseDialogActivity;
import com.a5.mobile.lib.base.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 会员信息
 *
 */
public class SettlementMemberActivity extends BaseDialogActivity {

    @BindView(R.id.order_integral_tv)
    TextView order_integral_tv;

    @BindView(R.id.integral_card_tv)
    TextView integral_card_tv;

    @BindView(R.id.des_list_item)
    LinearLayout des_list_item;

    @BindView(R.id.ok_btn)
    View ok_btn;

    @BindView(R.id.member_layout)
    View member_layout;

    @BindView(R.id.no_member_layout)
    View no_member_layout;

    @BindView(R.id.member_title)
    TextView member_title;

    /**
     * These three fields are set only when the intent carries a non-empty value; otherwise they
     * stay null.
     */
    String pointValue;

    String cardNumber;

    ArrayList<String> descriptions;


    /**
     * 跳转该页面
     *
     * @param fromActivity  from activity
     * @param cardNumber    会员卡号
     * @param pointValue    会员分值
     * @param title         会员卡说明标题
     * @param descriptions  会员卡说明列表
     */
    public static void start(Activity fromActivity, String cardNumber, String pointValue, String title, ArrayList<String> descriptions) {

        final Intent intent = new Intent(fromActivity, SettlementMemberActivity.class);
        intent.putExtra("settlement_member_card", cardNumber);
        intent.putExtra("settlement_member_point_value", pointValue);
        intent.putExtra("settlement_member_title", title);
        intent.putExtra("settlement_member_des_list", descriptions);
        // The caller's onActivityResult receives request code 5. This screen never calls
        // setResult, so the result code is Android's default RESULT_CANCELED.
        fromActivity.startActivityForResult(intent, 5);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_member);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        // Without a non-empty title, member_title keeps the text from the layout.
        if (Utils.isNotEmpty(getIntent().getStringExtra("settlement_member_title"))) {
            String title = getIntent().getStringExtra("settlement_member_title");
            member_title.setText(title);
        }

        if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_member_des_list"))) {
            descriptions = (ArrayList<String>) getIntent().getSerializableExtra("settlement_member_des_list");
        }

        if (Utils.isNotEmpty(getIntent().getStringExtra("settlement_member_card"))) {
            cardNumber = getIntent().getStringExtra("settlement_member_card");
        }

        if (Utils.isNotEmpty(getIntent().getStringExtra("settlement_member_point_value"))) {
            pointValue = getIntent().getStringExtra("settlement_member_point_value");
        }

        // The card number alone decides which panel shows; the points are not checked.
        if (Utils.isNotEmpty(cardNumber)) {
            member_layout.setVisibility(View.VISIBLE);
            no_member_layout.setVisibility(View.GONE);
            integral_card_tv.setText(cardNumber);
            // Missing points still display: a null pointValue gives "+0", and "120" gives "+120".
            order_integral_tv.setText("+" + Utils.defaultIfEmpty(pointValue, "0"));

        } else {

            member_layout.setVisibility(View.GONE);
            no_member_layout.setVisibility(View.VISIBLE);
            // Sends an analytics event through MobclickAgent each time the no-member panel is
            // shown.
            MobclickAgent.onEvent(this, "60007");
        }

        if (Utils.hasElements(descriptions)) {

            // Clears whatever the layout already holds so that only the passed notes remain; with
            // no notes the layout is left as it is.
            des_list_item.removeAllViews();

            for (String title : descriptions) {

                // Inflates one row per string, in list order; the loop variable title is the note
                // text, not the member title.
                View itemView = View.inflate(this, R.layout.item_settlement_des, null);
                final TextView member_des = (TextView) itemView.findViewById(R.id.member_des);
                member_des.setText(title);
                des_list_item.addView(itemView);
            }
        }

        // The ok button just closes the screen, with the same empty result as leaving any other
        // way.
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
