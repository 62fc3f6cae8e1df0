/*
 * Shows the user's message channels in a vertical list, where each row's status can be toggled
 * between 1 and 0 and then saved. initData wires the adapter to the channels list, opens a loading
 * dialog and requests the channel list with this activity as the callback; a successful reply
 * appends the channels to the adapter. onItemClick flips a row's status in the adapter's list, and
 * the save control sends every channel's type mapped to its current status. Each network callback
 * path, for both loading and saving, closes the loading dialog.
 */
package com.a5.mobile.activity.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.NewsChannelAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.NewsChannelBean;
import com.a5.mobile.lib.network.datamodellib.user.NewsChannelResponse;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息频道
 */
public class NewsChannelActivity extends BaseActivity implements NewsChannelAdapter.NewsChannelSelectCallBack, HttpEngine.CallBack {

    private NewsChannelAdapter adapter = null;

    @BindView(R.id.news_channel_rv)
    public RecyclerView newsChannelRv;

    /**
     * This list is handed to the adapter in initData; server channels reach the screen only
     * through adapter.appendItems, and reads go through adapter.getChannels.
     */
    private List<NewsChannelBean> channels = new ArrayList<>();

    public static void start(Context context) {
        // Ordinary start without the new-task flag.
        startNewTask(context, false);
    }

    public static void startNewTask(Context context, boolean isNewTask) {
        Intent intent = new Intent(context, NewsChannelActivity.class);
        if (isNewTask) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so callers in that case pass true.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_channel;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.news_channel_tv);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new NewsChannelAdapter(this, channels);
        adapter.setSelectCallBack(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newsChannelRv.setLayoutManager(linearLayoutManager);
        newsChannelRv.setAdapter(adapter);
        //获取频道列表
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // The reply comes back to this activity's onSuccess, onError or onException, each of which
        // closes the dialog opened above.
        PersonalCenter.getNewsChannels(this);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    @OnClick({R.id.news_channel_preservation})
    public void onModeClick(View v) {
        if (v.getId() == R.id.news_channel_preservation) {
            // Reads the adapter's current list, which includes the toggles made in onItemClick; this
            // local hides the field of the same name.
            List<NewsChannelBean> channels = adapter.getChannels();
            HashMap<String, String> param = new HashMap<>();
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            for (NewsChannelBean bean : channels) {
                // Each entry maps a channel type to its status as text, for example type "a" with
                // status 1 becomes "a" -> "1"; if two channels share a type, the later one's
                // status wins.
                param.put(bean.getType(), String.valueOf(bean.getStatus()));
            }
            // A separate anonymous callback keeps save results out of the activity's own
            // onSuccess, which would otherwise try to read them as a channel list.
            PersonalCenter.updateNewsChannels(param, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String tag, BaseBean baseBean, Object object) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(R.string.news_channel_preservation_toast);
                }

                @Override
                public void onError(String tag, BaseBean baseBean) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(baseBean.getMsg());
                }

                @Override
                public void onException(String tag, Exception e) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
            });
        }
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onSuccess(String tag, BaseBean baseBean, Object object) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Any other result type only closes the dialog.
        if (object instanceof NewsChannelResponse) {
            NewsChannelResponse response = (NewsChannelResponse) object;
            // An empty channel list leaves the rows as they are.
            if (!CollectionUtils.isEmpty(response.getChannelsList())) {
                adapter.appendItems(response.getChannelsList(), true);
            }
        }
    }

    @Override
    public void onError(String tag, BaseBean baseBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String tag, Exception e) {
        // Exceptions close the dialog without any message to the user.
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    public void onItemClick(int position) {
        // Status 1 becomes 0; any other value, including 0, becomes 1. The change is held only in
        // memory until the save control is tapped.
        if (adapter.getChannels().get(position).getStatus() == 1) {
            adapter.getChannels().get(position).setStatus(0);
        } else {
            adapter.getChannels().get(position).setStatus(1);
        }
        // Only the toggled row is redrawn.
        adapter.notifyItemChanged(position);
    }

}
