/*
 * Renders each comment as a single TextView whose text is one spanned string: the nickname, an
 * optional badge, an optional reply-to part, then a colon and the content. Holders are built in
 * code with no layout resource. Colors, text size, line spacing and the row gap are read from
 * resources on the first holder creation and reused afterwards. buildComment first looks in
 * spanCache by article id. Otherwise it appends the parts while recording their start offsets,
 * then places color spans and image spans at those offsets.
 */
package com.a5.mobile.adapter.globalbuy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyMessageBean;
import com.a5.mobile.ui.text.CenterImageSpan;
import com.a5.mobile.ui.text.CommentHeadSpan;

import java.util.List;
import java.util.Map;

public class GlobalBuyerListCommentAdapter extends BaseAdapter {

    /**
     * Keyed by the message's article id and looked up at the start of buildComment.
     */
    private final Map<String, Spanned> spanCache;
    /**
     * -1 marks resources as not yet loaded; the first onCreateViewHolder loads all five values
     * together.
     */
    private int middleMargin = -1;
    private int textColor = Color.BLACK;
    private int grayColor = Color.BLACK;
    private int textSize = 0;
    private int linePadding = -1;

    public GlobalBuyerListCommentAdapter(List<GlobalBuyMessageBean> items) {
        // Layout id 0, because onCreateViewHolder builds the TextView itself.
        super(items, 0);
        spanCache = new ArrayMap<>();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int pos) {
        Context context = parent.getContext();
        TextView tv = new TextView(context);
        tv.setFocusable(false);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (middleMargin < 0) {
            //noinspection ConstantConditions
            Resources resources = context.getResources();
            middleMargin = resources.getDimensionPixelSize(R.dimen.global_buyer_comment_middle_margin);
            textColor = ResourcesCompat.getColor(resources, R.color.common_black, null);
            grayColor = ResourcesCompat.getColor(resources, R.color.common_gray, null);
            // A pixel size, applied with COMPLEX_UNIT_PX so it is not scaled again as sp.
            textSize = context.getResources().getDimensionPixelSize(R.dimen.normal_text_size);
            linePadding = resources.getDimensionPixelOffset(R.dimen.global_buyer_comment_line_padding);
        }
        tv.setTextColor(grayColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setIncludeFontPadding(false);
        // Adds linePadding pixels between lines, with a multiplier of 1.
        tv.setLineSpacing(linePadding, 1);
        return new BaseHolder(tv);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The first row has no top margin and every other row gets middleMargin, so gaps appear
        // only between rows; both branches set it because recycled layout params keep their last
        // value.
        if (pos == 0) {
            params.topMargin = 0;
        } else {
            params.topMargin = middleMargin;
        }
        holder.itemView.setLayoutParams(params);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item) {
        bindComment(holder, (GlobalBuyMessageBean) item);
    }

    protected void bindComment(BaseHolder holder, GlobalBuyMessageBean comment) {
        TextView textView = (TextView) holder.itemView;
        if (null != buildComment(comment, textColor, grayColor)) {
            ((TextView) holder.itemView).setText(buildComment(comment, textColor, grayColor));
        }
    }

    /**
     * commentHeadColor colors the nickname, the reply nickname and the colon; commentNoneHeadColor
     * colors only the reply word.
     */
    public Spanned buildComment(GlobalBuyMessageBean messageBean, int commentHeadColor, int commentNoneHeadColor) {
        Spanned span;
        span = spanCache.get(messageBean.getArticleId());
        if (null == span) {
            String nickName = messageBean.getNickName();
            int userType = messageBean.getUserType();
            String replyNickName = messageBean.getReplyNickName();
            int replyUserType = messageBean.getReplyUserType();
            String content = messageBean.getContent();
            int nicknameVipIdx = -1;//昵称V标
            int replynicknameIdx = -1;//回复用户昵称
            int replyIdx = -1;//回复
            int replyVipIdx = -1;//回复用户昵称V标
            int colonIdx = -1;//冒号
            if (null == span) {
                // An empty nickname becomes one space, so the head span still covers one
                // character.
                StringBuilder content0 = new StringBuilder(TextUtils.isEmpty(nickName) ? " " : nickName);
                //大V
                if (1 == userType) {
                    // The offset is taken before appending the placeholder character, so the image
                    // span covers exactly that character.
                    nicknameVipIdx = content0.length();
                    content0.append("#");
                }
                // Example with nickname Ann of type 1, reply nickname Bob of type 0 and content
                // hi: Ann covers 0–3, the placeholder sits at 3, the four-character reply word
                // covers 4–8, Bob covers 8–11, and colonIdx is 11.
                if (TextUtils.isEmpty(replyNickName)) {
                } else {
                    replyIdx = content0.length();
                    content0.append(" 回复 ");
                    replynicknameIdx = content0.length();
                    content0.append(replyNickName);
                    if (1 == replyUserType) {
                        replyVipIdx = content0.length();
                        content0.append("#");
                    }
                }
                colonIdx = content0.length();
                // The colon span covers only the colon at colonIdx, not the space after it.
                content0.append(": ").append(content);
                String curCom = content0.toString();
                span = new SpannableString(curCom);
                ((SpannableString) span).setSpan(new CommentHeadSpan(commentHeadColor), 0, TextUtils.isEmpty(nickName) ? 1 : nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The nickname part always has at least one character, so any recorded offset
                // after it is at least 1; that is why the checks below use > 0.
                if (nicknameVipIdx >= 0) {
                    ((SpannableString) span).setSpan(new CenterImageSpan(BaseApplication.getInstance().getApp(), R.drawable.ba_vip_icon, DynamicDrawableSpan.ALIGN_BASELINE), nicknameVipIdx, nicknameVipIdx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The reply word span reuses the literal's length, so the two must stay the same
                // text.
                if (replyIdx > 0) {
                    ((SpannableString) span).setSpan(new CommentHeadSpan(commentNoneHeadColor), replyIdx, replyIdx + " 回复 ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (replynicknameIdx > 0) {
                    ((SpannableString) span).setSpan(new CommentHeadSpan(commentHeadColor), replynicknameIdx, replynicknameIdx + replyNickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The reply badge is added only when a reply nickname exists and its user type is
                // 1.
                if (replyVipIdx > 0) {
                    ((SpannableString) span).setSpan(new CenterImageSpan(BaseApplication.getInstance().getApp(), R.drawable.ba_vip_icon, DynamicDrawableSpan.ALIGN_BASELINE), replyVipIdx, replyVipIdx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (colonIdx > 0) {
                    ((SpannableString) span).setSpan(new CommentHeadSpan(commentHeadColor), colonIdx, colonIdx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // A cached entry is returned as stored, so colors passed on a later call do not change it.
        return span;
    }
}
