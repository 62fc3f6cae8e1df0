/*
 * Shows a vertically paged list of videos from a search and plays the current page with one shared
 * list player, whose view is moved into whichever item is selected. The launch extras give the
 * search ids, the start index, the counts and the keyword. initData builds the list, sets up the
 * player, hooks the pager callbacks and then loads the first page. Each loaded batch is added to
 * the player by url and id and appended to videoList in the same order, so list positions and
 * player entries line up. Pager events, lifecycle callbacks and taps drive playItem, stopPlayback
 * and the pause/resume pair, while isPaused and hidden decide whether a prepared video is started.
 */
package com.a5.mobile.activity.mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.VideoDetailAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.video.VideoCenter;
import com.a5.mobile.lib.network.datamodellib.video.bean.VideoDetailBean;
import com.a5.mobile.lib.network.datamodellib.video.bean.VideoListRespone;
import com.a5.mobile.widget.PagerLayoutManager;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.a5.mobile.widget.video.VideoQuality;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's listener for taps and pause requests and as the refresh layout's
 * load-more and refresh listener.
 */
public class MediaPlayerActivity extends BaseActivity
        implements VideoDetailAdapter.VidoeItemOnClickListener, SwipeRefreshLayout.OnLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list_refresh_view)
    WSRefreshLayout mWSRefreshLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;

    @BindView(R.id.back)
    public View back;
    VideoDetailAdapter adapter;

    /**
     * currentPosition is the page now playing and must still hold the previous page when playItem
     * runs. lastPosition holds the page that was released, or -1 if none has been released.
     * startIndex is the page to open on, and totalCount is the page size used after the first
     * load.
     */
    private int currentPosition, startIndex, lastPosition,totalCount;

    /**
     * Set from the intent and sent only with the first search; any successful response clears it.
     */
    String currentSearchIds = null;
    private ArrayList<VideoDetailBean> videoList = new ArrayList<>();
    /**
     * Offset of the next search request; it starts at 0 and is advanced only in handleLoadResult.
     */
    private int requestOffset = 0;
    /**
     * initRecyclerView overwrites this with offset + count for the first request; after that it
     * equals totalCount.
     */
    private int pageSize = 20;
    private String keyword = null;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private PagerLayoutManager layoutManager;

    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.content_layout)
    View content_layout;

    private AliListPlayer aliPlayer;
    private TextureView textureView;
    private View playerView;
    private ImageView playIconView;
    /**
     * isPaused is set by pausePlayback and cleared by playItem and resumePlayback. hidden starts
     * true and changes only through setHidden. Both gate the start call in onPrepared.
     */
    private boolean isPaused = false;
    private boolean hidden = true;

    private String tag = MediaPlayerActivity.class.getSimpleName();

    /**
     * The position to open on, the ids, the per-page count, the offset already loaded and the
     * keyword become extras that initRecyclerView reads back.
     */
    public static void start(Context context, int currentPosition, String searchIds,int totalCount,int offset,String keyword) {
        Intent starter = new Intent(context, MediaPlayerActivity.class);
        starter.putExtra("ids", searchIds);
        starter.putExtra("currentIndex", currentPosition);
        starter.putExtra("count",totalCount);
        starter.putExtra("offset",offset);
        starter.putExtra("keyword",keyword);
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mediaplayer;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        getToolbar().setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: the layout manager must exist before initPagerListener attaches to it,
        // and the player must exist before loaded urls are added to it in handleLoadResult.
        initRecyclerView();
        initPlayer();
        initPagerListener();
        loadVideos(false);
    }

    private void initRecyclerView() {
        if (Utils.isNotNull(getIntent()) && Utils.isNotEmpty(getIntent().getStringExtra("ids"))) {
            currentSearchIds = getIntent().getStringExtra("ids");
        }
        startIndex = getIntent().getIntExtra("currentIndex", 0);
        int offset = getIntent().getIntExtra("offset",0);
        totalCount = getIntent().getIntExtra("count",0);
        requestOffset = 0;
        // For example, offset 20 and count 20 make the first request fetch 40 items from offset 0,
        // which covers the page the caller opened.
        pageSize = offset + totalCount;
        keyword = getIntent().getStringExtra("keyword");

        layoutManager = new PagerLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(true);
        adapter = new VideoDetailAdapter(this, startIndex, layoutManager, this);
        adapter.setBeans(videoList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off; only load-more is wired, to onLoadMore.
        mWSRefreshLayout.setHasRefresh(false);
        mWSRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initPlayer() {
        // The player view is inflated once here and then moved into the selected item's root_view
        // by playItem.
        playerView = View.inflate(this, R.layout.layout_player_view, null);
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoClick();
            }
        });
        textureView = playerView.findViewById(R.id.video_textureview);
        playIconView = playerView.findViewById(R.id.iv_play_icon);

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            // Kept so the old wrapping Surface can be released when a new texture becomes
            // available.
            private Surface playerSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (playerSurface != null) {
                    playerSurface.release();
                }
                Surface texture = new Surface(surface);
                playerSurface = texture;
                if (aliPlayer != null) {
                    // Gives the new surface to the player and redraws, so the current frame shows
                    // right away.
                    aliPlayer.setSurface(texture);
                    aliPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (aliPlayer != null) {
                    aliPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }

        });

        aliPlayer = AliPlayerFactory.createAliListPlayer(this);
        setPreloadCount(1);           //预加载一个视频
        aliPlayer.enableLog(true);
        PlayerConfig config = aliPlayer.getConfig();
        // Clears the last frame on stop, so a stopped video leaves no image when the view moves to
        // another item.
        config.mClearFrameWhenStop = true;
        aliPlayer.setConfig(config);
        aliPlayer.setLoop(true);
        aliPlayer.setAutoPlay(true);
        aliPlayer.setPreloadCount(2);

        aliPlayer.setDefinition(VideoQuality.PLAY.getValue());
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The scale mode comes from the first track with the play definition. A 720x1280
                // video gives 0.5625, which is below 0.6, so it fills the view. A 1280x720 video
                // gives 1.78, so it is fitted inside the view.
                List<TrackInfo> tracks = aliPlayer.getMediaInfo().getTrackInfos();
                for (TrackInfo info : tracks) {
                    if (info.getVodDefinition().equals(VideoQuality.PLAY.getValue())) {
                        if ((float) info.getVideoWidth() / info.getVideoHeight() < 0.6F) {
                            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                        } else {
                            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                        }
                        break;
                    }
                }

                // Starts only if the user has not paused and setHidden(false) has run.
                if (!isPaused && !hidden) {
                    Log.e(tag,"onPrepared--");
                    aliPlayer.start();
                }
            }
        });
        aliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Once the first frame renders, the item's videoView is hidden so that the player
                // view beneath it shows.
                VideoDetailAdapter.ViewHolderList holder = (VideoDetailAdapter.ViewHolderList) mRecyclerView.findViewHolderForLayoutPosition(currentPosition);
                if (holder != null) {
                    holder.videoView.setVisibility(View.GONE);
                }

            }
        });
    }

    private void initPagerListener() {
        layoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.e(tag, "onInitComplete mCurrentPosition= " + currentPosition);
                // The first visible position wins once layout is done. A result of -1 means
                // nothing is visible, and then the earlier currentPosition is kept.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position != -1) {
                    currentPosition = position;
                }

                // The distance is 0 here, so playItem moves the player to the item by its id.
                playItem(currentPosition);
                lastPosition = -1;

                Log.e(tag, "onInitComplete mCurrentPosition= " + currentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the playing page is stopped. lastPosition remembers it, so selecting the
                // same page again plays it again.
                if (currentPosition == position) {
                    lastPosition = position;
                    stopPlayback();

                    VideoDetailAdapter.ViewHolderList holder = (VideoDetailAdapter.ViewHolderList) mRecyclerView.findViewHolderForLayoutPosition(position);
                    if (holder != null) {
                        // The player view was just removed from this item, so its own videoView is
                        // shown again.
                        holder.videoView.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // Skips a repeat selection of the playing page unless that page was released in
                // between. For example, with current 3 and 3 released (lastPosition 3), selecting
                // 3 plays it again.
                if (currentPosition == position && lastPosition != position) {
                    return;
                }
                playItem(position);
                currentPosition = position;
            }
        });
    }

    /**
     * Detaches the shared player view from its item, stops the player and clears its surface. The
     * next playItem attaches the view again, and the texture listener sets a new surface once the
     * texture is available.
     */
    private void stopPlayback() {
        ViewParent parent = playerView.getParent();
        if (parent != null && parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(playerView);
        }
        aliPlayer.stop();
        aliPlayer.setSurface(null);
    }

    private void playItem(int position) {
        // Any out-of-range position is ignored, and so is every position while videoList is empty.
        if (position < 0 || position >= videoList.size()) {
            return;
        }

        VideoDetailBean bean = videoList.get(position);
        playIconView.setVisibility(View.GONE);
        isPaused = false;
        // The holder is null if the item is not laid out yet. The player view then stays detached,
        // but the player still moves to the item.
        VideoDetailAdapter.ViewHolderList holder = (VideoDetailAdapter.ViewHolderList) mRecyclerView.findViewHolderForLayoutPosition(position);
        ViewParent parent = playerView.getParent();
        if (parent != null && parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(playerView);
        }
        if (holder != null) {
            // Index 0 places the player view beneath the item's other children, such as videoView,
            // which onRenderingStart hides.
            holder.root_view.addView(playerView, 0);
        }

        // neighbouring items use the list player's next/prev, others are addressed by id
        int distance = position - currentPosition;
        // For example, going from 4 to 5 gives distance 1 and moveToNext, while going from 4 to 9
        // addresses item 9 by id. Callers must update currentPosition only after this call.
        if (distance == 1) {
            aliPlayer.moveToNext();
        } else if (distance == -1) {
            aliPlayer.moveToPrev();
        } else {
            // The bean's id matches the id that handleLoadResult passed to addUrl.
            aliPlayer.moveTo(bean.getId());
        }

    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshLayout) {
        // true marks the load as load-more, so handleLoadResult scrolls to the end of the old
        // items rather than to startIndex.
        loadVideos(true);
        return true;
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        return false;
    }

    public void loadVideos(final boolean dialog) {
        // handleLoadResult ends this loading dialog with showSuccessView on every outcome.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        VideoCenter.searchVideos(keyword, null, currentSearchIds, requestOffset, pageSize, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String url, BaseBean baseBean, Object o) {
                VideoListRespone respone = null;
                if (Utils.isNotNull(o) && o instanceof VideoListRespone) {
                    respone = (VideoListRespone) o;
                }

                currentSearchIds = null;
                // Result codes: 1 means new videos, 2 means an empty or unusable response, and 3
                // means an error or exception.
                int result = 1;
                ArrayList<VideoDetailBean> addBeans = null;
                if (Utils.isNotNull(respone) && Utils.hasElements(respone.videos)) {
                    result = 1;
                    addBeans = respone.videos;
                } else {
                    result = 2;
                }

                handleLoadResult(result, addBeans, dialog);

            }

            @Override
            public void onError(String url, BaseBean baseBean) {
                handleLoadResult(3, null, dialog);
            }

            @Override
            public void onException(String url, Exception e) {
                // An exception is handled like an error and ends in result 3.
                onError(url, null);
            }
        });
    }

    private void handleLoadResult(final int result, ArrayList<VideoDetailBean> addBeans, boolean dialog) {
        showSuccessView(LoadingUiType.DIALOGTOAST);

        switch (result) {
            case 1:
                if (isRefreshing) {
                    requestOffset = 1;
                    isRefreshing = false;
                } else {
                    // With launch offset 20 and count 20, the first load fetches 40 items from 0,
                    // so the next offset becomes 40 with page size 20. Each later success adds 20,
                    // giving 60, 80 and so on.
                    if (requestOffset == 0) {
                        requestOffset = pageSize;
                    } else {
                        requestOffset += totalCount;
                    }

                    pageSize = totalCount;
                    isLoadingMore = false;
                }

                if (Utils.hasElements(addBeans)) {
                    if (aliPlayer != null) {
                        // Urls are added in videoList order, keyed by id, so moveToNext,
                        // moveToPrev and moveTo(id) all follow list positions.
                        for (VideoDetailBean bean : addBeans) {
                            String url = bean.getVideo_url();
                            String title = bean.getId();
                            aliPlayer.addUrl(url, title);
                        }
                    }
                    videoList.addAll(addBeans);
                    adapter.notifyDataSetChanged();
                }

                // The first load scrolls to the launch position. A load-more scrolls to the last
                // item before the new batch: 40 old items plus 20 new ones gives position 39.
                if (!dialog) {
                    mRecyclerView.scrollToPosition(startIndex);
                }else{
                    mRecyclerView.scrollToPosition(videoList.size() - addBeans.size() - 1);
                }

                // Only the first successful load starts playback directly, at startIndex; later
                // pages rely on the pager callbacks.
                if (firstLoad){
                    firstLoad = false;
                    currentPosition = startIndex;
                    playItem(startIndex);
                }

                mWSRefreshLayout.reset();
                // A non-empty batch keeps load-more on, and case 2 turns it off.
                mWSRefreshLayout.setHasMore(true);
                break;
            case 2:
                if (isLoadingMore) {
                    isLoadingMore = false;
                } else {
                    isRefreshing = false;
                }
                mWSRefreshLayout.reset();
                mWSRefreshLayout.setHasMore(false);
                break;
            case 3:
                isRefreshing = false;
                isLoadingMore = false;
                mWSRefreshLayout.reset();
                // An error hides the list and shows the empty view, even if earlier pages had
                // loaded.
                mRecyclerView.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * Set to false after the first successful load, so startIndex is played this way only once.
     */
    boolean firstLoad =true;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The list player is released when the window detaches.
        aliPlayer.release();
    }

    private void pausePlayback() {
        isPaused = true;
        playIconView.setVisibility(View.VISIBLE);
        aliPlayer.pause();
    }

    private void resumePlayback() {
        isPaused = false;
        playIconView.setVisibility(View.GONE);
        aliPlayer.start();
    }

    /**
     * hidden also gates the start in onPrepared, so while it is true, newly prepared videos are
     * not started by that call.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (hidden) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    @Override
    public void onVideoClick() {
        // Each tap on the player view switches between paused, with the play icon shown, and
        // playing.
        if (isPaused) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    @Override
    public void pauseVideo(boolean pause) {
        if (!pause) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    public void setPreloadCount(int num) {
        aliPlayer.setPreloadCount(num);
    }

    @Override
    protected void onDestroy() {
        if (Utils.hasElements(videoList)) {
            videoList.clear();
        }

        adapter.unregister();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and clears isPaused, so a pause made by a tap does not last through
        // a trip to the background.
        resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping detaches the player view and clears the surface, and onStart later re-attaches
        // it and plays the current item again.
        stopPlayback();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start videoList is still empty, so playItem returns at once. On later
        // starts the distance is 0, so the item is addressed by id.
        playItem(currentPosition);
    }
}
