/*
 * Lets the user pick a courier company and enter a tracking number for an order return, then sends
 * both to the server. When the screen opens, initData reads the return number from the intent,
 * shows a loading dialog and requests the list of courier companies with this activity as the
 * callback, and onSuccess copies that list into returnGoodsList. A tap on the courier label opens
 * a bottom popup built from that list, and the choice is kept in selectedExpress. Submit checks
 * the choice and then the number, and sends the update through a separate anonymous callback. On
 * success it posts an event on the bus and closes the screen.
 */
package com.a5.mobile.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.OrderReturnGoodsEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.order.ReturnGoodsExpressResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.ChoiceExpressCompanyPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写退货物流
 */
public class ExpressOddNumbersActivity extends BaseActivity implements HttpEngine.CallBack {
    @BindView(R.id.express_odd_choice_tv)
    public TextView expressOddChoiceTv;

    @BindView(R.id.express_odd_number_et)
    public EditText expressOddNumberEt;

    /**
     * Filled only by onSuccess, read when the popup is built, and emptied and set to null in
     * onDestroy.
     */
    private List<ReturnGoodsExpressResponse> returnGoodsList = new ArrayList<>();
    /**
     * Stays null until the user picks a company in the popup, and submit refuses to send while it
     * is null.
     */
    private ReturnGoodsExpressResponse selectedExpress = null;

    @Override
    protected String getPageId() {
        return "OrderReturnGoodsDetails";
    }

    @Override
    protected String getPageExtra() {
        // Returns null if it is called before initData has read the intent extra.
        return activistNo;
    }

    private String activistNo;

    public static void start(Activity activity, String activistNo) {
        Intent intent = new Intent(activity, ExpressOddNumbersActivity.class);
        // The key "activistNo" must match the one read in initData, or the return number arrives
        // as null.
        intent.putExtra("activistNo", activistNo);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_express_odd_numbers;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.express_odd_title);
        activistNo = getIntent().getStringExtra("activistNo");
        // Each of the three callbacks below calls showSuccessView with the same type, so the
        // dialog is closed on success, error and exception.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        UserOrderCenter.getReturnExpressCompanies(this);
    }

    @OnClick({R.id.express_odd_choice_tv, R.id.express_sumbit_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.express_odd_choice_tv) {
            // Until the company list has arrived, or if it came back empty, tapping the label does
            // nothing.
            if (returnGoodsList.size() > 0) {
                ChoiceExpressCompanyPopupWindow popupWindow = new ChoiceExpressCompanyPopupWindow(this, returnGoodsList, new ChoiceExpressCompanyPopupWindow.onAddressSelectListener() {
                    @Override
                    public void onAddressSelected(ReturnGoodsExpressResponse companiesBean) {
                        // The label colour changes to black so a chosen company looks different
                        // from the prompt text.
                        expressOddChoiceTv.setTextColor(ContextCompat.getColor(ExpressOddNumbersActivity.this, R.color.common_black));
                        expressOddChoiceTv.setText(companiesBean.getWl_company_name());
                        selectedExpress = companiesBean;
                    }
                });
                popupWindow.showAtLocation(getContentContainer(), Gravity.BOTTOM, 0, 0);
            }
        } else if (view.getId() == R.id.express_sumbit_btn) {
            String num = expressOddNumberEt.getText().toString();
            // The company is checked before the number, so with both missing the user sees only
            // the company prompt.
            if (selectedExpress == null) {
                toast(R.string.order_return_fill_toast);
            } else if (TextUtils.isEmpty(num)) {
                toast(R.string.order_return_fill_wno_toast);
            } else {
                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                // A separate callback is used so that the result of this update does not run this
                // activity's company-list handlers.
                UserOrderCenter.updateReturnLogistics(activistNo, selectedExpress.getWl_company_code(), num, new HttpEngine.CallBack() {
                    @Override
                    public void onSuccess(String iface, BaseBean response, Object values) {
                        // Bus subscribers to OrderReturnGoodsEvent get this tag, and the event is
                        // posted before the screen closes.
                        Bus.getEventBus().post(new OrderReturnGoodsEvent("return_goods_speed_of_progress"));
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        toast(R.string.order_return_fill_res);
                        finish();
                    }

                    @Override
                    public void onError(String iface, BaseBean response) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        toast(response.getMsg());
                    }

                    @Override
                    public void onException(String iface, Exception e) {
                        // An exception only closes the dialog and shows no message, unlike
                        // onError, which shows the server's text.
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                    }
                });
            }
        }
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the list to null makes onSuccess skip the copy if the company response comes
        // back after the screen is destroyed.
        returnGoodsList.clear();
        returnGoodsList = null;
    }

    @Override
    public void onSuccess(String iface, BaseBean response, Object values) {
        // The cast assumes values is a list of companies, because this activity is passed as the
        // callback only for the company request.
        List<ReturnGoodsExpressResponse> companies = (List<ReturnGoodsExpressResponse>) values;
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // A null or empty result leaves the current list unchanged, so the label stays inert if
        // nothing was loaded before.
        if (returnGoodsList != null && companies != null && companies.size() > 0) {
            returnGoodsList.clear();
            returnGoodsList.addAll(companies);
        }
    }

    @Override
    public void onError(String iface, BaseBean response) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(response.getMsg());
    }

    @Override
    public void onException(String iface, Exception e) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Builds a "load" event whose only real value is the page id; the module, position, tab
        // and part fields are all "-1".
        StatisticsLogBean bean = new StatisticsLogBean();
        bean.setEvent("load");
        bean.setModule("-1");
        bean.setPosition_id("-1");
        bean.setTab_id("-1");
        bean.setPage_id(this.getPageId());
        bean.setPart_id("-1");
        return bean;

    }
}
