/*
 * Auto-plays and pauses video players inside RecyclerView items as the list scrolls. attachTo
 * registers a scroll listener. While the list scrolls, the listener pauses the player in the
 * leaving edge item once that player is more than half outside the list. When scrolling comes to
 * rest, it starts the first on-screen player if none is playing. currentPlayer tracks the player
 * this helper started, so resumePlayer, pausePlayer and stopPlayer act only on that player.
 * release must follow attachTo, because it dereferences the stored RecyclerView.
 */
package com.a5.mobile.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.widget.video.WSVideoPlayerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewVideoPlayHelper {

    /**
     * Id looked up inside each item view to find its player; items without a visible
     * WSVideoPlayerView of this id are ignored.
     */
    private int playerViewId;

    /**
     * Reused buffers for getLocationOnScreen, so isOutOfView allocates nothing on each scroll
     * event.
     */
    private int[] parentLocation = new int[2];
    private int[] childLocation = new int[2];

    private WSVideoPlayerView currentPlayer;

    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Time of the last scroll state change; the idle check measures from this, not from when
        // the scroll began.
        long lastScrollTime = System.currentTimeMillis();

        int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Example: SETTLING at 300 ms then IDLE at 1000 ms gives 700 > 500 and auto-plays;
                // IDLE at 600 ms gives 300 and does not. A repeated IDLE report fails the state
                // comparison.
                if (lastScrollState != newState && (System.currentTimeMillis() - lastScrollTime) > 500) {
                    if (AndroidUtils.canAutoPlay(recyclerView.getContext())) {
                        autoPlayVisible(recyclerView);
                    }
                }
            }
            lastScrollState = newState;
            lastScrollTime = System.currentTimeMillis();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getChildCount() > 0) {
                // When scrolling down (dy > 0) the top item is the one leaving, otherwise the
                // bottom one; a dy of 0 also checks the bottom item.
                View child = (dy > 0) ? recyclerView.getChildAt(0)
                        : recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                if (holder != null) {
                    releaseHolderPlayer(recyclerView, holder);
                }
            }
        }
    };

    public RecyclerViewVideoPlayHelper(int playerViewId) {
        this.playerViewId = playerViewId;
    }

    private void autoPlayVisible(RecyclerView recyclerView) {
        if (recyclerView.getChildCount() > 0) {
            // 在屏幕中的播放器列表
            List<WSVideoPlayerView> players = new ArrayList<>(recyclerView.getChildCount());

            // 正在播放的播放器
            WSVideoPlayerView availablePlayer = null;

            // 屏幕中是否有正在播放的播放器
            boolean isPlayingPlayerInScreen = false;

            for (int index = 0; index < recyclerView.getChildCount(); index++) {
                // 判断该子view是否包含播放器，如果是则找出来
                View child = recyclerView.getChildAt(index).findViewById(playerViewId);

                if (child != null && child.getVisibility() == View.VISIBLE && child instanceof WSVideoPlayerView) {
                    WSVideoPlayerView currentVideoPlayer = (WSVideoPlayerView) child;
                    players.add(currentVideoPlayer);
                    // Only the first playing player in layout order is remembered, even if several
                    // are playing.
                    if (!isPlayingPlayerInScreen && currentVideoPlayer.isPlaying()) {
                        isPlayingPlayerInScreen |= currentVideoPlayer.isPlaying();
                        availablePlayer = currentVideoPlayer;
                    }
                }
            }

            // When nothing is playing, the second condition is never evaluated, so isOutOfView is
            // not called with a null player.
            if (!isPlayingPlayerInScreen || isOutOfView(recyclerView, availablePlayer)) {
                if (availablePlayer != null) {
                    availablePlayer.stopPlayback();
                    currentPlayer = null;
                }

                // Starts the first player in layout order whose midpoint is inside the list; if
                // none qualifies, currentPlayer stays null or unchanged.
                for (WSVideoPlayerView player : players) {
                    if (!isOutOfView(recyclerView, player)) {
                        player.stopPlayback();
                        player.resumePlayback();
                        currentPlayer = player;
                        break;
                    }
                }
            }
        }
    }

    private void releaseHolderPlayer(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        View child = holder.itemView.findViewById(playerViewId);
        if (child != null) {
            if (child.getVisibility() == View.VISIBLE && child instanceof WSVideoPlayerView) {
                if (isOutOfView(recyclerView, child)) {
                    ((WSVideoPlayerView) child).pausePlayback();
                    // Forgets the player so that a later resumePlayer does not restart one that
                    // scrolled away.
                    if (child == currentPlayer) {
                        currentPlayer = null;
                    }
                }
            }
        }
    }

    /**
     * A child counts as out of view only when its vertical midpoint lies above the parent's top or
     * below its bottom, in screen coordinates with integer division. Example: parent top 200 and
     * child top 100 with height 150 gives (150 + 200) / 2 = 175 < 200, so out; a child top of 150
     * gives 225, so in view.
     */
    private boolean isOutOfView(View parentView, View childView) {
        boolean isOutOfView = false;
        parentView.getLocationOnScreen(parentLocation);
        childView.getLocationOnScreen(childLocation);

        int childViewHeight = childView.getMeasuredHeight();
        int parentViewHeight = parentView.getMeasuredHeight();

        if (childLocation[1] < parentLocation[1]) {
            // 在父容器上方
            if ((childViewHeight + childLocation[1] * 2) / 2 < parentLocation[1])
                isOutOfView = true;
        } else if (childLocation[1] + childViewHeight > parentLocation[1] + parentViewHeight) {
            // 在父容器下方
            if ((childViewHeight + childLocation[1] * 2) / 2 > parentLocation[1] + parentViewHeight)
                isOutOfView = true;
        }
        return isOutOfView;
    }

    public void resumePlayer() {
        if (currentPlayer != null) {
            currentPlayer.resumePlayback();
        }
    }

    public void pausePlayer() {
        if (currentPlayer != null) {
            currentPlayer.pausePlayback();
        }
    }

    public void stopPlayer() {
        if (currentPlayer != null) {
            currentPlayer.stopPlayback();
        }
    }

    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void release() {
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView = null;

        if (currentPlayer != null) {
            currentPlayer.stopPlayback();
        }
    }

}
