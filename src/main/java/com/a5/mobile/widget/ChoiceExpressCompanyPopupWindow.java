/*
 * Shows a popup with a wheel of express company names and hands the chosen entry to a listener.
 * The constructor inflates the layout and binds its views with ButterKnife. It then sizes the
 * window to the full screen width and 35% of the screen height and fills the wheel from the given
 * list. Close only dismisses; complete reads the wheel's current index, dismisses, and then calls
 * the listener.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.wheel.widget.OnWheelChangedListener;
import com.a5.mobile.common.wheel.widget.WheelView;
import com.a5.mobile.common.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.user.order.ReturnGoodsExpressResponse;

import java.util.List;

public class ChoiceExpressCompanyPopupWindow extends PopupWindow {

    private Context context;
    private List<ReturnGoodsExpressResponse> companies;
    private View contentView;
    private onAddressSelectListener selectListener;
    @BindView(R.id.btn_close) Button mCloseView;
    @BindView(R.id.btn_complete) Button mCompleteView;
    @BindView(R.id.choice_company_name) WheelView choiceCompanyName;

    public ChoiceExpressCompanyPopupWindow(Context context, List<ReturnGoodsExpressResponse> companies, onAddressSelectListener selectListener) {
        this.context = context;
        this.selectListener = selectListener;
        this.companies = companies;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.choice_express_company_layout, null);
        // Binding must happen before setupWheel, which uses the choiceCompanyName field that
        // binding fills.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        // Example: a display 1920 px tall gives a popup 672 px high.
        int height = (int) (outMetrics.heightPixels * 0.35);

        setWidth(width);
        setHeight(height);
        // Gives the window a non-null background drawable that has no bitmap.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setupWheel();
    }

    @OnClick(R.id.btn_close) public void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_complete) public void onClickComplete() {
        // A null or empty list closes the popup without calling the listener.
        if (CollectionUtils.isEmpty(companies)) {
            dismiss();
            return;
        }
        // The wheel index is used directly as the list position, and the popup is dismissed before
        // the listener runs.
        ReturnGoodsExpressResponse select = companies.get(choiceCompanyName.getCurrentItem());
        dismiss();
        selectListener.onAddressSelected(select);
    }

    /**
     * Setups single wheel
     */
    private void setupWheel() {
        // Three rows are visible at a time; the changing listener below does nothing, so the pick
        // is read only when complete is pressed.
        choiceCompanyName.setVisibleItems(3);
        choiceCompanyName.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }

        });
        ProvinceAdapter adapter = new ProvinceAdapter(context, companies);
        choiceCompanyName.setViewAdapter(adapter);
    }

    /**
     * Supplies each company's name as a wheel row from the same list the popup holds; the count is
     * 0 for a null or empty list.
     */
    private static class ProvinceAdapter extends AbstractWheelTextAdapter {
        private List<ReturnGoodsExpressResponse> companies;

        protected ProvinceAdapter(Context context, List<ReturnGoodsExpressResponse> companies) {
            super(context);
            this.companies = companies;
        }

        @Override protected CharSequence getItemText(int index) {
            return companies.get(index).getWl_company_name();
        }

        @Override public int getItemsCount() {
            return CollectionUtils.isEmpty(companies) ? 0 : companies.size();
        }
    }

    /**
     * Receives the company that was current on the wheel when complete was pressed.
     */
    public interface onAddressSelectListener {
        void onAddressSelected(ReturnGoodsExpressResponse response);
    }

}
