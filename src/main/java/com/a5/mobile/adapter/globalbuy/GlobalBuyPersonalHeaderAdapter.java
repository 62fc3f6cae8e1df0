/*
 * Renders the one header row of a buyer profile in a vlayout DelegateAdapter: a cover image sized
 * from the screen width, an avatar, the nickname, up to three skill tags, follower and like counts
 * and a follow button, all read from the held BADetail. A tap on the follow button when logged in
 * flips the follow state and follower count in the held detail, sends the request through
 * GlobalBuyerBiz and rebinds the row. When logged out, the tap opens the login screen and
 * registers this adapter on the event bus, so a later LoginSuccessEvent replays the tap. Either
 * login outcome unregisters the adapter, and so does detaching it from the RecyclerView.
 */
package com.a5.mobile.adapter.globalbuy;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.flowlayout.FlowLayout;
import com.a5.mobile.widget.flowlayout.TagAdapter;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class GlobalBuyPersonalHeaderAdapter extends DelegateAdapter.Adapter implements View.OnClickListener {

    /**
     * The bound model. It is mutated in place by onClick and replaced by setDetail, and every bind
     * reads from it.
     */
    private BADetail detail;
    private LayoutHelper layoutHelper;

    public GlobalBuyPersonalHeaderAdapter(BADetail detail) {
        this.detail = detail;
        layoutHelper = new LinearLayoutHelper();
    }

    /**
     * Swaps the model and rebinds the whole adapter, which only ever has the one header row.
     */
    public void setDetail(BADetail detail) {
        this.detail = detail;
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Registration only happens after a logged-out tap, so the check keeps detach from
        // unregistering a subscriber that was never registered.
        if (Bus.getEventBus().isRegistered(this)) {
            Bus.getEventBus().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // The user is now logged in, so onClick takes its first branch and never touches the null
        // view; the follow the user asked for before logging in goes through.
        onClick(null);
        // Reuses the cancel handler, so a single login outcome ends the subscription.
        onEvent((LoginCancelEvent) null);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        Bus.getEventBus().unregister(this);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderHolder((BaseAdapter.BaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }

    public BaseAdapter.BaseHolder createHeaderHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_buyer_personal_header, parent, false);
        WSImageView iv = (WSImageView) new BaseAdapter.BaseHolder(view).findView(R.id.buyer_personal_ba_cover);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // Keeps a 24:13 aspect ratio with integer division; for example, a 1080 px wide screen
        // gives a height of 1080 * 13 / 24 = 585.
        params.width = BaseApplication.getInstance().screenWidth;
        params.height = params.width * 13 / 24;
        iv.setLayoutParams(params);
        return new BaseAdapter.BaseHolder(view);
    }

    public void bindHeaderHolder(BaseAdapter.BaseHolder holder, int position) {
        TextView nickname = (TextView) holder.findView(R.id.buyer_personal_ba_nick_name);
        WSImageView cover = (WSImageView) holder.findView(R.id.buyer_personal_ba_cover);
        WSImageView avatar = (WSImageView) holder.findView(R.id.buyer_personal_ba_avatar);
        TextView approved = (TextView) holder.findView(R.id.buyer_personal_ba_aptitude);
        TagFlowLayout tags = (TagFlowLayout) holder.findView(R.id.buyer_personal_ba_tags);
        TextView followLike = (TextView) holder.findView(R.id.buyer_personal_ba_follow_like_info);
        TextView intro = (TextView) holder.findView(R.id.buyer_personal_ba_introduction);
        TextView follow = (TextView) holder.findView(R.id.buyer_personal_ba_follow);

        nickname.setText(detail.getNick_name());
        QcsImageLoader.getInstance().displayImageWithSize(detail.getAptitude(), avatar, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderEmptyOptions());
        QcsImageLoader.getInstance().displayImageWithSize(detail.getCover_img_url(), cover, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
        // at most three skill tags are shown
        List<String> sourceData = Collections.emptyList();
        // A null skill list leaves the list empty, so no tags are drawn; subList returns a view
        // over the detail's own list, not a copy.
        if (detail.getSkill_list() != null) {
            sourceData = detail.getSkill_list();
            if (detail.getSkill_list().size() > 3) {
                sourceData = detail.getSkill_list().subList(0, 3);
            }
        }
        tags.setAdapter(new TagAdapter<String>(sourceData) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView view = new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setTextSize(11);
                int padding = Utils.dpToPx(parent.getContext(), 5);
                view.setPadding(padding, padding, padding, padding);
                view.setBackgroundResource(R.drawable.global_buy_tag_bg);
                view.setText(o);
                return view;
            }
        });
        // A null aptitude shows as an empty string instead of the text "null".
        approved.setText(detail.getAptitude() == null ? "" : detail.getAptitude());
        followLike.setText(String.format(Locale.getDefault(), "%d  个关注者  %d  个赞", detail.getFollowCount(), detail.getLikeCount()));
        // The "followed" label appears only when the user is logged in and isFollow is exactly 1;
        // logged-out users always see the follow label.
        follow.setText(!WSUserBiz.isLoggedIn() || detail.getIsFollow() != 1 ? "+ 关注" : "已关注");
        follow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (WSUserBiz.isLoggedIn()) {
            // Any isFollow value other than 1 counts as not following, so the tap follows.
            boolean follow = detail.getIsFollow() != 1;
            // The request goes out with a null callback, and the local state below changes right
            // away without waiting for a reply.
            GlobalBuyerBiz.followAuthor(follow, detail.getId(), null);
            int followCount = detail.getFollowCount() + (follow ? 1 : -1);
            // Clamps an unfollow from zero; for example, 0 + (-1) = -1 becomes 0.
            if (followCount < 0) followCount = 0;
            detail.setFollowCount(followCount);
            detail.setIsFollow(follow ? 1 : 0);
            // Rebinding position 0 redraws the counts line and the button label from the updated
            // detail.
            notifyItemChanged(0);
        } else if (v != null) {
            // 需要登录
            LoginActivity.launch(v.getContext());
            // Registration comes after the login launch so the login result events reach this
            // adapter; a call with a null view while still logged out does nothing.
            Bus.getEventBus().register(this);
        }
    }
}
