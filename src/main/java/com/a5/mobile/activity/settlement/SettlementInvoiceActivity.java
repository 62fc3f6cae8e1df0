/*
 * Shows a dialog-style screen where the user picks no invoice or an invoice, and for an invoice
 * picks a personal or a company title, then returns the choice to the calling screen. start passes
 * a phone number and any earlier invoice in the intent. onCreate binds the views, attaches
 * listeners, then reads the earlier invoice and sets up the form. The ok button runs submit, which
 * checks the fields for the chosen type and hands a new invoice object back through setResult. The
 * radio listeners and the startup path both use updateInvoiceState, which switches the form
 * between a disabled state and a prefilled editable state.
 */
package com.a5.mobile.activity.settlement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.ui.activity.BaseDialogActivity;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderBean;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.InputEditText;

/**
 * 订单发票
 *
 */
public class SettlementInvoiceActivity extends BaseDialogActivity implements View.OnClickListener {

    /**
     * These values feed invoice and invoiceType in submit and the type stored in the returned
     * bean; PERSON_INVOICE also serves as the "invoice wanted" flag there.
     */
    public static final int NO_INVOICE = 0; //不要发票

    public static final int PERSON_INVOICE = 1; //开发票

    public static final int COMPANY_INVOICE = 2; //企业发票

    /**
     * Used as the fallback type when no invoice is wanted, and as the value that marks a prefilled
     * invoice as personal.
     */
    public static final int DEFAULT_INVOICE_TYPE = PERSON_INVOICE; //默认发票类型

    @BindView(R.id.no_invoice_radio)
    RadioButton no_invoice_radio;

    @BindView(R.id.invoice_radio)
    RadioButton invoice_radio;

    @BindView(R.id.person_radio)
    RadioButton person_radio;

    @BindView(R.id.company_radio)
    RadioButton company_radio;

    @BindView(R.id.company_name_tv)
    InputEditText company_name_tv;

    @BindView(R.id.tax_payer_tv)
    InputEditText tax_payer_tv;

    @BindView(R.id.company_line)
    View company_line;

    @BindView(R.id.tax_line)
    View tax_line;

    @BindView(R.id.phone_tv)
    InputEditText phone_tv;

    @BindView(R.id.email_tv)
    InputEditText email_tv;

    @BindView(R.id.invoice_radiogroup)
    RadioGroup invoice_radiogroup;

    @BindView(R.id.invoice_type)
    RadioGroup invoice_type_radiogroup;

    @BindView(R.id.detail_radio)
    RadioButton detail_radio;

    @BindView(R.id.invoice_content_layout)
    View invoice_content_layout;

    @BindView(R.id.phone_line_tv)
    View phone_line_tv;

    @BindView(R.id.email_line_tv)
    View email_line_tv;

    /**
     * Earlier invoice read from the intent in loadInvoiceInfo. It stays null when none was passed,
     * and the form then opens with the personal type checked.
     */
    OrderBean.InvoiceBean invoiceInfo = null;

    /**
     * 跳转该页面
     *
     * @param activity    from activity
     * @param phone       预定的手机号码
     * @param invoiceBean 历史的发票信息
     */
    public static void start(Activity activity, String phone, OrderBean.InvoiceBean invoiceBean) {
        Intent intent = new Intent(activity, SettlementInvoiceActivity.class);
        intent.putExtra("settlement_invoice_phone", phone);
        intent.putExtra("settlement_invoice_info", invoiceBean);
        // The caller's onActivityResult receives request code 6. On success the result intent
        // carries the new invoice under the same "settlement_invoice_info" key used here, so the
        // returned bean can be passed into the next start.
        activity.startActivityForResult(intent, 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_invoice);
        // Fields must be bound before initListeners and loadInvoiceInfo, because both dereference
        // them.
        ButterKnife.bind(this);
        // Listeners are attached before loadInvoiceInfo so that the radio changes it makes fire
        // the type listener, and the company fields start out matching the prefilled type.
        initListeners();
        loadInvoiceInfo();
    }

