/*
 * Shows coupons in a RecyclerView, one row per coupon, and remembers the uid of the selected
 * coupon. setCoupons replaces the list and redraws. onCreateViewHolder inflates a row whose views
 * are bound into CouponViewHolder, and onBindViewHolder fills it through bindCoupon. bindCoupon
 * sets the amount or name, its text size, the description, the selected mark, the style and the
 * validity line. Tapping a row toggles the selected uid: tapping the selected coupon clears it and
 * redraws, while tapping another stores its uid and hands the coupon to the listener if one is
 * set.
 */
package com.a5.mobile.adapter.settlement;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.DateUtils;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.Coupon;

import java.util.ArrayList;
import java.util.List;

public class SettlementCouponAdapter extends RecyclerView.Adapter {

    /**
     * Pattern for the start and end dates on the validity line: year, month and day separated by
     * slashes.
     */
    private static final String DATE_FORMAT = "yyyy/MM/dd";

    private List<Coupon> coupons;
    Context context;

    /**
     * Set once in the constructor. When false, no row shows the selected mark and every row gets
     * the unavailable style.
     */
    boolean selectable;
    /**
     * Null means nothing is selected. It is written by the setter and by row taps.
     */
    private String selectedCouponUid;

    private OnSelectedListener listener;

    public SettlementCouponAdapter(Context context, boolean selectable) {
        coupons = new ArrayList<>();
        this.context = context;
        this.selectable = selectable;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCoupon((CouponViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter's own list is refilled from the argument, so later changes to the caller's list
     * are not seen until this is called again.
     */
    public void setCoupons(List<Coupon> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }


    public String getSelectedCouponUid() {
        return selectedCouponUid;
    }

    public void setSelectedCouponUid(String selectedCouponUid) {
        // No redraw happens here, so rows already on screen keep their old mark until they are
        // bound again.
        this.selectedCouponUid = selectedCouponUid;
    }

    public CouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        // Passing false to the attach flag leaves the new view detached, because RecyclerView adds
        // it to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_coupon_use, parent, false);
        return new CouponViewHolder(itemView);
    }

    public void bindCoupon(CouponViewHolder holder, int position) {
        // With an empty list nothing is written, and the recycled row keeps whatever it showed
        // before.
        if (!Utils.hasElements(coupons)) {
            return;
        }

        final Coupon coupon = coupons.get(position);

        // The coupon's name replaces the amount only when the name is non-empty and its show flag
        // is exactly 1, and in that case the sign view beside the amount is hidden.
        if (Utils.isNotEmpty(coupon.getCoupon_name()) && coupon.getShow_coupon_name() == 1) {
            holder.couponFh.setVisibility(View.GONE);
            holder.couponMoney.setText(coupon.getCoupon_name());

        } else {
            // 删除末尾的0
            String couponDiscountAmount = NumberUtil.formatCentsFixed(coupon.getDiscount_amount());
            // A whole amount loses its decimals: formatted text "12.00" parses to 12.0, the
            // remainder is 0, and the text becomes "12". Text "12.50" stays as it is.
            if (Utils.parseDoubleOrZero(couponDiscountAmount) % 1.0 == 0) {
                couponDiscountAmount = String.valueOf((int) Utils.parseDoubleOrZero(couponDiscountAmount));
            }
            holder.couponFh.setVisibility(View.VISIBLE);
            holder.couponMoney.setText(String.valueOf(couponDiscountAmount));
        }

        // Text of six or more characters, such as "1000.5", gets 20sp and shorter text gets 30sp.
        // Both branches set a size because rows are reused.
        if (holder.couponMoney.getText().toString().length() >= 6) {
            holder.couponMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            holder.couponMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }

        coupon.getCoupon_type();
        StringBuffer stringBuffer = new StringBuffer();

        // Content and description are joined with a full-width comma. If the content is empty but
        // the description is not, the text starts with that comma.
        if (!TextUtils.isEmpty(coupon.getContent())) {
            stringBuffer.append(coupon.getContent());
        }
        if (!TextUtils.isEmpty(coupon.getDesc())) {
            stringBuffer.append("，");
            stringBuffer.append(coupon.getDesc());
        }
        holder.couponContent.setText(stringBuffer.toString());


        // 标记已选
        if (selectable && Utils.isNotEmpty(selectedCouponUid) && coupon.getCoupon_uid().equals(selectedCouponUid)) {
            holder.couponSelected.setVisibility(View.VISIBLE);

        } else {
            holder.couponSelected.setVisibility(View.GONE);
        }

        // Selectable lists get the normal style (false), and other lists get the greyed style with
        // the unavailable label (true).
        if (selectable) {
            applyStyle(holder, false);

        } else {
            applyStyle(holder, true);

        }

        //time
        if (!TextUtils.isEmpty(coupon.getReminder_text())) {
            holder.couponTime.setText(coupon.getReminder_text());
            holder.couponTime.setTextColor(ContextCompat.getColor(context, R.color.common_gray));

        } else if (Utils.isNotZero((float) coupon.getStart_date()) && Utils.isNotZero((float) coupon.getEnd_date())) {
            // Joins the validity label, the start date, the "to" label and the end date into one
            // string.
            holder.couponTime.setText(context
                    .getResources().getText(R.string.coupon_term_of_validity)
                    + DateUtils.formatTime(DATE_FORMAT, coupon.getStart_date())
                    + context.getResources().getText(R.string.coupon_to)
                    + DateUtils.formatTime(DATE_FORMAT, coupon.getEnd_date()));
            holder.couponTime.setTextColor(ContextCompat.getColor(context, R.color.common_gray));
        } else {
            holder.couponTime.setText("");
        }

        // Each bind sets a new listener that captures this row's coupon, replacing the one set for
        // the row's previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, equals(null) is false, so the tap selects this coupon.
                if (coupon.getCoupon_uid().equals(selectedCouponUid)) {
                    selectedCouponUid = null;
                    notifyDataSetChanged();

                } else {
                    selectedCouponUid = coupon.getCoupon_uid();
                    if (Utils.isNotNull(listener)) {
                        listener.onCouponSelected(coupon);
                    }
                }
            }
        });
    }

    /**
     * When bUse is true, the label reads as unavailable on a gray background and the texts turn
     * gray. When it is false, the label is hidden and the texts are dark. bindCoupon calls this
     * before writing the time line, so the time line's color set here is replaced whenever a
     * reminder or date range is shown.
     */
    private void applyStyle(CouponViewHolder holder, boolean bUse) {
        if (bUse) {

            holder.couponUseImmediately.setText(context.getResources()
                    .getText(R.string.coupon_unavailable).toString());
            holder.couponUseImmediately
                    .setBackgroundResource(R.drawable.gray_coupon_rect_radiu);
            holder.couponUseImmediately.setTextColor(ContextCompat.getColor (context,R.color.white));

            holder.couponUseImmediately.setVisibility(View.VISIBLE);
            holder.tvStationName.setTextColor(ContextCompat.getColor (context,R.color.coupon_type_titile_color));
            holder.couponContent.setTextColor(ContextCompat.getColor (context,R.color.common_gray));
            holder.couponMoney.setTextColor(ContextCompat.getColor (context,R.color.common_gray));
            holder.couponTime.setTextColor(ContextCompat.getColor (context,R.color.common_light_gray));
            holder.couponFh.setTextColor(ContextCompat.getColor (context,R.color.common_gray));

        } else {
            holder.couponUseImmediately.setVisibility(View.GONE);
            holder.tvStationName.setTextColor(ContextCompat.getColor (context,R.color.white));
            holder.couponContent.setTextColor(ContextCompat.getColor (context,R.color.common_black));
            holder.couponMoney.setTextColor(ContextCompat.getColor (context,R.color.common_black));
            holder.couponTime.setTextColor(ContextCompat.getColor (context,R.color.common_gray));
            holder.couponFh.setTextColor(ContextCompat.getColor (context,R.color.common_black));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever Utils.hasElements reports no elements, matching the early return in
        // bindCoupon.
        return Utils.hasElements(coupons) ? coupons.size() : 0;
    }

    /**
     * The fields are package-visible so the view binder can assign them directly.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_left_rl)
        RelativeLayout couponLeftRl;
        @BindView(R.id.tv_station_name)
        TextView tvStationName;
        @BindView(R.id.coupon_right_rl)
        RelativeLayout couponRightRl;
        @BindView(R.id.coupon_money)
        TextView couponMoney;
        @BindView(R.id.coupon_content)
        TextView couponContent;
        @BindView(R.id.coupon_time)
        TextView couponTime;
        @BindView(R.id.coupon_selected)
        ImageView couponSelected;
        @BindView(R.id.expire_time)
        TextView expireTime;
        @BindView(R.id.coupon_fh)
        TextView couponFh;
        @BindView(R.id.coupon_use_immediately)
        TextView couponUseImmediately;

        public CouponViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field when the holder is built, so the views are ready before
            // the first bind.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called only when a coupon other than the selected one is tapped. Clearing a selection does
     * not call it.
     */
    public interface OnSelectedListener {
        void onCouponSelected(Coupon coupon);
    }
}
