/*
 * Edits the name and mobile of a consignee for the settlement page and returns the saved record as
 * an activity result under "settlement_consignee". An optional consignee extra fills the store
 * name and address labels and the two inputs. The save button validates the inputs, then updates
 * the record when it has an id or adds it otherwise. Either success closes the loading dialog and
 * reloads the store consignee by stock code through an inline callback, and that callback finishes
 * the screen with the server's consignee.
 */
package com.a5.mobile.activity.settlement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.StoreConsignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeCenter;

/**
 * 闪购结算页收货地址编辑页
 *
 */
public class FlashGroupConsigneeActivity extends BaseActivity
    implements TextWatcher, View.OnClickListener, HttpEngine.CallBack {
  @BindView(R.id.store_name_tv)
  public TextView storeNameTv;
  @BindView(R.id.consignee_address)
  public TextView consigneeAddress;
  @BindView(R.id.save_btn)
  public View saveBtn;
  @BindView(R.id.consignee_name)
  public EditText consigneeName;
  @BindView(R.id.consignee_phone)
  public EditText consigneePhone;

  private Consignee consignee = null;

  /**
   * Callers read the result under the "settlement_consignee" extra, not "consignee".
   */
  public static void start(Activity activity, Consignee consignee, int requestCode) {
    Intent intent = new Intent(activity, FlashGroupConsigneeActivity.class);
    intent.putExtra("consignee", consignee);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_flashgroup_consignee;
  }

  @Override
  protected String getPageId() {
    return null;
  }

  @Override
  protected void initViews() {
    consigneeName.addTextChangedListener(this);
    consigneePhone.addTextChangedListener(this);

    // Saving goes through onClick on this button; the right title action does nothing here.
    saveBtn.setOnClickListener(this);
    saveBtn.setEnabled(true);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setTitle(R.string.consignee_infor_tv);
    // The extra is optional here. Without it, consignee stays null and showConsignee leaves every
    // view empty.
    if (Utils.isNotNull(getIntent().getSerializableExtra("consignee"))) {
      consignee =
          (Consignee) getIntent().getSerializableExtra("consignee");
    }

    showConsignee();
  }

  @Override
  protected void reloadData() {

  }

  @Override
  protected void onLeftAction() {

  }

  @Override
  protected void onRightAction() {

  }

  private void showConsignee() {
    if (Utils.isNotNull(consignee) && Utils.isNotEmpty(consignee.getStore_name())) {
      storeNameTv.setText(consignee.getStore_name());
    }

    if (Utils.isNotNull(consignee) && Utils.isNotEmpty(consignee.getAddress())) {
      consigneeAddress.setText(consignee.getAddress());
    }

    // Name and phone are filled only together, so a record with a name but no mobile leaves both
    // inputs empty.
    if (Utils.isNotNull(consignee) && Utils.isNotEmpty(consignee.getConsignee()) && Utils.isNotEmpty(
        consignee.getMobile())) {
      consigneeName.setText(consignee.getConsignee());
      consigneePhone.setText(consignee.getMobile());
    }
  }

  /**
   * With no consignee, nothing is sent and no loading view appears. On success the dialog closes
   * before the reload starts, so the reload runs without one and only shows a toast if it fails.
   * The input text is copied into the object again before reloading.
   */
  private void createConsignee(String consignee_name, String consignee_mobile) {
    if (null != consignee) {
      showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
      consignee.setConsignee(consignee_name);
      consignee.setMobile(consignee_mobile);
      ConsigneeCenter.addConsignee(consignee, new HttpEngine.CallBack() {
        @Override
        public void onSuccess(String s, BaseBean baseBean, Object o) {
          showSuccessView(LoadingUiType.DIALOGTOAST);
          consignee.setConsignee(consigneeName.getText().toString());
          consignee.setMobile(consigneePhone.getText().toString());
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
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if (consignee != null) {
          loadStoreConsignee(consignee.getStock_code());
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
    });
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (consigneePhone.getText().length()>0&&!consigneePhone.getText().toString().substring(0, 1).equals("1")) {
      toast(R.string.consignee_infor_pohne_toast);
    }

    if (consigneePhone.length() >= 1 && consigneeName.length() >= 1) {
      setRightTextColor(R.color.common_green);
    } else {
      setRightTextColor(R.color.common_gray);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void onClick(View v) {
    // The first check that fails shows a toast and stops: an empty name, a phone not starting with
    // "1", or a phone shorter than 11 characters. An empty phone skips the prefix check and fails
    // on length, and "12345678901" passes. A consignee with a non-empty id is updated, and
    // anything else goes to createConsignee.
    if (consigneeName.length() < 1) {
      toast(R.string.consignee_infor_name_toast);
    } else if (consigneePhone.getText().length()>0&&!consigneePhone.getText().toString().substring(0, 1).equals("1")) {
      toast(R.string.consignee_infor_pohne_toast);
    } else if (consigneePhone.length() < 11) {
      toast(R.string.consignee_infor_pohne_toast);
    } else if (null != consignee && !TextUtils.isEmpty(consignee.getId())) {
      updateConsignee(consigneeName.getText().toString(), consigneePhone.getText().toString());
    } else {
      createConsignee(consigneeName.getText().toString(), consigneePhone.getText().toString());
    }
  }

  @Override
  public void onSuccess(String s, BaseBean baseBean, Object o) {
  }

  @Override
  public void onError(String s, BaseBean baseBean) {
    showSuccessView(LoadingUiType.DIALOGTOAST);
    toast(baseBean.getMsg());
  }

  @Override
  public void onException(String s, Exception e) {
    showSuccessView(LoadingUiType.DIALOGTOAST);
  }

  /**
   * Uses its own inline callback rather than this activity. A response that is not a
   * StoreConsignee, or holds no consignee, leaves the screen open without any message.
   */
  private void loadStoreConsignee(String stock_code) {
    SettlementCenter.loadStoreConsigneeByStock(stock_code, new HttpEngine.CallBack() {
      @Override
      public void onSuccess(String tag, BaseBean data, Object object) {
        if (object instanceof StoreConsignee) {
          StoreConsignee storeConsignee = (StoreConsignee) object;
          if (storeConsignee.getConsignee() != null) {
            consignee = storeConsignee.getConsignee();
            finishWithConsignee();
          }
        }
      }

      @Override
      public void onError(String tag, BaseBean data) {
        toast(data.getMsg());
      }

      @Override
      public void onException(String tag, Exception e) {
        toast(R.string.settlement_network_error);
      }
    });
  }

  /**
   * The result carries the consignee returned by the reload in place of the locally edited object.
   */
  private void finishWithConsignee() {
    Intent intent = new Intent();
    intent.putExtra("settlement_consignee", consignee);

    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}
