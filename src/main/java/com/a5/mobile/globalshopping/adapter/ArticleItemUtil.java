/*
 * Binds one ArticleBean into an ArticleHtmlItemLayout. It picks a cover image, loads the cover and
 * the avatar through QcsImageLoader, sets the HTML text fields through SafeAssigner, shows up to
 * three skill tags and installs a click listener. On a click, the type code is mapped to an
 * analytics event through getStatInfo and reported through MobclickAgent when there is an event
 * id. The article URL built from the id then goes to ProtocolHandleHelper. The layout's public
 * view fields must already be looked up, because bindArticle reads them directly.
 */
package com.a5.mobile.globalshopping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.globalshopping.views.ArticleHtmlItemLayout;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleBean;
import com.a5.mobile.utils.SafeAssigner;
import com.a5.mobile.widget.flowlayout.FlowLayout;
import com.a5.mobile.widget.flowlayout.TagAdapter;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class ArticleItemUtil {

    private ArticleItemUtil() {

    }


    /**
     * Shows only the first three entries when there are more; for example, five skills show
     * entries 0 to 2. subList is a view onto the caller's list, not a copy.
     */
    public static void bindTags(TagFlowLayout tagFlowLayout, List<String> skillList) {
        List<String> orgTagList = (skillList != null && skillList.size() > 3) ? skillList.subList(0, 3) : skillList;
        tagFlowLayout.setAdapter(new TagAdapter<String>(orgTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {

                // Each tag is a new TextView built in code: white 11sp text, 2dp padding on every
                // side, the tag background, and a right margin so neighbouring tags are spaced
                // apart.
                TextView temp = new TextView(parent.getContext());
                temp.setGravity(Gravity.CENTER);
                temp.setBackgroundDrawable(parent.getContext().getResources().getDrawable(R.drawable.global_buy_tag_bg));
                int padding = Utils.dpToPx(parent.getContext(), 2);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 0;
                params.bottomMargin = 0;
                params.topMargin = 0;
                params.rightMargin = DisplayUtil.dipToPxSystem(5.0);
                temp.setLayoutParams(params);
                temp.setPadding(padding, padding, padding, padding);
                temp.setTextColor(Color.WHITE);
                temp.setTextSize(11);
                temp.setText(item);
                return temp;
            }
        });
    }


    public static void bindArticle(final ArticleBean atc, ArticleHtmlItemLayout rootLayout, final int type) {
        // Cover choice: when the article has a video URL, the video cover is used. Otherwise the
        // first photo is used, or an empty string when there are no photos. For example, no video
        // and photos [a, b] give a.
        String coverUrl =
                !TextUtils.isEmpty(atc.getVideoUrl()) ?
                        atc.getVideoCoverUrl() :
                        CollectionUtils.isEmpty(atc.getPhotos()) ? "" : atc.getPhotos().get(0);
        QcsImageLoader.getInstance().displayImageWithSize(coverUrl, rootLayout.coverImg, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
        SafeAssigner.setHtmlText(rootLayout.titleView, atc.getTitle());

        // getBaInfo() must be non-null here, because the avatar, nick name and skill list are all
        // read from it without a check.
        QcsImageLoader.getInstance().displayImageWithSize(atc.getBaInfo().getAvatar(), rootLayout.avatarImg, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());
        SafeAssigner.setHtmlText(rootLayout.nameView, atc.getBaInfo().getNick_name());
        bindTags(rootLayout.tagsLayout, atc.getBaInfo().getSkill_list());
        SafeAssigner.setHtmlText(rootLayout.contentView, atc.getContent());


        // The listener captures this atc and type, so a click reports and opens the article bound
        // most recently; binding again replaces the listener.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statistics are sent before navigating. Types other than 1 give a null StatInfo,
                // which reportStat skips.
                reportStat(view.getContext(), getStatInfo(type));
                // The article id fills the %s of a fixed URL template, which ProtocolHandleHelper
                // then routes.
                String url = String.format("http://h5.store.example/article?id=%s", atc.getId());
                ProtocolHandleHelper.getInstance().handleUrl(view.getContext(), url);
            }
        });

    }

    /**
     * Sends nothing for a null info or a missing event id. The parameter map is passed only when
     * it is non-empty; otherwise the id-only overload is used.
     */
    private static void reportStat(Context ctx, StatInfo info) {
        if (info != null && info.hasEventId()) {
            if (info.hasEventParams()) {
                MobclickAgent.onEvent(ctx, info.eventId, info.eventParams);
            } else {
                MobclickAgent.onEvent(ctx, info.eventId);
            }
        }
    }

    /**
     * Only type 1 maps to an event; every other value returns null, so clicks with those types
     * report nothing.
     */
    private static StatInfo getStatInfo(int type) {
        StatInfo info = new StatInfo();
        switch (type) {
            case 1:
                info.eventId = "90051";
                break;
            default:
                info = null;
        }

        return info;
    }

    /**
     * Holder for an event id and optional parameters. getStatInfo sets only eventId, so reportStat
     * takes the id-only branch for every StatInfo built here.
     */
    static class StatInfo {
        String eventId;
        Map<String, String> eventParams;

        public boolean hasEventId() {
            return eventId != null;
        }

        public boolean hasEventParams() {
            return eventParams != null && !eventParams.isEmpty();
        }
    }


}
