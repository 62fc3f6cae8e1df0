/*
 * Shows one page of the user's coupons in a RecyclerView, with one row per CouponBean. Each row
 * shows the validity dates, a description, a rule, either a coupon name or an amount, and a use
 * button. The button's visibility, colour and enabled state depend on the page's status key and
 * the coupon's flags. Only on the not-used page does the row container get a click listener, with
 * the row position as its tag. onClick then reads that tag to either toast the usable period or
 * open the coupon's goods URL. updateCoupons replaces or extends the shared list and refreshes the
 * view.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.base.util.DateUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.PropertyBean;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponBean;
import com.a5.mobile.widget.StoreCouponDialog;

import java.util.List;

/**
 * Acts as the click listener for every row container and relays dialog results to the registered
 * OnCouponUseChangedListener.
 */
public class PersonalCenterCouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, StoreCouponDialog.OnResultChangedListener {

    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor and changed in place by updateCoupons, so the caller
     * must pass a mutable list.
     */
    private List<CouponBean> coupons = null;
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String CONSUME = "consume";
    /**
     * Compared against "coupon_not_used", "coupon_alerady_used" and "coupon_expired" in
     * onBindViewHolder, so it must be non-null.
     */
    private String status;
    private Activity activity;
    private OnCouponUseChangedListener couponUseChangedListener;

