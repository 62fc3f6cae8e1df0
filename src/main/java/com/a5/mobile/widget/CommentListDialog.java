/*
 * Shows a bottom-anchored dialog listing the reviews of one video, fetched as a first page of up
 * to ten entries. The constructor inflates the layout, binds the annotated fields, builds the
 * dialog window and runs initViews, which wires the click handlers and starts the first load; the
 * network callback then fills the list or shows the empty view. showDialog registers the instance
 * on the default EventBus so that a CommentResultEvent triggers a reload, and both hideDialog and
 * cancelling the dialog unregister it.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.CommentListAdapter;
import com.a5.mobile.data.event.CommentResultEvent;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.video.VideoCenter;
import com.a5.mobile.lib.network.datamodellib.video.bean.ReviewBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论弹窗
 */
public class CommentListDialog implements View.OnClickListener {

    private Context context;

    private Dialog dialog;

    @BindView(R.id.parent_layout)
    View parent_layout;

    @BindView(R.id.content_layout)
    View content_layout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.close_btn)
    View mCloseBtn;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.title_left_tv)
    TextView mTitleLeftTv;

    @BindView(R.id.add_btn)
    View add_btn;

    @BindView(R.id.header_classification_ll)
    View header_classification_ll;

    private CommentListAdapter adapter;

    private String videoId;

    /**
     * Builds and shows the dialog in one step; the new instance is not returned to the caller.
     */
    public static void show(Context context, String videoId) {
        new CommentListDialog(context, videoId).showDialog();
    }

    public CommentListDialog(Context context, String videoId) {
        this.context = context;
        this.videoId = videoId;
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_list, null);
        // Binding has to happen before initViews, which dereferences every bound field.
        ButterKnife.bind(this, view);
        dialog = new Dialog(context, R.style.dialog);
        // Cancelling the dialog does not pass through hideDialog, so the EventBus registration is
        // dropped here instead.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                EventBus.getDefault().unregister(CommentListDialog.this);
            }
        });
        Window window = dialog.getWindow();
        dialog.getWindow().setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        // 设置弹出的位置大小
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width and height sized to the content, placed at the bottom by the gravity
        // set above.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initViews();
    }


    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mCloseBtn.setOnClickListener(this);
        add_btn.setOnClickListener(this);
        header_classification_ll.setOnClickListener(this);
        parent_layout.setOnClickListener(this);
        // content_layout gets this listener but has no case in onClick, so a tap inside the panel
        // is consumed and does nothing rather than reaching parent_layout, whose tap closes the
        // dialog.
        content_layout.setOnClickListener(this);
        loadComments();
    }

    public void loadComments() {
        // Requests offset 0 and count 10, so at most the first ten reviews are shown; each reload
        // builds a new adapter instead of appending.
        VideoCenter.getReviews(videoId, 0, 10, new HttpEngine.CallBack<List<ReviewBean>>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, List<ReviewBean> reviewBeen) {
                showComments(reviewBeen);
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                showComments(null);
            }

            @Override
            public void onException(String s, Exception e) {
                // Exceptions are routed to onError, so both kinds of failure end in
                // showComments(null) and the empty state.
                onError(s, null);
            }
        });
    }

    private void showComments(List<ReviewBean> reviewBeen) {
        // The title shows the size of the returned list, e.g. 7 reviews give "共7条"; otherwise the
        // list is hidden, the empty view shown and the count reads "共 0 条".
        if (Utils.hasElements(reviewBeen)) {
            adapter = new CommentListAdapter(context, reviewBeen);
            mTitleLeftTv.setText("共" + reviewBeen.size() + "条");
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mTitleLeftTv.setText("共 0 条");
        }
    }


    /**
     * POSTING mode runs this on whichever thread posts the event, and it is only reached while
     * this instance is registered, between showDialog and hideDialog or cancel.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CommentResultEvent event) {
        loadComments();
    }

    @Override
    public void onClick(View view) {
        // add_btn also has this listener but no case here, so its clicks fall through; the header
        // row opens the add-comment dialog for the same video.
        switch (view.getId()) {
            case R.id.parent_layout:
            case R.id.close_btn:
                hideDialog();
                break;
            case R.id.header_classification_ll:
                CommentAddDialog.show(context, videoId);
                break;
        }
    }


    public void showDialog() {
        try {
            // Any exception from registering or showing is logged and not rethrown.
            EventBus.getDefault().register(this);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    public void hideDialog() {
        try {
            // dismiss does not fire the cancel listener, so on this path the unregister here is
            // the only one.
            EventBus.getDefault().unregister(this);
            if (Utils.isNotNull(dialog.isShowing())) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }
}
