/*
 * Shows a bottom-anchored, full-width dialog for writing a comment on the video whose ID it holds.
 * The add button and the keyboard's search action both go through validateAndSubmit, which rejects
 * blank text and otherwise calls submitComment. On success it shows a toast, posts a
 * CommentResultEvent for the video on EventBus, and closes. On an error or exception it shows a
 * failure toast and closes.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.data.event.CommentResultEvent;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.video.VideoCenter;

import org.greenrobot.eventbus.EventBus;

public class CommentAddDialog implements View.OnClickListener {

    @BindView(R.id.search_edit)
    public EditText editText;
    @BindView(R.id.add_btn)
    View addBtn;

    private Dialog dialog;
    private Context context;
    String videoId;

    /**
     * Builds a new dialog on each call; nothing keeps the instance after it is shown.
     */
    public static void show(Context context,String videoId) {
        new CommentAddDialog(context,videoId).showDialog();
    }

    public CommentAddDialog(Context context, String videoId) {
        this.context = context;
        this.videoId = videoId;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.commet_add, null);
        // Must run before the listeners below, because editText and addBtn stay null until they
        // are bound.
        ButterKnife.bind(this, contentView);
        dialog = new Dialog(context, R.style.dialog_soft);
        Window window = dialog.getWindow();
        dialog.getWindow().setContentView(contentView);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attrsParams = window.getAttributes();
        // Together with bottom gravity, MATCH_PARENT width and WRAP_CONTENT height make the dialog
        // a full-width sheet sized to its content.
        attrsParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrsParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrsParams);
        addBtn.setOnClickListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //判断是否点击了键盘搜索键
                    validateAndSubmit();
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Does no blank check itself, so callers go through validateAndSubmit; the trimmed text is
     * read at the moment of the call.
     */
    public void submitComment() {
        VideoCenter.addReview(videoId, editText.getText().toString().trim(), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean BaseBean, Object UIDisplayer) {
                ToastUtils.showToast(context,"评论成功" );
                EventBus.getDefault().post(new CommentResultEvent(videoId));
                dismissDialog();
            }

            @Override
            public void onError(String tag, BaseBean BaseBean) {
                ToastUtils.showToast(context, "评论失败");
                dismissDialog();
            }

            @Override
            public void onException(String tag, Exception e) {
                // Exceptions share the error path, so the user sees the same failure toast and the
                // dialog closes.
                onError(tag, null);

            }
        });
    }

    private void validateAndSubmit() {
        // The text is trimmed first, so input of only spaces counts as empty and shows the prompt
        // instead of submitting.
        if (Utils.isNotEmpty(editText.getText().toString().trim())) {
            submitComment();
        } else {
            ToastUtils.showToast(context, "请填写评论");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                validateAndSubmit();
                break;
        }
    }

    public void showDialog() {
        // Skips show when the dialog is already visible; any exception is logged rather than
        // thrown.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    /**
     * Any exception raised while dismissing is logged, not thrown.
     */
    public void dismissDialog() {
        try {
            if (Utils.isNotNull(dialog.isShowing())) {//隐藏
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }
}
