/*
 * Shows a user's coupons as RecyclerView rows and responds to taps on each row's action button.
 * The adapter holds the list passed to its constructor, and updateCoupons clears and extends that
 * same list. It also holds an int state set by the caller. onBindViewHolder fills in the amount,
 * description, validity dates and action button, choosing visibility and enablement by state,
 * while applyStyle sets the colours and, for states 50 and 60, the button text. Each button
 * carries its adapter position as a tag, which onClick reads back to pick the coupon and then
 * either show a toast or open the coupon's item URL through ProtocolHandleHelper. Results from a
 * StoreCouponDialog are passed on to the registered OnCouponUseChangedListener.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public class PersonalCenterCouponListNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, StoreCouponDialog.OnResultChangedListener {
    /**
     * Name of the property that is never used as the displayed amount.
     */
    private static final String CONSUME_KEY = "consume";
    /**
     * Shared by the validity line in each row and the date range in the click toast.
     */
    private static final String DATE_PATTERN = "yyyy/MM/dd";
    private LayoutInflater inflater;
    private OnCouponUseChangedListener couponUseChangedListener;
    private Activity activity;
    private List<CouponBean> coupons = null;
    /**
     * Only 30, 50 and 60 have their own branches in binding. 50 and 60 show a status label on the
     * button, 30 shows an actionable button, and any other value hides the button.
     */
    private int state = -1;

    /**
     * The list is kept by reference and later mutated with clear and addAll, so the caller must
     * pass a mutable, non-null list.
     */
    public PersonalCenterCouponListNewAdapter(Activity activity, List<CouponBean>
            coupons, int state) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.coupons = coupons;
        this.state = state;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only for layout params.
        View view = this.inflater.inflate(R.layout.item_personal_center_coupon_new_adapter,
                parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList mHolder = (ViewHolderList) holder;
            // Only the first row shows the top spacer. The same position indexes coupons and is
            // stored as the button tag below.
            int pos = holder.getAdapterPosition();
            if (pos == 0) {
                mHolder.topSpan.setVisibility(View.VISIBLE);
            } else {
                mHolder.topSpan.setVisibility(View.GONE);
            }
            CouponBean couponBean = this.coupons.get(pos);

            // The coupon name replaces the amount only when it is non-empty and show_coupon_name
            // is exactly 1. In that case couponFh is hidden.
            if (Utils.isNotEmpty((CharSequence) couponBean.getCoupon_name()) && couponBean.getShow_coupon_name() == 1) {
                mHolder.couponFh.setVisibility(View.GONE);
                mHolder.couponMoney.setText(couponBean.getCoupon_name());
            } else {
                mHolder.couponFh.setVisibility(View.VISIBLE);
                // Every property not named "consume" writes the amount, so the last such property
                // wins.
                mHolder.couponMoney.setText("");
                if (couponBean.getProperty_list().size() > 0) {
                    for (PropertyBean propertyBean : couponBean.getProperty_list()) {
                        String value = propertyBean.getValue();
                        if (!propertyBean.getName().equals(this.CONSUME_KEY)) {
                            // The formatted price is parsed back to test for a fraction. For
                            // example, if it reads "15.00", then 15.0 % 1 == 0 and "15" is shown,
                            // while "15.50" is shown as is.
                            String couponPrice = NumberUtil.formatCentsFixed(Utils.parseLongOrZero(value));
                            if (Utils.parseDoubleOrZero(couponPrice) % 1 == 0) {
                                mHolder.couponMoney.setText(String.valueOf((int) Utils.parseDoubleOrZero(couponPrice)));
                            } else {
                                mHolder.couponMoney.setText(String.valueOf(couponPrice));
                            }
                        }
                    }
                }
            }
            // Both branches set the size so a recycled row is always reset. For example, "1000.5"
            // (six characters) gets 20sp and "15" gets 30sp.
            if (mHolder.couponMoney.getText().toString().length() >= 6) {
                mHolder.couponMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else {
                mHolder.couponMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            }
            // The full-width comma is appended whenever desc is present, even when content is
            // empty.
            StringBuffer descBuff = new StringBuffer();
            if (!TextUtils.isEmpty(couponBean.getContent())) {
                descBuff.append(couponBean.getContent());
            }
            if (!TextUtils.isEmpty(couponBean.getDesc())) {
                descBuff.append("，");
                descBuff.append(couponBean.getDesc());
            }
            mHolder.couponContent.setText(descBuff.toString());
            // Builds the validity line as the label, two spaces, the start date, the "to" label
            // and the end date, both dates in yyyy/MM/dd.
            mHolder.couponTime.setText(activity.getResources().getText(R.string.coupon_term_of_validity) + "  " + DateUtils.formatTime(DATE_PATTERN, couponBean.getStart_date()) + activity.getResources().getText(R.string.coupon_to) + DateUtils.formatTime(DATE_PATTERN, couponBean.getEnd_date()));
            mHolder.couponUseImmediately.setText(couponBean.getJump_text());
            mHolder.couponUseImmediately.setOnClickListener(this);
            // The tag is the boxed Integer position, which onClick unboxes to index coupons.
            mHolder.couponUseImmediately.setTag(pos);
            // In states 50 and 60 the button shows a status label, the expire text is hidden and
            // the full validity line is shown.
            if (state == 60 || state == 50) {
                mHolder.couponUseImmediately.setVisibility(View.VISIBLE);
                mHolder.expireTime.setVisibility(View.GONE);
                mHolder.couponTime.setVisibility(View.VISIBLE);
                applyStyle(state, mHolder, true);
            } else if (state == 30) {
                mHolder.couponUseImmediately.setVisibility(View.VISIBLE);
                // applyStyle runs before the jump_flag check so that the disabled branch's white
                // text and grey background override the black text and framed background it sets.
                applyStyle(state, mHolder, false);
                // A non-empty expire_text replaces the validity line; otherwise the validity line
                // is shown.
                if (!TextUtils.isEmpty(couponBean.getExpire_text())) {
                    mHolder.expireTime.setText(couponBean.getExpire_text());
                    mHolder.expireTime.setVisibility(View.VISIBLE);
                    mHolder.couponTime.setVisibility(View.GONE);
                } else {
                    mHolder.expireTime.setVisibility(View.GONE);
                    mHolder.couponTime.setVisibility(View.VISIBLE);
                }
                // Only jump_flag 1 enables the button; every other value disables it and greys it
                // out.
                if (couponBean.getJump_flag() == 1) {//可以使用跳
                    mHolder.couponUseImmediately.setEnabled(true);
                    mHolder.couponUseImmediately.setBackgroundResource(R.drawable.coupon_gray_fram_white_rect_radiu);
                } else {//不可以使用跳
                    mHolder.couponUseImmediately.setEnabled(false);
                    mHolder.couponUseImmediately.setTextColor(ContextCompat.getColor(activity, R.color
                            .white));
                    mHolder.couponUseImmediately.setBackgroundResource(R.drawable.gray_coupon_rect_radiu);
                }
            } else {
                // For any other state the row gets the normal colours and the button is hidden.
                applyStyle(state, mHolder, false);
                mHolder.couponUseImmediately.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With stateEffect true, the row is greyed and the button text is set by state: 50 gets the
     * used label and any other state the overdue label. With false, the black text, white station
     * name and framed button are restored. Visibility is never changed here.
     */
    private void applyStyle(int state, ViewHolderList mHolder, boolean stateEffect) {
        if (stateEffect) {
            if (state == 50) {
                mHolder.couponUseImmediately.setText(activity.getResources().getText(R.string.coupon_all_state_used).toString());
            } else {
                mHolder.couponUseImmediately.setText(activity.getResources().getText(R.string.coupon_all_state_be_overdue).toString());
            }
            mHolder.couponUseImmediately.setBackgroundResource(R.drawable.gray_coupon_rect_radiu);
            mHolder.couponUseImmediately.setTextColor(ContextCompat.getColor(activity, R.color
                    .white));
            mHolder.tvStationName.setTextColor(ContextCompat.getColor(activity, R.color
                    .coupon_type_titile_color));
            mHolder.couponContent.setTextColor(ContextCompat.getColor(activity, R.color
                    .common_gray));
            mHolder.couponMoney.setTextColor(ContextCompat.getColor(activity, R.color
                    .common_gray));
            mHolder.couponTime.setTextColor(ContextCompat.getColor(activity, R.color
                    .common_light_gray));
            mHolder.couponFh.setTextColor(ContextCompat.getColor(activity, R.color
                    .common_gray));
        } else {
            mHolder.couponFh.setTextColor(ContextCompat.getColor(activity, R.color
                    .common_black));
            mHolder.couponUseImmediately.setBackgroundResource(R.drawable.coupon_gray_fram_white_rect_radiu);
            mHolder.couponUseImmediately.setTextColor(ContextCompat.getColor(activity, R.color
                    .common_black));
            mHolder.tvStationName.setTextColor(ContextCompat.getColor(activity, R.color
                    .white));
            mHolder.couponContent.setTextColor(ContextCompat.getColor(activity, R.color
                    .common_black));
            mHolder.couponMoney.setTextColor(ContextCompat.getColor(activity, R.color
                    .common_black));
            mHolder.couponTime.setTextColor(ContextCompat.getColor(activity, R.color
                    .common_gray));
        }
    }

    @Override
    public int getItemCount() {
        // Reads the held list directly, so the count reflects updateCoupons at once.
        return this.coupons.size();
    }

    /**
     * When offline, only a network error toast is shown. In states 50 and 60 a tap does nothing.
     * Otherwise jump_flag 2 shows a toast with the "start-end" date range inserted into the
     * coupon_sto_toast format string, and any other flag opens coupon_item_url with the
     * coupon_available_goods title.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.coupon_use_immediately) {
            if (!NetworkUtils.isNetworkAvailable(v.getContext())) {
                ToastUtils.showToast(v.getContext(), R.string.network_error);
            } else {
                if (state == 60 || state == 50) {
                    //无效
                } else {
                    // The tag is the position stored at bind time, so it indexes the same list the
                    // row was drawn from.
                    int pos = (int) v.getTag();
                    CouponBean couponBean = this.coupons.get(pos);
                    if (couponBean.getJump_flag() == 2) {
                        StringBuffer timeFuffer = new StringBuffer();
                        timeFuffer.append(DateUtils.formatTime(DATE_PATTERN, couponBean.getStart_date()));
                        timeFuffer.append("-");
                        timeFuffer.append(DateUtils.formatTime(DATE_PATTERN, couponBean.getEnd_date()));
                        String couponSto = String.format(v.getContext().getResources().getString(R.string.coupon_sto_toast).toString(), timeFuffer.toString());
                        ToastUtils.showTextToast(v.getContext(), couponSto);
                    } else {
                        ProtocolHandleHelper.getInstance().handleUrl(activity, couponBean.getCoupon_item_url(), activity.getResources().getText(R.string.coupon_available_goods).toString(), null, false, null, null, null);
                    }
                }
            }
        }
    }

    @Override
    public void onResultChanged(String newCouponUid) {
        // Passes the dialog's new coupon uid straight to the listener, which must be set through
        // setCouponUseChangedListener before a result arrives.
        this.couponUseChangedListener.onCouponUseChanged(newCouponUid);
    }

    public interface OnCouponUseChangedListener {
        void onCouponUseChanged(String newCouponName);
    }

    /**
     * Returns the total item count after the update. isinit clears the existing items first. A
     * null or empty batch returns the current count without appending, and notifies only if isinit
     * cleared the items.
     */
    public int updateCoupons(List<CouponBean> coupons, boolean isinit) {
        if (isinit) {
            this.coupons.clear();
            // The notify right after clear makes the old rows disappear even when the new batch
            // turns out to be empty.
            super.notifyDataSetChanged();
        }
        if (coupons == null || coupons.size() == 0) {
            return this.coupons.size();
        }
        // Appends after any items that are kept, so with isinit false the batch extends the
        // current list.
        this.coupons.addAll(coupons);
        super.notifyDataSetChanged();
        return this.coupons.size();
    }

    public void setCouponUseChangedListener(OnCouponUseChangedListener couponUseChangedListener) {
        this.couponUseChangedListener = couponUseChangedListener;
    }

    /**
     * Does not notify: rows pick up the new state only when they are next bound.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * The fields are package-private so the binder in the same package can assign them;
     * ButterKnife.bind fills them from the row view.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.top_span)
        View topSpan;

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

        @BindView(R.id.coupon_use_immediately)
        TextView couponUseImmediately;

        @BindView(R.id.expire_time)
        TextView expireTime;

        @BindView(R.id.coupon_fh)
        TextView couponFh;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
