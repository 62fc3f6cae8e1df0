/*
 * Reads the clipboard for a share code, looks it up on the server and acts on the returned link.
 * Group-join links open at once; other links open after a confirm dialog. Opening a group-join
 * link is followed by a GroupSignalCheckEvent. If its signal matches the opened URL, group-buy
 * details are fetched and shown in a dialog that can start checkout. For logged-out users the
 * dialog opens login instead, and checkout follows on LoginSuccessEvent. Results reach the page
 * through OnCheckResumeCallBack: onCheckSignalSuccess after a dialog is shown, onCheckResume when
 * nothing is left to show.
 */
package com.a5.mobile.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.activity.groupbuy.GroupBuyInviteActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.settlement.SettlementActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.data.event.GroupSignalCheckEvent;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.clipboardcheck.ClipBoardCheckBiz;
import com.a5.mobile.lib.network.datamodellib.clipboardcheck.GroupBuyJoinSignal;
import com.a5.mobile.lib.network.datamodellib.clipboardcheck.GroupJoinSignalData;
import com.a5.mobile.lib.network.datamodellib.clipboardcheck.SignalDataBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.StringUtils;
import com.a5.mobile.widget.GroupBuyTipsDialog;
import com.umeng.analytics.MobclickAgent;
import com.lorrevo.network.serialize.factory.SerializeToolFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 剪切版检测相关
 */
public class ClipBoardChecker {
    private final Context context;
    /**
     * Bound to the context's main looper, so delayedResumeTask runs on the main thread.
     */
    private final Handler handler;
    private String pendingProtocolUrl = null; //等待显示的url
    private String pendingCode; //等待请求的groupJoin的code
    private String groupJoinCode; //当前拼团弹窗对应的code

    private boolean autoCheckEnabled;
    private OnCheckResumeCallBack callBack;
    private boolean callbackEnabled;
    private boolean checking; //一次检测正在进行, 结束时(onCheckResume / onCheckSignalSuccess)由页面清除

