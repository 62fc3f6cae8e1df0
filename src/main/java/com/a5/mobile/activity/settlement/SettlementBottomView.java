/*
 * Bottom bar of the settlement page. It inflates its layout into the container given by the
 * caller, shows the formatted total from the settlement data, and forwards submit clicks to the
 * listener set through setClickListener.
 */
package com.a5.mobile.activity.settlement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.utils.OpUtils;

public class SettlementBottomView extends SettlementBaseView implements View.OnClickListener{
    @BindView(R.id.total_price)
    public TextView mTotalPrice;
    @BindView(R.id.settlement_btn)
    public Button mSettlementBtn;

    public SettlementBottomView(Context context,  ViewGroup container) {
        super(context, container);
    }


    @Override
    public void initView() {
        View rootView = View.inflate(context, R.layout.settlement_bottom, null);
        // The layout is inflated with no parent and then added to the container.
        container.addView(rootView);
        ButterKnife.bind(this, rootView);
        mSettlementBtn.setOnClickListener(this);
    }

    @Override
    public void clean() {

    }

    public void setVisible(boolean b) {
        // Hides or shows the whole container, not just this bar's own root view.
        container.setVisibility(b? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateView() {
        // Nothing is drawn until setSettlementInfo has supplied data.
        if (Utils.isNotNull(settlementInfo)) {
            mTotalPrice.setText(OpUtils.formatPrice(context, settlementInfo.getTotal_amount()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settlement_btn:
                // setClickListener must be called before the button is tapped, because
                // clickListener is used here without a null check.
                clickListener.onSubmitClick();
                break;
        }
    }

}
