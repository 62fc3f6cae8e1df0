/*
 * Shows one author's profile: name, like and fan counts, follow state, avatar, and a three-column
 * grid of the author's videos, each of which opens the player. The author id arrives as an intent
 * extra set by start. initData fetches the author detail, and showAuthor fills the views from the
 * shared author field. The follow button sends the opposite of the current follow state, and a
 * successful change reloads the whole page so the label and counts come from the server.
 */
package com.a5.mobile.activity.mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.datamodellib.video.VideoCenter;
import com.a5.mobile.lib.network.datamodellib.video.bean.AuthorRespone;
import com.a5.mobile.lib.network.datamodellib.video.bean.VideoDetailBean;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;
import java.util.List;

public class AuthorHomeActivity extends BaseActivity {

    /**
     * The "author_id" key must match the one read in initData; a null id is passed along as is.
     */
    public static void start(Context context, String authorId) {
        Intent intent = new Intent(context, AuthorHomeActivity.class);
        intent.putExtra("author_id", authorId);
        context.startActivity(intent);
    }

    @BindView(R.id.back)
    public View back;

    @BindView(R.id.member_img)
    public WSImageView member_img;

    @BindView(R.id.member_name)
    public TextView member_name;

    @BindView(R.id.follow_btn)
    public TextView follow_btn;

    @BindView(R.id.like_count_tv)
    public TextView like_count_tv;

