/*
 * A bottom sheet offering phone support, online customer service or cancel. The constructor
 * inflates the layout and routes all four clickable views to onClick, which dismisses the sheet
 * first and then starts the chosen action. The phone choice asks for confirmation before opening
 * the dialer with a number from resources, and the service choice records an analytics event and
 * opens the default service screen. Every dismiss through this class calls the listener's
 * onDismiss.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

public class CustomerServicePopupWindow extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Of the listener's methods, this class calls only onDismiss.
     */
    CustomerServiceWindowListener listener;

    private View contentView;
    /**
     * Used for analytics, dialogs and starting activities, which run after the sheet has already
     * been dismissed.
     */
    private Context context;

    public CustomerServicePopupWindow(Context context) {
        super(context);
        this.context = context;
        // Inflation must come before setupClicks, which looks up the buttons in contentView.
        inflateContentView();
        setupClicks();
    }

    private void setupClicks() {
        Button btnPhoneService, btnCuService, btnCancel;
        RelativeLayout rlParent;

        btnPhoneService = (Button) contentView.findViewById(R.id.item_popupwindows_phone_service);
        btnCuService = (Button) contentView.findViewById(R.id.item_popupwindows_cu_service);
        btnCancel = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);
        rlParent = (RelativeLayout) contentView.findViewById(R.id.parent);

        // Tapping the parent layout closes the sheet like cancel.
        rlParent.setOnClickListener(this);
        btnPhoneService.setOnClickListener(this);
        btnCuService.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void inflateContentView() {
        // Inflated with no parent, so the layout's root layout params are not applied here.
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindows_customer_service, null);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_popupwindows_cancel:
                dismiss();
                break;
            case R.id.item_popupwindows_phone_service:
                // Dismissing first means onDismiss runs before the confirmation dialog opens.
                dismiss();
                dialPhone();
                break;
            case R.id.item_popupwindows_cu_service:
                dismiss();
                openCustomerService();
                break;
            case R.id.parent:
                dismiss();
                break;
        }
    }

    private void dialPhone() {
        new CommonAlertDialog.Builder(context)
            .setMessage("拨打电话:\n400-000-0000?")
            .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Uri uri = Uri.parse("tel:" + context.getResources().getText(R.string.pc_customer_service_phone));
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    context.startActivity(intent);
                }
            })
            .setLeftButton(R.string.cancel, null)
            .create().show();
    }

    private void openCustomerService(){
        // Records an analytics event by its id before opening the service screen.
        MobclickAgent.onEvent(context, "10159");
        UIUtils.openDefaultService(context);
    }
    public CustomerServiceWindowListener getListener() {
        return listener;
    }

    public void setListener(CustomerServiceWindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The listener is notified on every dismiss call, including those made from onClick.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    public interface CustomerServiceWindowListener {
        void onShow(CustomerServicePopupWindow window);
        void onCancel(CustomerServicePopupWindow window);
        void onConfirm(CustomerServicePopupWindow window);
        void onDismiss(CustomerServicePopupWindow window);
    }

}