    public PersonalCenterCouponListAdapter(Activity root, List<CouponBean> coupons, String status) {
        inflater = LayoutInflater.from(root);
        this.activity = root;
        this.coupons = coupons;
        this.status = status;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_personal_center_coupon_adapter, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList listHolder = ((ViewHolderList) holder);
            CouponBean itemCoupon = coupons.get(position);
            int couponType;
            // Builds, for example, the validity label, two spaces, the start date as yyyy-MM-dd,
            // the "to" string, then the end date.
            listHolder.couponEffectiveTime.setText(
                    new StringBuilder(activity.getResources().getText(R.string.coupon_term_of_validity).toString()).append("  ")
                            .append(DateUtils.formatTime(DATE_FORMAT, itemCoupon.getStart_date()))
                            .append(activity.getResources().getText(R.string.coupon_to).toString())
                            .append(DateUtils.formatTime(DATE_FORMAT, itemCoupon.getEnd_date()))
            );

            // Appending an empty string turns the description into text before setting it.
            listHolder.couponCurrencyTv.setText(itemCoupon.getDesc() + "");
            listHolder.couponPriceElementRule.setText(itemCoupon.getContent());

            couponType = itemCoupon.getCoupon_type();

            // The name replaces the amount only when it is non-empty and show_coupon_name is
            // exactly 1. Every other case shows the amount from the property list.
            if ((Utils.isNotEmpty(itemCoupon.getCoupon_name()) && itemCoupon.getShow_coupon_name() == 1)) {
                listHolder.couponText.setText(itemCoupon.getCoupon_name());
                listHolder.coupon_price_unit.setVisibility(View.GONE);
                listHolder.couponPrice.setVisibility(View.GONE);
                listHolder.couponText.setVisibility(View.VISIBLE);
            } else {
                listHolder.coupon_price_unit.setVisibility(View.VISIBLE);
                // The amount is read from every property. Each property not
                // named "consume" is treated as cents, and the last such property's text is what
                // remains shown.
                listHolder.couponPrice.setText("");
                // Assumes getProperty_list is non-null. With an empty list, the price text stays
                // at the empty string set just above.
                if (itemCoupon.getProperty_list().size() > 0) {
                    for (int i = 0; i < itemCoupon.getProperty_list().size(); i++) {
                        PropertyBean list = itemCoupon.getProperty_list().get(i);
                        String value = list.getValue();
                        if (!(list.getName().equals(CONSUME))) {
                            value = NumberUtil.formatCentsFixed(Utils.parseLongOrZero(value));
                            // Drops the decimals only for whole amounts. Formatted text "10.00"
                            // parses to 10.0, whose remainder is 0, so "10" is shown. "10.50"
                            // leaves 0.5, so the formatted text is shown as is.
                            if (Utils.parseDoubleOrZero(value) % 1 == 0) {
                                listHolder.couponPrice.setText((int) Utils.parseDoubleOrZero(value) + "");
                            } else {
                                listHolder.couponPrice.setText(value);
                            }
                        }

                    }
                }
                listHolder.couponText.setVisibility(View.GONE);
                listHolder.coupon_price_unit.setVisibility(View.VISIBLE);
                listHolder.couponPrice.setVisibility(View.VISIBLE);
            }

            // Only this branch attaches the click listener and the position tag. Rows on the used
            // and expired pages therefore never reach onClick.
            if (status.equals("coupon_not_used")) {
                // Coupon types 4, 5 and 6 get green text and all others red. The jump_flag block
                // further down sets the colour again and takes precedence.
                if ((couponType == 4 || couponType == 5 || couponType == 6)) {
                    listHolder.couponUseImmediately.setTextColor(ContextCompat.getColor(activity, R.color.common_green));
                } else {
                    listHolder.couponUseImmediately.setTextColor(ContextCompat.getColor(activity, R.color.common_red));
                }

                listHolder.couponUseImmediately.setVisibility(View.VISIBLE);
                // The tag is stored as an Integer and unboxed in onClick to find the bean. It is
                // refreshed on each bind, so a recycled holder points to its current row.
                listHolder.couponCurrencyContentL.setTag(position);
                listHolder.couponCurrencyContentL.setOnClickListener(this);
                if (itemCoupon.getIs_app_exclusive() == 1) {
                    listHolder.couponAppSpecialPurpose.setVisibility(View.VISIBLE);
                } else {
                    listHolder.couponAppSpecialPurpose.setVisibility(View.GONE);
                }
            } else if (status.equals("coupon_alerady_used")) {
                listHolder.couponUseImmediately.setVisibility(View.GONE);
            } else if (status.equals("coupon_expired")) {
                listHolder.couponUseImmediately.setVisibility(View.GONE);
            }
            // Both branches set the same gray colour on the validity text. Only the reminder's
            // visibility and text differ.
            if (!TextUtils.isEmpty(itemCoupon.getReminder_text())) {
                listHolder.couponAboutExpired.setText(itemCoupon.getReminder_text());
                listHolder.couponAboutExpired.setVisibility(View.VISIBLE);
                listHolder.couponEffectiveTime.setTextColor(ContextCompat.getColor(activity, R.color.common_gray));
            } else {
                listHolder.couponAboutExpired.setVisibility(View.GONE);
                listHolder.couponEffectiveTime.setTextColor(ContextCompat.getColor(activity, R.color.common_gray));
            }
            // Runs after the status block, so these settings override it. A jump_flag of 1 enables
            // the button, coloured by type, with app-exclusive coupons overriding that colour with
            // yellow. Any other flag disables it in gray.
            listHolder.couponUseImmediately.setText(itemCoupon.getJump_text());
            if (itemCoupon.getJump_flag() == 1) {
                listHolder.couponUseImmediately.setEnabled(true);
                if ((couponType == 4 || couponType == 5 || couponType == 6)) {
                    listHolder.couponUseImmediately.setTextColor(ContextCompat.getColor(activity, R.color.common_green));
                } else {
                    listHolder.couponUseImmediately.setTextColor(ContextCompat.getColor(activity, R.color.common_red));
                }
                if (itemCoupon.getIs_app_exclusive() == 1) {
                    listHolder.couponUseImmediately.setTextColor(ContextCompat.getColor(activity, R.color.common_yellow));
                }
            } else {
                listHolder.couponUseImmediately.setEnabled(false);
                listHolder.couponUseImmediately.setTextColor(ContextCompat.getColor(activity, R.color.common_gray));
            }
        }
    }


    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only row containers bound on the not-used page register this listener, so other ids
            // fall through to default.
            case R.id.coupon_currency_content_l:
                // With no network, the click shows an error toast and stops before the tag is
                // read.
                if (!NetworkUtils.isNetworkAvailable(v.getContext())) {
                    ToastUtils.showResToast(v.getContext(), R.string.network_error);
                    return;
                }
                int position = (int) v.getTag();
                CouponBean bean = coupons.get(position);
                // A jump_flag of 2 only toasts the usable period, for example "start-end"
                // formatted into coupon_sto_toast. Every other flag opens the coupon's item URL
                // with the available-goods title.
                if (bean.getJump_flag() == 2) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(DateUtils.formatTime("yyyy-MM-dd", bean.getStart_date()))
                            .append("-")
                            .append(DateUtils.formatTime("yyyy-MM-dd", bean.getEnd_date()));
                    String text = String.format(v.getContext().getResources().getString(R.string.coupon_sto_toast).toString(), sb.toString());
                    ToastUtils.showTextToast(v.getContext(), text);
                } else {
                    ProtocolHandleHelper.getInstance().handleUrl(activity, bean.getCoupon_item_url(), activity.getResources().getText(R.string.coupon_available_goods).toString(), null, false, null, null, null);
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onResultChanged(String status) {
        // setCouponUseChangedListener must have been called before a result arrives, because the
        // listener is used without a null check.
        couponUseChangedListener.onCouponUseChanged(status);
    }

    /**
     * Returns the list size after the update. A null or empty update leaves the list as it was and
     * skips the refresh. Otherwise isInit clears first, then the items are appended. For example,
     * 10 rows plus 5 new ones return 15, or 5 if isInit is true.
     */
    public int updateCoupons(List<CouponBean> updateCoupon, boolean isInit) {
        if (updateCoupon != null && updateCoupon.size() != 0) {
            if (isInit) {
                coupons.clear();
            }
            coupons.addAll(updateCoupon);
            super.notifyDataSetChanged();
            return coupons.size();
        } else {
            return coupons.size();
        }
    }

    public void setCouponUseChangedListener(OnCouponUseChangedListener couponUseChangedListener) {
        this.couponUseChangedListener = couponUseChangedListener;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated row, so every listed id must
     * exist in item_personal_center_coupon_adapter.
     */
    static public class ViewHolderList extends RecyclerView.ViewHolder {
        //优惠券专用
        @BindView(R.id.coupon_available_lin)
        LinearLayout couponAvailableLin;//优惠券
        @BindView(R.id.coupon_price_element_rule)
        TextView couponPriceElementRule;//优惠券发放规则描述
        @BindView(R.id.coupon_effective_time)
        TextView couponEffectiveTime;//优惠券有效时间
        @BindView(R.id.coupon_price)
        TextView couponPrice;//优惠券金额
        @BindView(R.id.coupon_app_special_purpose)
        TextView couponAppSpecialPurpose;//专用
        @BindView(R.id.coupon_text)
        TextView couponText;//优惠券文字
        @BindView(R.id.coupon_price_unit)
        View coupon_price_unit;//优惠券单位
        @BindView(R.id.coupon_currency_tv)
        TextView couponCurrencyTv;//优惠券金钱
        @BindView(R.id.coupon_about_expired)
        TextView couponAboutExpired;//即刻过期
        @BindView(R.id.coupon_use_immediately)
        TextView couponUseImmediately;//立即使用
        @BindView(R.id.coupon_currency_content_l)
        LinearLayout couponCurrencyContentL;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the status string passed to onResultChanged, unchanged.
     */
    public interface OnCouponUseChangedListener {
        void onCouponUseChanged(String couponUse);
    }
}