    private void initListeners() {

        no_invoice_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateInvoiceState(false);
            }
        });

        invoice_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateInvoiceState(true);
            }
        });

        invoice_type_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than person_radio, including company_radio, shows the
                // company name and taxpayer fields along with their divider lines.
                company_name_tv.setVisibility(checkedId == R.id.person_radio ? View.GONE : View.VISIBLE);
                tax_payer_tv.setVisibility(checkedId == R.id.person_radio ? View.GONE : View.VISIBLE);
                company_line.setVisibility(checkedId == R.id.person_radio ? View.GONE : View.VISIBLE);
                tax_line.setVisibility(checkedId == R.id.person_radio ? View.GONE : View.VISIBLE);
            }
        });

        // Both buttons route to this activity's onClick.
        Utils.setOnClickListeners(this, new View[]{findViewById(R.id.ok_btn), findViewById(R.id.close_btn)});

    }

    private void loadInvoiceInfo() {

        // A passed-in invoice opens the form in the invoice state; otherwise the form opens
        // disabled.
        if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_invoice_info"))) {
            invoiceInfo = (OrderBean.InvoiceBean) getIntent().getSerializableExtra("settlement_invoice_info");
            updateInvoiceState(true);
        } else {
            updateInvoiceState(false);
        }
    }

    private void submit() {

        // Any state where the no-invoice radio is unchecked counts as wanting an invoice.
        final int invoice = no_invoice_radio.isChecked() ? NO_INVOICE : PERSON_INVOICE; //发票开票类型
        // Example: with the invoice and company radios checked, invoice is 1 and invoiceType is 2.
        // With no-invoice checked, invoice is 0 and invoiceType is 1, whatever the type radios
        // show.
        final int invoiceType = invoice == NO_INVOICE ? DEFAULT_INVOICE_TYPE : (company_radio.isChecked() ? SettlementInvoiceActivity.COMPANY_INVOICE : DEFAULT_INVOICE_TYPE);//开票发票抬头类型

        if (invoice == PERSON_INVOICE) {

            if (invoiceType == SettlementInvoiceActivity.COMPANY_INVOICE) {

                // A company title needs a non-empty name and a taxpayer id that passes
                // OpUtils.isValidIdNumber. The first failing check shows its toast and leaves the
                // screen open.
                if (Utils.isEmpty(company_name_tv.getText().toString().trim())) {

                    ToastUtils.show(SettlementInvoiceActivity.this, R.string.settement_invoice_null);
                    return;

                } else if (!OpUtils.isValidIdNumber(tax_payer_tv.getText().toString().trim())) {

                    ToastUtils.show(SettlementInvoiceActivity.this, R.string.settement_tax_null);
                    return;
                }

                returnInvoice(true, invoiceType);

            } else {

                // For a personal title the phone is required and must pass the mobile-number
                // check, while the email is optional but must be well formed when present. For
                // example, an empty phone fails first; a valid phone with a blank email succeeds.
                final String phone = phone_tv.getText().toString().trim();
                final String email = email_tv.getText().toString().trim();

                if (Utils.isEmpty(phone)) {

                    ToastUtils.show(SettlementInvoiceActivity.this, R.string.settement_invoice_phone);
                    return;

                } else if (Utils.isNotEmpty(phone) && !Utils.isMobileNumber(phone)) {

                    ToastUtils.show(SettlementInvoiceActivity.this, R.string.settement_invoice_phone_error);
                    return;

                } else if (Utils.isNotEmpty(email) && !Utils.isEmail(email)) {

                    ToastUtils.show(SettlementInvoiceActivity.this, R.string.settement_invoice_email);
                    return;
                }

                returnInvoice(true, invoiceType);
            }

        } else {

            // invoiceType still holds DEFAULT_INVOICE_TYPE here, but returnInvoice does not read
            // it on this path.
            returnInvoice(false, invoiceType);
        }
    }

    private void returnInvoice(boolean isInvoice, int invoiceType) {

        if (isInvoice) {

            // A new bean is built each time rather than editing invoiceInfo. Phone and email are
            // always copied, but title and taxpayer id only for a company title, so a personal
            // result leaves those unset.
            final OrderBean.InvoiceBean bean = new OrderBean.InvoiceBean();
            bean.setInvoice_type(invoiceType);
            bean.setEinvoice_phone(phone_tv.getText().toString().trim());
            bean.setEinvoice_email(email_tv.getText().toString().trim());

            if (invoiceType == COMPANY_INVOICE) {

                bean.setInvoice_title(company_name_tv.getText().toString().trim());
                bean.setTax_payer_id(tax_payer_tv.getText().toString().trim());
            }

            final Intent intent = new Intent();
            intent.putExtra("settlement_invoice_info", bean);
            setResult(RESULT_OK, intent);
            finish();

        } else {

            //不开发票
            setResult(RESULT_OK);
            // The RESULT_OK above carries no data intent, so the caller tells "no invoice" apart
            // by the missing extra.
            finish();
        }
    }

    /**
     * 根据发票信息，动态更新开票发票状态
     */
    @SuppressWarnings("deprecation")
    private void updateInvoiceState(boolean isInvoice) {

        if (!isInvoice) {

            // Only the enabled state and background change and the text stays. Returning to the
            // invoice state refills the fields from invoiceInfo when it is present, or resets the
            // type to personal when it is not.
            setViewsEnabled(false, person_radio, company_radio, detail_radio, phone_tv, email_tv);

            invoice_content_layout.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.gray_F4F4F4, null));

        } else {

            if (Utils.isNotNull(invoiceInfo)) {

                phone_tv.setText(invoiceInfo.getEinvoice_phone());
                // Moves the cursor to the end of the prefilled text.
                phone_tv.setSelection(phone_tv.getText().length());
                email_tv.setText(invoiceInfo.getEinvoice_email());

                company_name_tv.setText(invoiceInfo.getInvoice_title());
                company_name_tv.setSelection(company_name_tv.getText().length());
                tax_payer_tv.setText(invoiceInfo.getTax_payer_id());
                tax_payer_tv.setSelection(tax_payer_tv.getText().length());

                // Only a stored type equal to DEFAULT_INVOICE_TYPE checks person; any other value,
                // such as 2 or 0, checks company instead.
                boolean isType = invoiceInfo.getInvoice_type() == DEFAULT_INVOICE_TYPE;
                setRadioChecked(isType, person_radio);
                setRadioChecked(!isType, company_radio);

            } else {

                setRadioChecked(true, person_radio);
                setRadioChecked(false, company_radio);
            }

            setViewsEnabled(true, person_radio, company_radio, detail_radio, phone_tv, email_tv);

            // Also checks invoice_radio, so the startup path with a prefilled invoice shows the
            // invoice option selected.
            setRadioChecked(true, detail_radio, invoice_radio);

            setViewsVisible(true, phone_tv, email_tv);

            // In the invoice state phone_line_tv and email_line_tv are hidden while the phone and
            // email fields are shown.
            setViewsVisible(false, email_line_tv, phone_line_tv);

            person_radio.setButtonDrawable(R.drawable.invoice_radio_selector);

            company_radio.setButtonDrawable(R.drawable.invoice_radio_selector);

            invoice_content_layout.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.gray_FDFDFD, null));
        }
    }

    /**
     * Applies the same change to each view in turn; an empty array does nothing.
     */
    private void setViewsVisible(boolean visible, View... views) {

        for (View view : views) {

            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setViewsEnabled(boolean enabled, View... views) {

        for (View view : views) {

            view.setEnabled(enabled);
        }
    }

    private void setRadioChecked(boolean isChecked, RadioButton... radioButtons) {

        for (RadioButton radioButton : radioButtons) {

            radioButton.setChecked(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // Only close and ok are registered in initListeners. Close finishes without setResult,
        // which leaves the caller with Android's default RESULT_CANCELED.
        switch (v.getId()) {

            case R.id.close_btn:

                finish();
                break;

            case R.id.ok_btn:

                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
