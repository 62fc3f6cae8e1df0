/*
 * Presents a list of exchange-purchase items in a dialog-styled screen, shows how many the user
 * has selected against a maximum, and submits the selection to the cart. onCreate binds views,
 * sets up the list and click targets, reads the trade type and activity ID from the intent, and
 * then fetches the list. The fetched CartExchangeResponse is kept in response and drives the
 * adapter, the empty view, the count label and the later submit. Pressing OK submits only when
 * is_hit is 1. Every submit outcome closes the screen, and only the success callback posts
 * CartRemindChangeEvent.
 */
package com.a5.mobile.activity.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.cart.CartExchangeAdapter;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.lib.base.ui.activity.BaseDialogActivity;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartExchangeAddBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartExchangeResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.lib.network.utils.ResponseCode;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.utils.UIUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 换购商品
 */
public class CartExchangeProductActivity extends BaseDialogActivity implements View.OnClickListener, CartExchangeAdapter.OnItemSelectedListener{

    @BindView(R.id.parent_layout)
    View parent_layout;
    @BindView(R.id.content_layout)
    View content_layout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.close_btn)
    View mCloseBtn;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.ok_btn)
    View mOkBtn;
    @BindView(R.id.title_left_tv)
    TextView mTitleLeftTv;
    @BindView(R.id.count_tv)
    TextView count_tv;

    String tradeType;
    String activityId; //	活动ID
    /**
     * Null until a fetch returns a non-null payload; each later step checks it before use.
     */
    CartExchangeResponse response;
    CartExchangeAdapter adapter;

    /**
     * The extras are stored under the same keys that readIntentExtras reads back.
     */
    public static void start(Context context, String tradeType, String activityId){
        Intent intent = new Intent(context, CartExchangeProductActivity.class);
        intent.putExtra("cart_trade_type", tradeType);
        intent.putExtra("cart_activity_id", activityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_exchange);
        ButterKnife.bind(this);
        // Views are configured before the fetch starts, so the layout manager is in place by the
        // time refreshList sets an adapter.
        initViews();
        readIntentExtras();
    }

    private void initViews(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//默认
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);//大小固定
        mCloseBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        // parent_layout closes the screen when tapped. content_layout gets a listener that onClick
        // ignores, so taps inside the content are consumed there and do not reach parent_layout.
        parent_layout.setOnClickListener(this);
        content_layout.setOnClickListener(this);
    }

    private void readIntentExtras(){
        // Absent or empty extras leave the fields null, and getExchangeList then receives null.
        if(Utils.isNotEmpty(getIntent().getStringExtra("cart_trade_type"))){
            tradeType = getIntent().getStringExtra("cart_trade_type");
        }
        if(Utils.isNotEmpty(getIntent().getStringExtra("cart_activity_id"))){
            activityId = getIntent().getStringExtra("cart_activity_id");
        }
        loadExchangeData();
    }

    private void submitExchange(){
        if(Utils.isNotNull(response)){
            // The activity ID sent here comes from the response, not from the intent extra.
            ArrayList<CartExchangeAddBean> exchangeAddBeens = OpUtils.buildExchangeBeans(response.getItem_list());
            UIUtils.getInstance().showLoading(CartExchangeProductActivity.this, getResources().getString(R.string.dialog_loading_text));
            CartCenter.addExchangeItems(response.getActivity_id(), exchangeAddBeens, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String s, BaseBean headerBean, Object dataResponse) {
                    UIUtils.getInstance().hideLoading(CartExchangeProductActivity.this);
                    // A non-success code is shown to the user but still counts as done: the change
                    // event is posted and the screen closes.
                    if(Utils.isNotNull(headerBean) && !ResponseCode.SUCCESS.equals(headerBean.getCode())){
                        ToastUtils.showToast(CartExchangeProductActivity.this, headerBean.getMsg());
                    }

                    EventBus.getDefault().post(new CartRemindChangeEvent());
                    finish();
                }

                @Override
                public void onError(String s, BaseBean headerBean) {
                    UIUtils.getInstance().hideLoading(CartExchangeProductActivity.this);
                    if(Utils.isNotNull(headerBean)){
                        ToastUtils.showToast(CartExchangeProductActivity.this, headerBean.getMsg());
                    }
                    finish();
                }

                @Override
                public void onException(String s, Exception e) {
                    UIUtils.getInstance().hideLoading(CartExchangeProductActivity.this);
                    ToastUtils.showToast(CartExchangeProductActivity.this, "添加换购商品失败");
                    finish();
                }
            });
        }else{
            // With no loaded data, OK simply closes the screen.
            finish();
        }
    }

    /**
     * 获取换购商品列表
     */
    private void loadExchangeData(){
        // stock_code from preferences is sent only when it is non-empty; otherwise null is passed.
        String stockcode = null;
        if(!TextUtils.isEmpty(PreferencesUtils.getString("stock_code", ""))){
            stockcode = PreferencesUtils.getString("stock_code", "");
        }
        UIUtils.getInstance().showLoading(CartExchangeProductActivity.this, getResources().getString(R.string.dialog_loading_text));
        CartCenter.getExchangeList(tradeType, activityId, stockcode, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean header, Object dataResponse) {
                UIUtils.getInstance().hideLoading(CartExchangeProductActivity.this);
                // A null payload keeps the previous response. On the first load that is null, so
                // the empty view appears.
                if(Utils.isNotNull(dataResponse)){
                    CartExchangeResponse response = (CartExchangeResponse)dataResponse;
                    CartExchangeProductActivity.this.response = response;
                }
                refreshList();
            }

            @Override
            public void onError(String s, BaseBean error) {
                // Failures still refresh, which hides the indicator and shows whatever response is
                // held, usually the empty view.
                UIUtils.getInstance().hideLoading(CartExchangeProductActivity.this);
                refreshList();
            }

            @Override
            public void onException(String s, Exception e) {
                UIUtils.getInstance().hideLoading(CartExchangeProductActivity.this);
                refreshList();
            }
        });
    }

    /**
     * 刷新界面显示
     */
    private void refreshList(){
        if(Utils.isNotNull(response) && Utils.hasElements(response.getItem_list())){
            mTitleLeftTv.setText(response.getTips());
            // A new adapter is built on every refresh from the response's item list, toast text,
            // max number and is_hit flag. Selection changes come back through onSelectionChanged.
            adapter = new CartExchangeAdapter(this, response.getItem_list(), response.getToast_text(), response.getMax_number(), response.getIs_hit());
            adapter.setListener(this);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }else{
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        updateCount();
    }

    /**
     * 更新已选数量
     */
    private void updateCount(){
        if(Utils.isNotNull(response) && Utils.hasElements(response.getItem_list())){
            int selectCount = 0;
            for(CartResponse.CartItem item : response.getItem_list()){
                // Only items whose is_selected is exactly "1" are counted. For example, 4 items
                // with two marked "1" and a max of 3 give 已选2/3件.
                if("1".equals(item.getIs_selected())){
                    selectCount++;
                }
            }
            count_tv.setText("已选" + selectCount + "/" + response.getMax_number() + "件");
            //如果换购商品可选数量为0，不显示
            count_tv.setVisibility(response.getMax_number() == 0 ? View.GONE : View.VISIBLE);
        }else{
            // With no data the count label is hidden.
            count_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view){
        switch(view.getId()){
            // The close button and the backdrop fall through to the same finish().
            case R.id.close_btn:
            case R.id.parent_layout:
                finish();
                break;
            case R.id.ok_btn:
                //添加换购商品
                if(Utils.isNotNull(response) && response.getIs_hit() == 1){
                    submitExchange();
                }else{
                    finish();
                }
                break;
            // Taps on content_layout land here and do nothing.
            default:
                break;
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Empties the response's item list once the screen is destroyed.
        if(Utils.isNotNull(response) && Utils.hasElements(response.getItem_list())){
            response.getItem_list().clear();
        }
    }

    @Override
    public void onSelectionChanged(){
        // Recounts from the items' is_selected values, so the label reflects whatever those values
        // hold when the adapter calls back.
        updateCount();
    }

}
