/*
 * Shows a flat list of coupon entries in a RecyclerView, where each entry may carry a section
 * title, a coupon, both or neither, and one item layout renders every combination.
 * onBindViewHolder compares each entry's title with the previous entry's title to decide whether
 * to show a section header. It then fills the coupon card with an amount or name, a description,
 * store or mall styling, validity text and either a grant or a group-order button. Button clicks
 * go to a CouponClickListener, which must be set before any button is tapped because the handlers
 * call it directly. Items are replaced as a whole through setItems.
 */
package com.a5.mobile.adapter.cart;

import android.content.Context;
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
import com.a5.mobile.lib.base.util.DateUtils;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CartCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * Values set as the item view's tag: 1 for the header on the first row, 2 for a header whose
     * left text differs from the previous row, 3 for a row in the same section with its header
     * hidden.
     */
    public static final int TAG_FIRST_HEADER = 1;
    public static final int TAG_NEW_HEADER = 2;
    public static final int TAG_SAME_HEADER = 3;

    /**
     * Format for the start and end dates in the validity text.
     */
    private static final String DATE_PATTERN = "yyyy/MM/dd";
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount works before setItems is called.
     */
    private ArrayList<CouponItemBean> items = new ArrayList<>();
    private Context context;
    private CouponClickListener couponClickListener;

    public CartCouponAdapter(Context ctx) {
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
    }

    public void setCouponClickListener(CouponClickListener listener) {
        this.couponClickListener = listener;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up at the next bind.
     */
    public void setItems(ArrayList<CouponItemBean> coupons) {
        this.items = coupons;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; header, empty and coupon rows differ only in which
        // sections are visible.
        View itemView = inflater.inflate(R.layout.item_cart_coupon, parent, false);
        return new CouponItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponItemViewHolder) {
            final CouponItemViewHolder holderTemp = (CouponItemViewHolder) holder;
            CouponItemBean itemBean = items.get(position);
            final CouponTitleBean titleBean = itemBean.getTitleBean();

            // Both bodies are hidden first because a recycled view keeps the visibility from its
            // previous bind; the branches below show at most one of them.
            holderTemp.rl_empty.setVisibility(View.GONE);
            holderTemp.content_layout.setVisibility(View.GONE);

            if (Utils.isNotNull(titleBean)) {

                // The first titled row always shows its header and is the only one with a visible
                // close button.
                if (position == 0) {
                    holderTemp.header_layout.setVisibility(View.VISIBLE);
                    holderTemp.left_tv.setText(titleBean.getLeft());
                    holderTemp.middle_tv.setText(titleBean.getMiddle());
                    holderTemp.itemView.setTag(TAG_FIRST_HEADER);
                    holderTemp.close_btn.setVisibility(View.VISIBLE);
                } else {
                    // When an entry has a title, the entry before it must have one too, because
                    // its title is read without a check.
                    CouponItemBean prevItemBean = items.get(position - 1);
                    CouponTitleBean prevTitleBean = prevItemBean.getTitleBean();
                    // Example: left texts A, A, B give tags 1, 3, 2, so the second row hides its
                    // header and the third starts a new section; TextUtils.equals treats two nulls
                    // as equal.
                    if (!TextUtils.equals(titleBean.getLeft(), prevTitleBean.getLeft())) {
                        holderTemp.header_layout.setVisibility(View.VISIBLE);
                        holderTemp.left_tv.setText(titleBean.getLeft());
                        holderTemp.middle_tv.setText(titleBean.getMiddle());
                        holderTemp.itemView.setTag(TAG_NEW_HEADER);
                    } else {
                        holderTemp.header_layout.setVisibility(View.GONE);
                        holderTemp.itemView.setTag(TAG_SAME_HEADER);
                    }
                    holderTemp.close_btn.setVisibility(View.GONE);
                }
                // Stores the title on the view under key -1; untitled rows clear both tags so a
                // recycled view carries no old marker.
                holderTemp.itemView.setTag(-1, titleBean);
            } else {
                holderTemp.header_layout.setVisibility(View.GONE);
                holderTemp.close_btn.setVisibility(View.GONE);
                holderTemp.itemView.setTag(null);
                holderTemp.itemView.setTag(-1, null);
            }

            if (Utils.isNotNull(itemBean.getItemBean())) {// 不为空
                final CouponBean bean = itemBean.getItemBean();

                String coupon = null;
                // The coupon name replaces the amount only when it is not empty and the show flag
                // is exactly 1; the currency sign is hidden in that case.
                if (Utils.isNotEmpty(bean.getCoupon_name()) && bean.getShow_coupon_name() == 1) {
                    holderTemp.couponFh.setVisibility(View.GONE);
                    holderTemp.couponMoney.setText(bean.getCoupon_name());
                } else {
                    // The discount amount is used before the quota; when both are zero, coupon
                    // stays null.
                    if (Utils.isNotZero((float) bean.getDiscount_amount())) {
                        coupon = NumberUtil.formatCentsFixed(bean.getDiscount_amount());
                    } else if (Utils.isNotZero((float) bean.getQuota())) {
                        coupon = NumberUtil.formatCentsFixed(bean.getQuota());
                    }

                    String temp = coupon;
                    // Whole amounts lose their decimals: a formatted "12.00" parses to 12.0, and
                    // 12.0 % 1 is 0, so "12" is shown, while "12.50" is shown as it is.
                    if (Utils.parseDoubleOrZero(coupon) % 1 == 0) {
                        temp = String.valueOf((int) (Utils.parseDoubleOrZero(coupon)));
                    }

                    holderTemp.couponFh.setVisibility(View.VISIBLE);
                    holderTemp.couponMoney.setText(String.valueOf(temp));
                }
                // Text of six or more characters, such as "100.50" or a long name, is set at 18sp;
                // shorter text is set at 28sp.
                if (holderTemp.couponMoney.getText().toString().length() >= 6) {
                    holderTemp.couponMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    holderTemp.couponMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                }
                int couponType = bean.getCoupon_type();
                StringBuffer content = new StringBuffer();
                // Content falls back to coupon_content when empty, and desc is then added after a
                // full-width comma.
                if (!TextUtils.isEmpty(bean.getContent())) {
                    content.append(bean.getContent());
                } else if (!TextUtils.isEmpty(bean.getCoupon_content())) {
                    content.append(bean.getCoupon_content());
                }
                // 添加金额提醒语
                if (!TextUtils.isEmpty(bean.getDesc())) {
                    content.append("，");
                    content.append(bean.getDesc());
                }

                holderTemp.couponContent.setText(content.toString());
                // Every coupon type other than 4 gets the mall background, label and red color.
                if (couponType == 4) { // 商铺券
                    holderTemp.couponLeftRl.setBackgroundResource(R.drawable.cart_store_coupon_left);
                    holderTemp.tvStationName.setTextColor(ContextCompat.getColor(context, R.color.blue_FF00BBCC));
                    holderTemp.tvStationName.setText(context.getResources().getText(R.string.coupon_store).toString());
                } else {
                    holderTemp.couponLeftRl.setBackgroundResource(R.drawable.cart_mall_coupon_left);
                    holderTemp.tvStationName.setText(context.getResources().getText(R.string.coupon_shopping_mall).toString());
                    holderTemp.tvStationName.setTextColor(ContextCompat.getColor(context, R.color.common_red_FF005A));
                }

                // Reminder text takes priority over the validity dates and is shown in red.
                if (!TextUtils.isEmpty(bean.getReminder_text())) {
                    holderTemp.couponTime.setText(bean.getReminder_text());
                    holderTemp.couponTime.setTextColor(ContextCompat.getColor(context, R.color.common_red_FF005A));
                } else {
                    // Emptied first, so a recycled view does not keep an old date when neither
                    // date pair is usable.
                    holderTemp.couponTime.setText("");
                    // A value of 0 uses start_time and end_time, parsed from strings; any other
                    // value uses the numeric start_date and end_date. Both values of the pair must
                    // be present.
                    if (bean.getIsGranted() == 0) {
                        if (Utils.isNotEmpty(bean.getStart_time()) && Utils.isNotEmpty(bean.getEnd_time())) {
                            holderTemp.couponTime.setText(context.getResources().getText(R.string.coupon_term_of_validity) + DateUtils.formatTime(DATE_PATTERN, Utils.parseLongOrZero(bean.getStart_time())) + context.getResources().getText(R.string.coupon_to)
                                    + DateUtils.formatTime(DATE_PATTERN, Utils.parseLongOrZero(bean.getEnd_time())));
                            holderTemp.couponTime.setTextColor(ContextCompat.getColor(context, R.color.common_gray));
                        }
                    } else {
                        if (Utils.isNotZero((float) bean.getStart_date()) && Utils.isNotZero((float) bean.getEnd_date())) {
                            holderTemp.couponTime.setText(context.getResources().getText(R.string.coupon_term_of_validity) + DateUtils.formatTime(DATE_PATTERN, bean.getStart_date()) + context.getResources().getText(R.string.coupon_to)
                                    + DateUtils.formatTime(DATE_PATTERN, bean.getEnd_date()));
                            holderTemp.couponTime.setTextColor(ContextCompat.getColor(context, R.color.common_gray));
                        }
                    }
                }

                // Only isGranted equal to 1 shows the group-order button; every other value,
                // including 2, shows the grant button.
                if (bean.getIsGranted() == 1) {
                    holderTemp.together_order.setVisibility(View.VISIBLE);
                    holderTemp.coupon_grant.setVisibility(View.GONE);
                } else {
                    holderTemp.together_order.setVisibility(View.GONE);
                    holderTemp.coupon_grant.setVisibility(View.VISIBLE);
                }

                // Listeners are set again on every bind so they capture this row's bean and not
                // the one from the recycled view's previous bind.
                holderTemp.together_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity id is passed as a string to onTogetherOrder.
                        couponClickListener.onTogetherOrder(String.valueOf(bean.getActivity_id()));
                    }
                });
                holderTemp.coupon_grant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A grant tap on a coupon with an empty code does nothing.
                        if (Utils.isNotEmpty(bean.getCode())) {
                            couponClickListener.onCouponGrant(bean.getCode());
                        }
                    }
                });

                holderTemp.content_layout.setVisibility(View.VISIBLE);
            } else {
                // An entry without a coupon shows the empty message only when its title type is 1;
                // otherwise the row shows at most its header.
                if (Utils.isNotNull(titleBean) && titleBean.getType() == 1) {
                    holderTemp.empty_content.setText(context.getResources().getString(R.string.cart_coupon_content_empty));
                    holderTemp.rl_empty.setVisibility(View.VISIBLE);
                    holderTemp.content_layout.setVisibility(View.GONE);
                } else {
                    holderTemp.rl_empty.setVisibility(View.GONE);
                    holderTemp.content_layout.setVisibility(View.GONE);
                }
            }

            // Set on every row, though the button is visible only on the first titled row.
            holderTemp.close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponClickListener.onClose();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 whenever Utils.hasElements rejects the list.
        return Utils.hasElements(items) ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class CouponItemViewHolder extends ViewHolder {
        @BindView(R.id.header_layout)
        View header_layout;
        @BindView(R.id.left_tv)
        TextView left_tv;
        @BindView(R.id.middle_tv)
        TextView middle_tv;
        @BindView(R.id.close_btn)
        View close_btn;
        @BindView(R.id.empty_content)
        TextView empty_content;
        @BindView(R.id.rl_empty)
        View rl_empty;
        @BindView(R.id.content_layout)
        View content_layout;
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
        @BindView(R.id.expire_time)
        TextView expireTime;
        @BindView(R.id.together_order)
        TextView together_order;
        @BindView(R.id.coupon_grant)
        TextView coupon_grant;
        @BindView(R.id.coupon_fh)
        TextView couponFh;

        public CouponItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; a missing id fails here when the holder is
            // created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the button actions of a coupon row.
     */
    public interface CouponClickListener {
        /**
         * 赠送优惠券
         */
        void onCouponGrant(String coupon);

        /**
         * 我要拼单
         */
        void onTogetherOrder(String albumId);

        /**
         * 点击x
         */
        void onClose();
    }


    /**
     * 用于显示头部对象bean
     */
    public static class CouponTitleBean implements Serializable {
        /**
         * Used as the section key: consecutive entries with equal left text share one header.
         */
        private String left;
        private String middle;
        /**
         * A value of 1 makes a title-only entry show the empty-coupon message.
         */
        private int type;

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getMiddle() {
            return middle;
        }

        public void setMiddle(String middle) {
            this.middle = middle;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * 内容bean
     */
    public static class CouponItemBean implements Serializable {
        /**
         * Null for rows that show only a header or the empty message.
         */
        private CouponBean itemBean;
        private CouponTitleBean titleBean;

        public CouponItemBean(CouponBean bean, CouponTitleBean titleBean) {
            this.itemBean = bean;
            this.titleBean = titleBean;
        }

        public CouponBean getItemBean() {
            return itemBean;
        }

        public void setItemBean(CouponBean itemBean) {
            this.itemBean = itemBean;
        }

        public CouponTitleBean getTitleBean() {
            return titleBean;
        }

        public void setTitleBean(CouponTitleBean titleBean) {
            this.titleBean = titleBean;
        }
    }
}