    /**
     * Posted 500 ms after a group-join link is opened; it reports onCheckResume unless a matching
     * GroupSignalCheckEvent cancels it first. Removing its own callbacks also drops any other
     * queued copy.
     */
    private final Runnable delayedResumeTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(delayedResumeTask);
            notifyResume();
        }
    };

    /**
     * Both methods are called only while callbacks are enabled and a callback was given.
     */
    public interface OnCheckResumeCallBack {
        void onCheckSignalSuccess();

        void onCheckResume();
    }

    /**
     * Defaults to auto check off and callback on.
     */
    public ClipBoardChecker(Context context, OnCheckResumeCallBack callBack) {
        this(context, callBack, false);
    }

    public ClipBoardChecker(Context context, OnCheckResumeCallBack callBack, boolean enableAutoCheck) {
        this(context, callBack, enableAutoCheck, true);
    }

    public ClipBoardChecker(Context context, OnCheckResumeCallBack callBack, boolean enableAutoCheck, boolean enableCallback) {
        this.context = context;
        this.callBack = callBack;
        handler = new Handler(context.getMainLooper());
        autoCheckEnabled = enableAutoCheck;
        callbackEnabled = enableCallback;
    }


    public void setAutoCheckEnabled(boolean enabled) {
        autoCheckEnabled = enabled;
    }

    public boolean getAutoCheckEnabled() {
        return autoCheckEnabled;
    }

    /**
     * Alias of setAutoCheckEnabled; it gates check() only, not direct calls to checkClipboard.
     */
    public void setEnabled(boolean enabled) {
        setAutoCheckEnabled(enabled);
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    /**
     * Checks the clipboard when checking is enabled and no check is still running.
     */
    public void check() {
        if (!autoCheckEnabled || checking) {
            return;
        }
        // Further check() calls return early until the page calls setChecking(false).
        checking = true;
        checkClipboard();
    }

    public void setCallbackEnabled(boolean enabled) {
        callbackEnabled = enabled;
    }

    public boolean getCallbackEnabled() {
        return callbackEnabled;
    }

    /**
     * Runs without the enabled and checking guards of check(). With no valid code in the clipboard
     * it reports onCheckResume at once.
     */
    public void checkClipboard() {
        String cliptext = readClipboardText();
        String code = extractCode(cliptext);
        if (code != null) {
            // Drops a URL left from an earlier check, so a late GroupSignalCheckEvent cannot match
            // it.
            pendingProtocolUrl = null;
            pendingCode = normalizeCode(code);
            ClipBoardCheckBiz.fetchSignalByCode(pendingCode, new HttpEngine.CallBack<SignalDataBean>() {
                @Override
                public void onSuccess(String s, BaseBean baseBean, SignalDataBean data) {
                    if (data != null && !TextUtils.isEmpty(data.getTargetUrl())) {
                        handleProtocolLink(data.getTargetUrl());
                    } else {
                        notifyResume();
                    }
                }

                @Override
                public void onError(String s, BaseBean baseBean) {
                    notifyResume();
                }

                @Override
                public void onException(String s, Exception e) {
                    notifyResume();
                }
            });
            // The clipboard is cleared as soon as the request is sent, so the next check does not
            // find the same code.
            clearClipboard();
            // The request already holds the code; clearing the field means onLoginSuccess fetches
            // nothing unless a join click sets it again.
            this.pendingCode = null;
        } else {
            notifyResume();
        }
    }

    /**
     * 处理检测到的signal链接，非拼团链接需要弹窗确认是否跳转
     */
    private void handleProtocolLink(final String object) {
        // Group-join links open without asking; the outcome is awaited through onEvent, with
        // delayedResumeTask as the fallback.
        if (object.startsWith("a5app-protocol://groupJoin")) {
            pendingProtocolUrl = object;
            ProtocolHandleHelper.getInstance().handleUrl(context, pendingProtocolUrl);
            handler.postDelayed(delayedResumeTask, 500);
        }else{
            new CommonAlertDialog.Builder(context).setMessage(R.string.check_signal_message)
                    .setLeftButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setRightButton(R.string.check_signal_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    pendingProtocolUrl = object;
                    ProtocolHandleHelper.getInstance().handleUrl(context, pendingProtocolUrl);
                }
            }).setCancelable(false).create().show();
            // Reported as soon as the dialog is shown, before the user picks either button.
            notifySignalSuccess();
        }
    }

    private void notifySignalSuccess() {
        if (callbackEnabled && callBack != null) {
            callBack.onCheckSignalSuccess();
        }
    }

    private void notifyResume() {
        if (callbackEnabled && callBack != null) {
            callBack.onCheckResume();
        }
    }


    /**
     * 查询加入拼团
     */
    private void queryGroupJoin(String objectId) {
        // Called from onEvent once a signal matches; any outcome other than a valid group-buy
        // payload reports onCheckResume.
        ClipBoardCheckBiz.fetchGroupJoinSignal(objectId, new HttpEngine.CallBack<GroupJoinSignalData>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, GroupJoinSignalData data) {
                if (data != null) {
                    handleJoinData(data);
                } else {
                    notifyResume();
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                notifyResume();
            }

            @Override
            public void onException(String s, Exception e) {
                notifyResume();
            }
        });
        // Kept so that, once the user chooses to join and logs in from the dialog, onLoginSuccess
        // can fetch this code again and order.
        groupJoinCode = objectId;
    }

    /**
     * 处理加入拼团
     */
    private void handleJoinData(GroupJoinSignalData data) {
        // Only content of type groupbuy, in any letter case, is parsed; the content object is
        // turned into text and deserialized into GroupBuyJoinSignal.
        if (data != null && "groupbuy".equalsIgnoreCase(data.getContentType()) && data.getContent() != null) {
            GroupBuyJoinSignal bjs = SerializeToolFactory.getSerializeTool().deserialize(data.getContent().
                    toString().getBytes(), GroupBuyJoinSignal.class);
            if (bjs == null) {
                notifyResume();
                return;
            }
            showGroupBuyDialog(bjs);
            notifySignalSuccess();
        } else {
            notifyResume();
        }
    }

    private void showGroupBuyDialog(final GroupBuyJoinSignal bjs) {
        // The price arrives in hundredths, so 1999 becomes "19.99". String.format uses the default
        // locale, so the decimal mark can differ.
        String price = String.format("%.2f", (float) (bjs.getPrice()) / 100);
        GroupBuyTipsDialog.Builder builder = new GroupBuyTipsDialog.Builder(context)
                .setGoodsImageUrl(bjs.getItemImgUrl())
                .setGoodsName(bjs.getName())
                .setGoodsPrice(price)
                .setGroupBuyCount(bjs.getMakeupNum())
                .setUserName(bjs.getNickname())
                .setUserHeaderUrl(bjs.getHeadImgUrl())
                .setInviteDesc(bjs.getInviteDesc());
        // Three layouts: already joined offers a view of the group; status 1 offers joining; any
        // other status shows the timeout text with a single confirm button.
        if (bjs.isAlreadyJoin()) {
            builder.setLeftButton(context.getString(R.string.cancel), R.drawable.common_alert_dialog_negative_bg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MobclickAgent.onEvent(context, "10086");
                            dialog.dismiss();
                        }
                    });
            builder.setStatus(context.getString(R.string.group_buy_already_join_tips), ContextCompat.getColor(context, R.color.common_red));
            builder.setRightButton(context.getString(R.string.group_buy_dialog_check_tips), R.drawable.group_buy_dialog_positive_bg,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    GroupBuyInviteActivity.startByGroup(context, bjs.getItemUid(),
                                            bjs.getFormGroupUid(), 1);
                                }
                            });
        } else if (1 == bjs.getStatus()) {
            builder.setLeftButton(context.getString(R.string.cancel), R.drawable.common_alert_dialog_negative_bg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MobclickAgent.onEvent(context, "10086");
                            dialog.dismiss();
                        }
                    });
            builder.setStatus(context.getString(R.string.group_buy_on_time_tips), ContextCompat.getColor(context, R.color.common_red));
            builder.setRightButton(context.getString(R.string.group_buy_dialog_invite_join), R.drawable.group_buy_dialog_positive_bg,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MobclickAgent.onEvent(context, "10085");
                                    dialog.dismiss();
                                    // When logged out, login opens instead. The code stored by
                                    // queryGroupJoin is kept here and drives the order in onLoginSuccess.
                                    if (!TextUtils.isEmpty(UserCenterUtil.getAccessToken())) {
                                        // Logged-in users go straight to settlement with a
                                        // one-unit order built from the signal.
                                        OrderItemBean item = new OrderItemBean();
                                        item.setForm_group_uid(bjs.getFormGroupUid());
                                        item.setSerllerId_id(bjs.getSellerId());
                                        item.setRadix(bjs.getRadix());
                                        item.setSku_uid(bjs.getSkuUid());
                                        item.setItem_uid(bjs.getItemUid());
                                        item.setTrade_type(bjs.getTradeType());
                                        item.setItem_type(bjs.getItemType());
                                        item.setNumber(1);
                                        SettlementActivity.launch(context, item);
                                    } else {
                                        pendingCode = groupJoinCode;
                                        LoginActivity.launch(context);
                                    }
                                }
                            });
        } else {
            builder.setStatus(context.getString(R.string.group_buy_already_timeout_tips), ContextCompat.getColor(context, R.color.common_gray));
            builder.setRightButton(context.getString(R.string.confirm), R.drawable.common_alert_dialog_single_positive_bg,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
        }
        builder.build().show();
    }

    @Subscribe
    public void onLoginCancel(LoginCancelEvent event) {
        // With the default posting thread mode this runs on whichever thread posts the event; it
        // only drops the code so that a later login places no order.
        pendingCode = null;
    }

    /**
     * 登录完成之后自动去下单(如果找到拼团码的话)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        // Fetches the group again rather than reusing the dialog's data. It orders only if the
        // user has not joined and the status is still 1; other parsed results do nothing.
        if (!TextUtils.isEmpty(pendingCode)) {
            ClipBoardCheckBiz.fetchGroupJoinSignal(pendingCode, new HttpEngine.CallBack<GroupJoinSignalData>() {
                @Override
                public void onSuccess(String s, BaseBean baseBean, GroupJoinSignalData data) {
                    if (data != null && "groupbuy".equalsIgnoreCase(data.getContentType()) && data.getContent() != null) {
                        GroupBuyJoinSignal bjs = SerializeToolFactory.getSerializeTool().deserialize(data.getContent().
                                toString().getBytes(), GroupBuyJoinSignal.class);
                        if (bjs == null) {
                            return;
                        }
                        if (!bjs.isAlreadyJoin() && 1 == bjs.getStatus()) {
                            OrderItemBean item = new OrderItemBean();
                            item.setForm_group_uid(bjs.getFormGroupUid());
                            item.setSerllerId_id(bjs.getSellerId());
                            item.setRadix(bjs.getRadix());
                            item.setSku_uid(bjs.getSkuUid());
                            item.setItem_uid(bjs.getItemUid());
                            item.setTrade_type(bjs.getTradeType());
                            item.setItem_type(bjs.getItemType());
                            item.setNumber(1);
                            SettlementActivity.launch(context, item);
                        }
                    } else {
                        // A reply that is not a group-buy payload shows the server message from
                        // baseBean.
                        ToastUtils.showText(context, baseBean.getMsg());
                    }
                }

                @Override
                public void onError(String s, BaseBean baseBean) {
                    if (baseBean == null)
                        ToastUtils.showRes(context, R.string.network_error_tips);
                    else
                        ToastUtils.showText(context, baseBean.getMsg());
                }

                @Override
                public void onException(String s, Exception e) {
                    ToastUtils.showRes(context, R.string.network_error_tips);
                }
            });
        }
        // Cleared whether or not a request was sent, so each stored code drives at most one order
        // attempt.
        pendingCode = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupSignalCheckEvent signalCheckEvent) {
        // Matches when the event's signal appears anywhere inside the opened URL; the URL is then
        // cleared so the same signal is handled only once.
        if (!TextUtils.isEmpty(pendingProtocolUrl) && !TextUtils.isEmpty(signalCheckEvent.getSignal())
                && pendingProtocolUrl.contains(signalCheckEvent.getSignal())) {
            handler.removeCallbacks(delayedResumeTask);
            queryGroupJoin(signalCheckEvent.getSignal());
            pendingProtocolUrl = null;
        }
    }

    /**
     * 读取剪切板中的全部文本
     */
    private String readClipboardText() {
        String data = "";
        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cbm != null) {
            ClipData clipData;
            try {
                clipData = cbm.getPrimaryClip();
                // No clip, or an exception from the clipboard service, yields an empty string,
                // which extractCode turns into no code.
                if (!cbm.hasPrimaryClip() || clipData == null) {
                    return "";
                }
            } catch (Exception e) {
                return data;
            }
            int count = clipData.getItemCount();
            StringBuilder sb = new StringBuilder();
            // Every item is coerced to text, and the texts are joined with no separator.
            for (int i = 0; i < count; ++i) {
                CharSequence str = clipData.getItemAt(i).coerceToText(context);
                sb.append(str);
            }
            data = sb.toString();
        }
        return data;
    }

    private void clearClipboard() {

        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clip with empty plain text rather than removing it.
        cbm.setPrimaryClip(ClipData.newPlainText(null, ""));

    }

    private String extractCode(String data) {
        data = data == null ? "" : data.trim();
        //空格分割，找到符合规则的字符串
        String codes[] = data.split("[\\s]+");
        for (String code : codes) {
            // A code is 5 to 10 characters long: two check characters, a middle part, then two
            // more check characters.
            if (code.length() < 5 || code.length() > 10) {
                continue;
            }
            // The md5 text of the middle must start with the first two characters and end with the
            // last two, compared in lower case. For a 7-character token abcdefg, the md5 of cde
            // must start with ab and end with fg.
            String md5Code = StringUtils.md5(code.substring(2, code.length() - 2)).toLowerCase();
            if (!md5Code.startsWith(code.toLowerCase().substring(0, 2))) {
                continue;
            }
            if (!md5Code.endsWith(code.toLowerCase().substring(code.length() - 2, code.length()))) {
                continue;
            }
            // The first token that passes wins; later tokens are ignored.
            return code;
        }
        return null;
    }

    private String normalizeCode(String rawCode) {
        return rawCode;
    }

    /**
     * Stops a queued delayedResumeTask, so no onCheckResume is reported for a group-join link that
     * was already opened.
     */
    public void cancelPendingResume() {
        handler.removeCallbacks(delayedResumeTask);
    }
}
