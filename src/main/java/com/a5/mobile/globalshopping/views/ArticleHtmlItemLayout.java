/*
 * FrameLayout for one article list item whose children are not created by its constructors. bind
 * looks up the child views on first use and hands all data binding to ArticleItemUtil.bindArticle,
 * which writes straight into the public view fields.
 */
package com.a5.mobile.globalshopping.views;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.globalshopping.adapter.ArticleItemUtil;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleBean;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;

/**
 * 全球购 Article 页面Item
 */

public class ArticleHtmlItemLayout extends FrameLayout {

    /**
     * These fields are public because ArticleItemUtil fills them directly; all of them stay null
     * until initViews runs.
     */
    public WSImageView coverImg;
    public TextView titleView;
    public WSImageView avatarImg;
    public TextView nameView;
    public TagFlowLayout tagsLayout;
    public TextView contentView;


    public ArticleHtmlItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public ArticleHtmlItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates nothing, so the child views with the ids used by initViews must already be children
     * of this layout when bind is first called.
     */
    public ArticleHtmlItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void initViews(){
        // coverImg serves as the "already looked up" flag, so a reused item skips the lookups on
        // later binds.
        if(coverImg != null) return;
        coverImg = ButterKnife.findById(this, R.id.article_cover_img);
        titleView = ButterKnife.findById(this, R.id.article_title_txv);
        avatarImg = ButterKnife.findById(this, R.id.article_avatar_imv);
        nameView = ButterKnife.findById(this, R.id.article_name_txv);
        tagsLayout = ButterKnife.findById(this, R.id.article_tags_container);
        contentView = ButterKnife.findById(this, R.id.article_content_txv);
    }
    public void bind(ArticleBean atc, int type) {
        // initViews must come first, because bindArticle dereferences the view fields without a
        // check.
        initViews();
        ArticleItemUtil.bindArticle(atc, this, type);

    }



}
