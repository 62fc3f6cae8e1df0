/*
 * Drives a paged list of short video items, where each row shows a cover, the author, a linked
 * product and like, comment and share counts. Taps are wired to likes, follows, comment dialogs,
 * sharing and navigation. The host supplies the data through setBeans, a PagerLayoutManager for
 * finding the visible row, and a listener that starts or pauses playback. onBindViewHolder stamps
 * each item onto its clickable views as a tag so that the shared onClick can read it back, while
 * the like and follow toggles call the network and patch the same item and row views on success.
 * The constructor registers with the default EventBus for comment results, so the host has to call
 * unregister when it is done.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.mediaplayer.AuthorHomeActivity;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.data.event.CommentResultEvent;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.datamodellib.video.VideoCenter;
import com.a5.mobile.lib.network.datamodellib.video.bean.VideoDetailBean;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.utils.ShareUtils;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.CommentAddDialog;
import com.a5.mobile.widget.CommentListDialog;
import com.a5.mobile.widget.PagerLayoutManager;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder > implements View.OnClickListener {

    private LayoutInflater inflater;
    /**
     * Held by reference as passed to setBeans, and like, follow and comment-count updates change
     * these items in place, so the caller's list sees the changes too.
     */
    private ArrayList<VideoDetailBean> beanList;
    private Context context;
    private int sourceType;

    /**
     * Used only by the comment event handler, to find the row currently on screen.
     */
    PagerLayoutManager layoutManager;

    /**
     * Host callbacks: onVideoClick for a cover tap, and pauseVideo(true) before opening comment or
     * share UI.
     */
    VidoeItemOnClickListener listener;

    /**
     * Time in milliseconds of the last accepted cover tap, shared by every row and checked by the
     * two-second debounce in onBindViewHolder.
     */
    long lastClickTime = 0;
    public interface VidoeItemOnClickListener {
        public void onVideoClick();
        public void pauseVideo(boolean isPause);
    }

    /**
     * Registration here pairs with unregister, and the activity is kept as the context for
     * dialogs, toasts and launches.
     */
    public VideoDetailAdapter(Activity activity, int sourceType, PagerLayoutManager layoutManager, VidoeItemOnClickListener listener) {
        inflater = LayoutInflater.from(activity);
        this.context = activity;
        this.sourceType = sourceType;
        this.layoutManager = layoutManager;
        this.listener = listener;
        EventBus.getDefault().register(this);
    }

    /**
     * No change notification is sent here, so rows redraw only when the caller notifies the
     * adapter.
     */
    public void setBeans(ArrayList<VideoDetailBean> beans) {
        beanList = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        view = inflater.inflate(R.layout.item_video_detail, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolderList){
            final ViewHolderList viewHolder = (ViewHolderList) holder;

            final VideoDetailBean bean = beanList.get(position);

            // A null item leaves the recycled row showing whatever it showed before, since no view
            // is reset on this path.
            if(Utils.isNotNull(bean)) {
                viewHolder.content_tv.setText(bean.getTitle());
                viewHolder.member_name.setText(bean.getAuthor_name());
                // The minimum item price is turned into a string and handed to OpUtils for display
                // formatting.
                viewHolder.price_tv.setText(OpUtils.formatPrice(context, String.valueOf(bean.getItem_min_price())));
                viewHolder.name_tv.setText(bean.getItem_name());
                // When the image URL is empty no load is started, so a recycled row can keep the
                // previous item's image; the same holds for the author image below.
                if (Utils.isNotEmpty(bean.getItem_image())) {
                    QcsImageLoader.getInstance().displayImageWithSize(bean.
                            getItem_image(), viewHolder.icon_iv, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
                }

                if (Utils.isNotEmpty(bean.getAuthor_image())) {
                    QcsImageLoader.getInstance().displayImageWithSize(bean.
                            getAuthor_image(), viewHolder.member_img, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
                }

                viewHolder.like_count_tv.setText(String.valueOf(bean.getLike_num()));
                // A liked value of exactly 1 shows the filled icon, and any other value shows the
                // plain one; toggleLike redraws with the same rule.
                viewHolder.like_img.setBackgroundResource(bean.getLiked() == 1 ?
                        R.drawable.global_buyer_likeed_icon :
                        R.drawable.global_buyer_like_icon);
                viewHolder.commemt_count_tv.setText(String.valueOf(bean.getReview_num()));
                viewHolder.share_count_tv.setText(String.valueOf(bean.getShare_num()));

                // An author_liked value of 1 shows the followed label and anything else shows the
                // follow label, matching toggleFollow.
                viewHolder.follow_btn.setText(bean.getAuthor_liked() == 1 ?
                        "已关注" :
                        "关注");
                // The product area shows only when item_id is non-empty and parses to a positive
                // number; for example "12" shows it, while "0" or an empty id hides it.
                if (Utils.isNotEmpty(bean.getItem_id()) && Utils.parseIntOrZero(bean.getItem_id()) > 0){
                    viewHolder.product_detail.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.product_detail.setVisibility(View.GONE);
                }

                // The earn label shows only for a positive parsed value, which is passed through
                // NumberUtil.formatCentsToYuan and wrapped in the share-to-earn text; an empty
                // value or one that parses to zero or less hides it.
                if (Utils.isNotEmpty(bean.getMax_cps_earn_price()) && Utils.parseLongOrZero(bean.getMax_cps_earn_price()) >0){
                    viewHolder.cps_share_tv.setText("分享赚" + NumberUtil.formatCentsToYuan(Utils.parseLongOrZero(bean.getMax_cps_earn_price())) + "元");
                    viewHolder.cps_share_tv.setVisibility(View.VISIBLE);

                }else {
                    viewHolder.cps_share_tv.setVisibility(View.GONE);
                }

                // The cover loads at large size into the video view, which also serves as the tap
                // target for playback.
                QcsImageLoader.getInstance().displayImageWithSize(bean.getCover_img(), viewHolder.videoView, ImageSize.LARGE, QcsImageLoaderOption.getLoadingOptions());
                viewHolder.videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps within 2000 ms of the last accepted one are dropped, for example an
                        // accepted tap at 10000, one ignored at 11500 and one accepted at 12100; a
                        // gap of exactly 2000 is also dropped because the test is strict, and the
                        // timestamp is shared across all rows.
                        long now = System.currentTimeMillis();

                        if (now - lastClickTime > 2000) {
                            listener.onVideoClick();
                            lastClickTime = now;
                        }
                    }
                });

                //给需要点击的视图绑定当前数据，供 onClick 读取
                setTagForViews(
                        bean,
                        viewHolder.say_layout, viewHolder.commemt_count_tv, viewHolder.commemt_img,
                        viewHolder.member_name, viewHolder.member_img,
                        viewHolder.product_detail,
                        viewHolder.share_img, viewHolder.share_count_tv
                );
                // The adapter itself handles these clicks; not_logged_group gets the listener but
                // no tag, so onClick must not read a tag for that view.
                Utils.setOnClickListeners(this,
                        viewHolder.say_layout, viewHolder.commemt_count_tv, viewHolder.commemt_img,
                        viewHolder.share_img, viewHolder.share_count_tv,
                        viewHolder.member_img, viewHolder.member_name,
                        viewHolder.product_detail,
                        viewHolder.not_logged_group);

                // The count and icon share one login check, and without an access token the user
                // gets a not-logged-in toast and is sent to login.
                viewHolder.like_count_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isNotEmpty(UserCenterUtil.getAccessToken())) {
                            toggleLike(bean, viewHolder.like_count_tv, viewHolder.like_img);
                        } else {
                            ToastUtils.show(context,"未登录");
                            LoginActivity.launch(context);
                        }
                    }
                });

                viewHolder.like_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isNotEmpty(UserCenterUtil.getAccessToken())) {
                            toggleLike(bean, viewHolder.like_count_tv, viewHolder.like_img);
                        } else {
                            ToastUtils.show(context,"未登录");
                            LoginActivity.launch(context);
                        }
                    }
                });

                // Unlike the like views, follow sends a user who is not logged in straight to
                // login, with no toast.
                viewHolder.follow_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isNotEmpty(UserCenterUtil.getAccessToken())) {
                            toggleFollow(bean, viewHolder.follow_btn);
                        } else {
                            LoginActivity.launch(context);
                        }
                    }
                });
                // Playback pauses before the share panel opens, and this link also carries the
                // item's invitation code, unlike the plain share in onClick.
                viewHolder.cps_share_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.pauseVideo(true);
                        final ShareUtils shareUtils = new ShareUtils();
                        shareUtils.bind(context, 6);
                        shareUtils.showDialog(context);
                        shareUtils.showAt(v);
                        // A fixed default title is used unless the global config provides
                        // non-empty video share text.
                        String default_title = "【乐趣岛】乐趣岛APP首单玩具不要钱，还等什么？";
                        if (Utils.isNotNull(BaseApplication.getInstance().globalConfig) && Utils.isNotEmpty(BaseApplication.getInstance().globalConfig.getVideo_detail_share_content()))
                            default_title = BaseApplication.getInstance().globalConfig.getVideo_detail_share_content();
                        shareUtils.setShareContent(bean.getCover_img(), "https://h5.share.example/video?id=" + bean.getId() + "&cps=" + bean.getInvitation_code(), bean.getTitle(), default_title);
                    }
                });
            }
        }
    }
    /**
     * Dispatches by view id for the views registered in onBindViewHolder, reading the item back
     * from the tag set there.
     */
    @Override
    public void onClick(View v) {

        // The token is read once per tap, and an empty token means the user is not logged in.
        String token = UserCenterUtil.getAccessToken();
        // Comment entry: playback pauses first, then logged-in users get the add-comment dialog
        // and others get the login screen.
        if (v.getId() == R.id.say_layout ){
            listener.pauseVideo(true);
        if(Utils.isNotEmpty(token)) {
                VideoDetailBean videoDetailBean = (VideoDetailBean) v.getTag();
                CommentAddDialog.show(context, videoDetailBean.getId());
            }
            else {
                LoginActivity.launch(context);
            }

        }else if (v.getId() == R.id.commemt_count_tv || v.getId() == R.id.commemt_img){
            // The comment count and icon pause playback and open the comment list for the tagged
            // video.
            listener.pauseVideo(true);
            if(Utils.isNotEmpty(token)) {
                VideoDetailBean videoDetailBean = (VideoDetailBean) v.getTag();
                CommentListDialog.show(context, videoDetailBean.getId());
            }
            else {
                LoginActivity.launch(context);
            }
        }else if (v.getId() == R.id.share_count_tv || v.getId() == R.id.share_img){
            listener.pauseVideo(true);
            VideoDetailBean videoDetailBean = (VideoDetailBean) v.getTag();
            final ShareUtils shareUtils = new ShareUtils();
            shareUtils.bind(context, 6);
            shareUtils.showDialog(context);
            shareUtils.showAt(v);
            String default_title = "【乐趣岛】乐趣岛APP首单玩具不要钱，还等什么？";
            if (Utils.isNotNull(BaseApplication.getInstance().globalConfig)&&Utils.isNotEmpty(BaseApplication.getInstance().globalConfig.getVideo_detail_share_content()))
                default_title = BaseApplication.getInstance().globalConfig.getVideo_detail_share_content();
            shareUtils.setShareContent(videoDetailBean.getCover_img(), "https://h5.share.example/video?id=" + videoDetailBean.getId(), videoDetailBean.getTitle(),default_title);
        }else if (v.getId() == R.id.member_name || v.getId() == R.id.member_img){
            // The author name and avatar open the author's home page, but only for logged-in
            // users.
            if(Utils.isNotEmpty(token)) {
                VideoDetailBean videoDetailBean = (VideoDetailBean) v.getTag();
                AuthorHomeActivity.start(context, videoDetailBean.getAuthor_id());
            }else {
                LoginActivity.launch(context);
            }
        }else if (v.getId() == R.id.product_detail){
            // The product area is visible only when item_id is positive, yet the product page is
            // opened with item_uid.
            VideoDetailBean videoDetailBean = (VideoDetailBean) v.getTag();
            ProductDetailNewActivity.startWithStore(context,videoDetailBean.getItem_uid(), null);
        }
        else if (v.getId() == R.id.not_logged_group) {
        }
    }

    /**
     * Sends the opposite of the current like state: opt is 1 when liked is 0, and 0 otherwise. A
     * loading indicator stays up until the callback. On success the model flips and the count
     * moves by one, for example liked 0 with 12 likes becomes liked 1 with 13. On error or
     * exception the model is left untouched and a failure toast is shown.
     */
    public void toggleLike(VideoDetailBean model, TextView v, ImageView img) {

        int opt = Utils.isNotNull(model) && model.getLiked() == 0 ? 1 : 0;
        UIUtils.getInstance().showDefaultLoading(context);
        VideoCenter.likeVideo(model.getId(), opt, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestCode, BaseBean resultData, Object tag) {
                // The flip reads the model's state when the reply arrives rather than reusing opt.
                if (model.getLiked() == 0){
                    model.setLiked(1);
                    model.setLike_num(model.getLike_num()+1);
                }else {
                    model.setLiked(0);
                    model.setLike_num(model.getLike_num()-1);
                }
                // The captured row views are updated directly, so no adapter notification is
                // needed to show the new count and icon.
                v.setText(String.valueOf(model.getLike_num()));
                img.setBackgroundResource(model.getLiked() == 1 ?
                        R.drawable.global_buyer_likeed_icon :
                        R.drawable.global_buyer_like_icon);

                UIUtils.getInstance().hideLoading(context);
                ToastUtils.show(context, model.getLiked() == 1 ? "点赞成功" : "已取消点赞");
            }

            @Override
            public void onError(String requestCode, BaseBean resultData) {
                UIUtils.getInstance().hideLoading(context);
                ToastUtils.show(context, "点赞失败");
            }

            @Override
            public void onException(String requestCode, Exception e) {
                // An exception is handled exactly like a server error, with a null result.
                onError(requestCode, null);
            }
        });
    }

    /**
     * Works like toggleLike but for the author: opt 1 follows when author_liked is 0 and opt 0
     * unfollows, and success changes only the flag and the button text, since no follower count is
     * kept.
     */
    public void toggleFollow(VideoDetailBean model, TextView v) {

        int opt = Utils.isNotNull(model) && model.getAuthor_liked() == 0 ? 1 : 0;
        UIUtils.getInstance().showDefaultLoading(context);
        VideoCenter.likeAuthor(model.getAuthor_id(), opt, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestCode, BaseBean resultData, Object tag) {
                if (model.getAuthor_liked() == 0){
                    model.setAuthor_liked(1);
                }else {
                    model.setAuthor_liked(0);
                }
                v.setText(model.getAuthor_liked() == 1 ?
                        "已关注" :
                        "关注");
                UIUtils.getInstance().hideLoading(context);
                if( model.getAuthor_liked() == 1){
                    ToastUtils.show(context,  "关注成功");
                }else {
                    ToastUtils.show(context,  "已取消关注");
                }
            }

            @Override
            public void onError(String requestCode, BaseBean resultData) {
                UIUtils.getInstance().hideLoading(context);
                ToastUtils.show(context, "关注失败");
            }

            @Override
            public void onException(String requestCode, Exception e) {
                onError(requestCode, null);
            }
        });
    }

    /**
     * Adds one to review_num of each loaded item whose id equals the event's video id, for example
     * 7 becomes 8, then writes that count into the first visible row. If no item matches,
     * commentCount stays null and no view is touched.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CommentResultEvent event) {
        String commentCount = null;
        if(Utils.hasElements(beanList)) {
            for (VideoDetailBean item : beanList) {
                // item.getId() is dereferenced, so every item in the list needs a non-null id.
                if (item.getId().equals(event.video_id)) {
                    item.setReview_num(item.getReview_num() + 1);
                    commentCount = String.valueOf(item.getReview_num());
                }
            }
        }
        // Only the first visible row's view is patched; other rows show the new count the next
        // time they bind, because the item itself was already updated.
        int first = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(first);
        if(Utils.isNotNull(view) && commentCount != null){
            TextView t =  view.findViewById(R.id.commemt_count_tv);
            t.setText(commentCount);
        }
    }

    /**
     * Gives every listed view the same item as its tag so the shared onClick can recover it.
     */
    private void setTagForViews(VideoDetailBean videoDetailBean, View...views){
        for (View v:views){
            v.setTag(videoDetailBean);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever hasElements finds no items, so nothing is bound before a list
        // is supplied.
        return Utils.hasElements(beanList) ? beanList.size() : 0 ;
    }

    /**
     * Pairs with the registration in the constructor, and the owner must call it once the adapter
     * is discarded.
     */
    public void unregister(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * The constructor fills these public fields through ButterKnife.bind, so every id must exist
     * in item_video_detail or holder creation fails.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {

        @BindView(R.id.root_view)
        public ViewGroup root_view;

        @BindView(R.id.not_logged_group)
        public View not_logged_group;
        @BindView(R.id.say_layout)
        public View say_layout;
        @BindView(R.id.product_detail)
        public View product_detail;
        @BindView(R.id.video_view)
        public WSImageView videoView;

        @BindView(R.id.member_img)
        public WSImageView member_img;
        @BindView(R.id.member_name)
        public TextView member_name;
        @BindView(R.id.follow_btn)
        public TextView follow_btn;
        @BindView(R.id.content_tv)
        public TextView content_tv;

        @BindView(R.id.icon_iv)
        public WSImageView icon_iv;
        @BindView(R.id.name_tv)
        public TextView name_tv;
        @BindView(R.id.price_tv)
        public TextView price_tv;

        @BindView(R.id.like_img)
        public ImageView like_img;
        @BindView(R.id.like_count_tv)
        public TextView like_count_tv;
        @BindView(R.id.commemt_img)
        public ImageView commemt_img;
        @BindView(R.id.commemt_count_tv)
        public TextView commemt_count_tv;
        @BindView(R.id.share_img)
        public ImageView share_img;
        @BindView(R.id.share_count_tv)
        public TextView share_count_tv;

        @BindView(R.id.cps_share_tv)
        public TextView cps_share_tv;
        public ViewHolderList(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

}
