/*
 * Shows the user's unread message total and opens MyDynamicActivity or NewsChannelActivity from
 * its two rows. The count is fetched in reloadData, which onResume calls, so it is fetched again
 * on every return to the page, including the first showing after onCreate. The callback writes to
 * unreadCountTv, which initViews has already found, because BaseActivity calls initViews during
 * onCreate, before any onResume.
 */
package com.a5.mobile.activity.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.message.MessageCountBean;

/**
 * 消息中心: the unread count of all messages, the user's dynamic messages and the channel
 * settings.
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the unread total, and is hidden when that total is zero.
     */
    private TextView unreadCountTv;

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * newTask adds FLAG_ACTIVITY_NEW_TASK for callers whose context is not an Activity.
     */
    public static void start(Context context, boolean newTask) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected String getPageId() {
        return "MessageCenter";
    }

    @Override
    protected void initViews() {
        unreadCountTv = (TextView) findViewById(R.id.message_center_unread_tv);
        findViewById(R.id.message_center_dynamic_rl).setOnClickListener(this);
        findViewById(R.id.message_center_channel_rl).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.message_center_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    protected void reloadData() {
        // Only the success callback is overridden here.
        PersonalCenter.getAllMessageCount(new HttpEngine.SimpleCallBack<MessageCountBean>() {
            @Override
            public void onSuccess(String tag, BaseBean bean, MessageCountBean data) {
                // The request can finish after the user has left; a finishing page skips the view
                // update.
                if (!isFinishing()) {
                    // Example: 3 unread shows "3" and makes the label visible; a count of 0 or a
                    // null payload hides it.
                    int count = data != null ? data.getUnReadCount() : 0;
                    unreadCountTv.setText(String.valueOf(count));
                    unreadCountTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message_center_dynamic_rl) {
            MyDynamicActivity.start(this);
        } else if (v.getId() == R.id.message_center_channel_rl) {
            NewsChannelActivity.start(this);
        }
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
    }
}