    @BindView(R.id.fans_count_tv)
    public TextView fans_count_tv;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_author;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        // The layout carries its own back view, so the base toolbar is hidden and the back click
        // below just finishes the page.
        getToolbar().setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs a signed-in user: a missing or empty access token opens login
                // instead of sending the request.
                if (Utils.isNotEmpty(UserCenterUtil.getAccessToken())) {
                    toggleFollow();
                } else {
                    LoginActivity.launch(AuthorHomeActivity.this);
                }
            }
        });

    }

    @Override
    protected void onLeftAction() {

    }

    /**
     * Set once in initData and reused by both requests, so reloads and follow toggles always
     * target the same author.
     */
    String authorId;

    @Override
    protected void initData(Bundle bundle) {
        authorId = getIntent().getStringExtra("author_id");

        loadAuthor();
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    /**
     * Stays null until a response carries a body. A later failed load keeps the previous value, so
     * showAuthor re-renders the last good author.
     */
    private AuthorRespone author = null;

    public void loadAuthor() {
        // showAuthor closes this dialog, and every callback path reaches it: success, error and
        // exception alike.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);

        VideoCenter.getAuthorDetail(authorId, 0, 100, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String responeId, BaseBean respone, Object originBean) {
                // A success with no body leaves author unchanged rather than clearing it.
                if (Utils.isNotNull(originBean)) {
                    author = (AuthorRespone) originBean;
                }

                showAuthor();
            }

            @Override
            public void onError(String responeId, BaseBean respone) {
                showAuthor();
            }

            @Override
            public void onException(String responeId, Exception error) {
                // Exceptions take the error path with no response bean, which still closes the
                // loading dialog through showAuthor.
                onError(responeId, null);
            }
        });
    }

    private void showAuthor() {
        // The dialog is dismissed before the null check, so a missing author still leaves a usable
        // screen, just with empty views.
        showSuccessView(LoadingUiType.DIALOGTOAST);

        if(Utils.isNotNull(author)) {

            member_name.setText(author.name);
            // Prefixing an empty string turns the number into text; passing an int to setText
            // would be read as a string resource id.
            like_count_tv.setText("" + author.total_video_liked);
            fans_count_tv.setText("" + author.like_num);
            // Only a value of 1 counts as followed and shows "已关注"; any other value shows the
            // follow label.
            follow_btn.setText(author.author_liked == 1 ? "已关注" : "关注");

            if(Utils.isNotEmpty(author.image)) {
                QcsImageLoader.getInstance().displayImageWithSize(author.image, member_img, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            }

            // A missing or empty video list leaves the grid as it was.
            if(Utils.hasElements(author.videos)) {
                // Three columns match the cell width of a third of the screen computed in
                // onBindViewHolder.
                GridLayoutManager picGridLayoutManager = new GridLayoutManager(this, 3);
                picGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerview.setHasFixedSize(true);
                recyclerview.setLayoutManager(picGridLayoutManager);
                VideoListAdapter adapter = new VideoListAdapter(author.videos);
                recyclerview.setAdapter(adapter);
            }
        }
    }


    public void toggleFollow() {
        int targetValue = 1;
        if(Utils.isNotNull(author)) {
            // A value of 0 requests follow (1); any other value, such as 1, requests unfollow (0).
            // With no author loaded yet, it defaults to follow.
            targetValue = (author.author_liked == 0 ? 1 : 0);
        }
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);

        // Copied to a final local so the callback can pick the toast that matches the value sent.
        final int finalTargetValue = targetValue;
        VideoCenter.likeAuthor(authorId, targetValue, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String responeId, BaseBean respone, Object originBean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);

                if(finalTargetValue == 1) {
                    ToastUtils.show(AuthorHomeActivity.this, "关注成功");
                } else {
                    ToastUtils.show(AuthorHomeActivity.this, "已取消关注");
                }
                // Reloading opens a new loading dialog and refreshes author_liked, so the next tap
                // sends the opposite value again.
                loadAuthor();
            }

            @Override
            public void onError(String responeId, BaseBean respone) {
                // On failure the page is not reloaded, so the button label and the author field
                // keep their state from before the tap.
                showSuccessView(LoadingUiType.DIALOGTOAST);

                ToastUtils.show(AuthorHomeActivity.this, "关注失败");
            }

            @Override
            public void onException(String responeId, Exception error) {
                onError(responeId, null);
            }
        });
    }

    /**
     * A non-static inner class, so it can inflate views with the activity and start the player
     * from it.
     */
    public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<VideoDetailBean> videos = new ArrayList<>();

        public VideoListAdapter(List<VideoDetailBean> vs) {
            // The given list is held by reference, not copied; the initial empty list is replaced
            // at once.
            videos = vs;
        }

        //内部类ViewHolder，类似ListView中的类ViewHolder这里的布局取一个简单的示例
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.like_count_tv)
            TextView like_count_tv;

            @BindView(R.id.image)
            WSImageView image;

            @BindView(R.id.like_img)
            ImageView like_img;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor fills the three fields once per inflated cell, before
                // any onBindViewHolder call.
                ButterKnife.bind(this, itemView);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            //RecyclerView能自动测量item的大小并完成布局，这里我们只需要写好item的布局文件就可以
            View v = LayoutInflater.from(AuthorHomeActivity.this).inflate(R.layout.item_author_video, viewGroup, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // onCreateViewHolder only creates this type, so the check always passes and serves to
            // narrow the declared type.
            if (viewHolder instanceof ViewHolder) {
                final ViewHolder holder = (ViewHolder) viewHolder;

                VideoDetailBean video = videos.get(i);

                holder.like_count_tv.setText("" + video.getLike_num());

                // Cells keep a 200:340 shape. For a 1080-pixel screen, w is 360 and h is 360 * 340
                // / 200 = 612, with integer division truncating.
                int w = BaseApplication.getInstance().screenWidth / 3;
                int h = w * 340 / 200;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        w,
                        h
                );
                // New RelativeLayout params are set on every bind, which assumes the image's
                // parent in the item layout is a RelativeLayout.
                holder.image.setLayoutParams(params);

                QcsImageLoader.getInstance().displayImageWithSize(video.getCover_img(), holder.image, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The captured video is the one bound at this position; a recycled holder
                        // gets a new listener on its next bind.
                        MediaPlayerActivity.start(AuthorHomeActivity.this, 0, video.getId(), 20, 0, null);
                    }
                });

            }

        }

        //返回RecyclerView的Item条目个数
        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the grid shows nothing rather than failing.
            return Utils.hasElements(videos) ? videos.size() : 0;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
