/*
 * Header row for an article. It inflates item_global_buyer_article_header into itself and exposes
 * the avatar, name, tag and follow views through getters so callers can fill them; it sets no
 * content itself.
 */
package com.a5.mobile.globalshopping.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;

public class ArticleHeaderView extends RelativeLayout {

    private WSImageView avatarView;
    private TextView nameView;
    private TagFlowLayout userTagsView;
    private TextView followView;

    public ArticleHeaderView(Context context) {
        this(context, null);
    }

    public ArticleHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so each instance inflates its layout and looks up its
     * four children once, before any getter can be called. The ids must exist in that layout, or
     * the getters return null.
     */
    public ArticleHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.item_global_buyer_article_header, this);

        avatarView = ButterKnife.findById(this, R.id.article_header_avatar);
        nameView = ButterKnife.findById(this, R.id.article_header_name);
        userTagsView = ButterKnife.findById(this, R.id.article_header_tags);
        followView = ButterKnife.findById(this, R.id.article_header_follow);
    }

    public WSImageView getAvatarV() {
        return avatarView;
    }

    public TextView getNameV() {
        return nameView;
    }

    public TagFlowLayout getUserTagsV() {
        return userTagsView;
    }

    public TextView getFollowV() {
        return followView;
    }

}
