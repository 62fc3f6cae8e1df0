/*
 * Edits a consignee's name and mobile number and hands the result back to the calling screen as an
 * activity result. The consignee arrives as a serializable intent extra and fills two inputs. The
 * right title action validates them and then takes one of three paths: it returns the edited
 * object directly, updates the record when it has an id, or creates a new one. After a successful
 * update or create, the store consignee is reloaded by stock code with this activity as the
 * callback. Its onSuccess finishes the screen with the server's consignee under the "consignee"
 * extra. The loading dialog opened before the first request stays up until that reload answers.
 */
package com.a5.mobile.activity.settlement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.StoreConsignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeCenter;

public class ConsigneeInformationActivity extends BaseActivity implements TextWatcher, HttpEngine.CallBack {

  @BindView(R.id.consignee_infor_name)
  public EditText consigneeInforName;
  @BindView(R.id.consignee_infor_phone)
  public EditText consigneeInforPhone;

  private Consignee consignee = null;
  private String pageType;


  /**
   * Passes a null page type, so saving always goes through the update or create request.
   */
  public static void start(Activity activity, Consignee consignee, int code) {
    startWithPageType(activity, consignee, null, code);
  }
  /**
   * The request code goes to startActivityForResult, and the caller receives the outcome in
   * onActivityResult with the same code.
   */
  public static void startWithPageType(Activity activity, Consignee consignee, String pageType, int code) {
    Intent intent = new Intent(activity, ConsigneeInformationActivity.class);
    intent.putExtra("consignee", consignee);
    intent.putExtra("pageType", pageType);
    activity.startActivityForResult(intent, code);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_consignee_information;
  }

  @Override
  protected String getPageId() {
    return null;
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setTitle(R.string.consignee_infor_tv);
    setRightText(R.string.consignee_infor_b);
    setRightTextColor(R.color.common_gray);
    // Listeners are attached before the text is set, so the prefilled values also run
    // onTextChanged and set the right-text color.
    consigneeInforName.addTextChangedListener(this);
    consigneeInforPhone.addTextChangedListener(this);

    // The extra is read without a null check, so callers must always pass a consignee.
    consignee = (Consignee) getIntent().getSerializableExtra("consignee");
    consigneeInforName.setText(consignee.getConsignee());
    consigneeInforPhone.setText(consignee.getMobile());
    pageType = getIntent().getStringExtra("pageType");
  }

  @Override
  protected void reloadData() {

  }

  @Override
  protected void onLeftAction() {

  }

  @Override
  protected void onRightAction() {
    // The checks run in order, and the first one that fails shows a toast and stops: an empty
    // name, a phone that does not start with "1", or a phone shorter than 11 characters. An empty
    // phone skips the prefix check and fails on length. "12345" fails on length, and "12345678901"
    // passes.
    String mobile = consigneeInforPhone.getText().toString();
    String name = consigneeInforName.getText().toString();
    if (name.length() < 1){
      toast(R.string.consignee_infor_name_toast);
    }else if(mobile.length() > 0 && !consigneeInforPhone.getText().toString().substring(0, 1).equals("1")){
      toast(R.string.consignee_infor_pohne_toast);
    }else if(mobile.length() < 11){
      toast(R.string.consignee_infor_pohne_toast);
    }else if(!TextUtils.isEmpty(pageType) && pageType.equals("select_since_consingee")){
      consignee.setMobile(mobile);
      consignee.setConsignee(name);
      returnConsignee();
    } else if (null != consignee && !TextUtils.isEmpty(consignee.getId())) {
      updateConsignee(consigneeInforName.getText().toString(), consigneeInforPhone.getText().toString());
    } else {
      createConsignee(consigneeInforName.getText().toString(), consigneeInforPhone.getText().toString());
    }
  }

  /**
   * Does nothing when no consignee was passed. On success it reloads the store consignee instead
   * of returning the local object, so the caller receives the server's version. The error paths
   * close the loading dialog and show the server message or a network error toast.
   */
  private void createConsignee(String consignee_name, String consignee_mobile) {
    if (null != consignee) {
      showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
      consignee.setConsignee(consignee_name);
      consignee.setMobile(consignee_mobile);
      ConsigneeCenter.addConsignee(consignee, new HttpEngine.CallBack() {
        @Override
        public void onSuccess(String s, BaseBean baseBean, Object o) {
          loadStoreConsignee(consignee.getStock_code());
        }

        @Override
        public void onError(String s, BaseBean baseBean) {
          showSuccessView(LoadingUiType.DIALOGTOAST);
          toast(baseBean.getMsg());
        }

        @Override
        public void onException(String s, Exception e) {
          showSuccessView(LoadingUiType.DIALOGTOAST);
          toast(R.string.settlement_network_error);
        }
      });
    }
  }

  private void updateConsignee(String consignee_name, String consignee_mobile) {
    showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
    consignee.setConsignee(consignee_name);
    consignee.setMobile(consignee_mobile);
    // The store number is copied from the stock code before the request is sent.
    consignee.setStore_number(consignee.getStock_code());

    ConsigneeCenter.updateConsignee(consignee, new HttpEngine.CallBack() {
      @Override
      public void onSuccess(String s, BaseBean baseBean, Object o) {
        loadStoreConsignee(consignee.getStock_code());
      }

      @Override
      public void onError(String s, BaseBean baseBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(baseBean.getMsg());
      }

      @Override
      public void onException(String s, Exception e) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(R.string.settlement_network_error);
      }
    });
  }


  /**
   * The caller reads the result under the "consignee" extra.
   */
  private void returnConsignee() {
    Intent intent=new Intent();
    intent.putExtra("consignee",consignee);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (consigneeInforPhone.getText().length()>0&&!consigneeInforPhone.getText().toString().substring(0, 1).equals("1")) {
      toast(R.string.consignee_infor_pohne_toast);
    }

    if (consigneeInforPhone.length() >= 1 && consigneeInforName.length() >= 1) {
      setRightTextColor(R.color.common_green);
    } else {
      setRightTextColor(R.color.common_gray);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void onSuccess(String s, BaseBean baseBean, Object o) {
    showSuccessView(LoadingUiType.DIALOGTOAST);
    if (o instanceof StoreConsignee) {
      StoreConsignee storeConsignee = (StoreConsignee) o;
      if (storeConsignee.getConsignee() != null) {
        consignee = storeConsignee.getConsignee();
        returnConsignee();
      }
    }
  }

  @Override
  public void onError(String s, BaseBean baseBean) {
    showSuccessView(LoadingUiType.DIALOGTOAST);
    toast(baseBean.getMsg());
  }

  @Override
  public void onException(String s, Exception e) {
    showSuccessView(LoadingUiType.DIALOGTOAST);
    toast(R.string.settlement_network_error);
  }

  /**
   * Passes this activity as the callback, so the response lands in onSuccess, onError or
   * onException above.
   */
  private void loadStoreConsignee(String stock_code) {
    SettlementCenter.loadStoreConsigneeByStock(stock_code, this);
  }
}
