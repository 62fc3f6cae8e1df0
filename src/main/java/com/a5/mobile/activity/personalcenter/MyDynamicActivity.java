package com.a5.mobile.activity.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.identification.IdentificationNotificationActivity;
import com.a5.mobile.activity.identification.MyIdentificationCommentListActivity;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.data.event.MessageCountUpdateEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.lib.network.datamodellib.user.message.MessageCountBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人页-我的动态 页面
 */
public class MyDynamicActivity extends BaseActivity {
    @BindView(R.id.mc_my_likes_comment_count_tv)
    TextView mCommentMessageCountTv;
    @BindView(R.id.my_comment_number_tv)
    TextView myCommentNumberTv;

    private boolean needUpdateCount = false;

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * clearTop only adds FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs in order to
     * start an activity. No flag that clears the back stack is set.
     */
    public static void start(Context context, boolean clearTop) {
        Intent intent = new Intent(context, MyDynamicActivity.class);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageId() {
        return "News";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_dynamic;
    }


    @Override
    protected void initViews() {
        setTitle(getString(R.string.message_center_my_dynamic));
        // The count request waits until the badge view has been laid out. How often it repeats
        // depends on ViewTreeObserverUtils.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mCommentMessageCountTv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                requestMessageCount();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both badges start hidden and only appear once the server returns a count above zero.
        showCount(0, mCommentMessageCountTv);
        showCount(0, myCommentNumberTv);
    }

    @OnClick({R.id.message_center_buy_goods, R.id.message_center_my_comment, R.id.message_center_my_likes_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            //关注商品页面打开
            case R.id.message_center_buy_goods:
                MyFollowCommodityActivity.start(this);
                MobclickAgent.onEvent(view.getContext(), "10224");
                break;
            case R.id.message_center_my_comment:
                //评论页面打开
                showCount(0, myCommentNumberTv);
                // The badge was hidden just above, with no server call, so it disappears as soon
                // as this list opens.
                MyIdentificationCommentListActivity.launchMyCommentList(this, false);
                MobclickAgent.onEvent(view.getContext(), "10225");
                break;
            case R.id.message_center_my_likes_comment:
                //新增评论点赞页面
                showCount(0, mCommentMessageCountTv);
                // The badge was hidden just above, with no server call, so it disappears as soon
                // as this page opens.
                IdentificationNotificationActivity.launch(this);

                MobclickAgent.onEvent(view.getContext(), "10226");
                break;
            default:
                break;
        }
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts at most one update per pending flag. Clearing the flag stops later resumes from
        // posting again.
        if (needUpdateCount) {
            Bus.getEventBus().post(new MessageCountUpdateEvent());
            needUpdateCount = false;
        }
    }

    /**
     * Zero or a negative count hides the view and leaves its old text. Counts 1 to 99 show as they
     * are, and anything above 99 shows "99+", e.g. 150 gives "99+".
     */
    private void showCount(int count, TextView textView) {
        if (count > 0) {
            if (count > 99) {
                textView.setText("99+");
            } else {
                textView.setText(String.valueOf(count));
            }
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }


    private void requestMessageCount() {
        GlobalBuyerBiz.getMessageCount(new HttpEngine.SimpleCallBack<MessageCountBean>() {

            @Override
            public void onSuccess(String url, BaseBean baseBean, MessageCountBean data) {
                // The callback can arrive after the activity has started finishing, and then the
                // views are left alone. Null data hides both badges.
                if (!isFinishing()) {
                    showCount(data != null ? data.getUnReadCount() : 0, mCommentMessageCountTv);
                    showCount(data != null ? data.getArticle_total_count() : 0, myCommentNumberTv);
                }
            }
        });

    }
}
