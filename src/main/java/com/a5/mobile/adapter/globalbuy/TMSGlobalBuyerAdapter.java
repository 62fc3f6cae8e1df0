/*
 * Lays out buyer cards in a horizontal list. Each card has a cover image, an avatar, a nickname,
 * aptitude text and a follower count that switches to a ten-thousands figure at 10000.
 * onCreateViewHolder inflates the card, attaches a position-aware click listener under tag 1, and
 * reads the two margin dimensions once. onBindViewHolder binds the item directly through bindItem,
 * sets the left and right margins by position, and updates the listener's position. When
 * itemClickListener2 is set, clicks are forwarded to it.
 */
package com.a5.mobile.adapter.globalbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.beautylive.HorizontalBAListAdapter;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.a5.mobile.widget.WSImageView;

import java.util.List;
import java.util.Locale;

public class TMSGlobalBuyerAdapter extends HorizontalBAListAdapter {
  /**
   * Both margins stay -1 until the first holder creation reads them together, so checking
   * edgeMargin alone also covers itemMargin.
   */
  private int edgeMargin = -1;
  private int itemMargin = -1;

  public TMSGlobalBuyerAdapter(List<BADetail> beList) {
    super(beList);
  }

  @Override
  public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
        .item_horizontal_buyer_item, parent, false);
    // Reports the parent, the card and the position last set in onBindViewHolder, so a recycled
    // card reports its current position.
    final AbstractClickListener clickListener = new AbstractClickListener() {
      @Override
      public void onClick(View view) {
        if (itemClickListener2 != null) {
          itemClickListener2.onItemClick(parent, itemView, getPosition());
        }
      }
    };
    itemView.setOnClickListener(clickListener);
    BaseHolder holder = new BaseHolder(itemView);
    holder.setTag(1, clickListener);
    if (edgeMargin < 0) {
      final Context context = parent.getContext();
      edgeMargin = context.getResources().getDimensionPixelSize(R.dimen
          .global_buyer_beside_margin);
      itemMargin = context.getResources().getDimensionPixelSize(R.dimen
          .common_small_margin);
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(BaseHolder holder, int position) {
    BADetail ba = getItems().get(position);
    bindItem(holder, ba);
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView
        .getLayoutParams();
    // Left side: the first card gets edgeMargin, and every other card gets itemMargin as spacing
    // from the previous card.
    if (position == 0) {// 第一个或者最后一个
      lp.leftMargin = edgeMargin;
    } else {
      lp.leftMargin = itemMargin;
    }

    // Right side: only the last card gets edgeMargin. With a single item, position 0 gets
    // edgeMargin on both sides.
    if (position == getItemCount() - 1) {// 第一个或者最后一个
      lp.rightMargin = edgeMargin;
    } else {
      lp.rightMargin = 0;
    }

    // Reassigning the params applies the changed margins to the recycled view.
    holder.itemView.setLayoutParams(lp);
    ((AbstractClickListener) holder.getTag(1)).setPosition(position);
  }

  @Override
  protected void bindItem(BaseHolder holder, BADetail item) {
    WSImageView cover = (WSImageView) holder.findView(R.id.cover_img);
    cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
    WSImageView header = (WSImageView) holder.findView(R.id.header_img);
    header.setScaleType(ImageView.ScaleType.CENTER_CROP);
    final TextView follower = (TextView) holder.findView(R.id.follower_count_tv);
    TextView desc = (TextView) holder.findView(R.id.desc_tv);
    TextView name = (TextView) holder.findView(R.id.name_tv);
    TextView followTV = (TextView) holder.findView(R.id.follower_tips_tv);
    // 图片加载
    QcsImageLoader.getInstance().displayImageWithSize(item.getCover_img_url(), cover, ImageSize.SMALL,
        QcsImageLoaderOption.buildResourceOptions(R.drawable.loading_default_img, R.drawable
                .loading_default_img,
            R.drawable
                .loading_default_img));

    QcsImageLoader.getInstance().displayImageWithSize(item.getAvatar(), header, ImageSize.SMALL,
        QcsImageLoaderOption.getPersonHeaderEmptyOptions());

    desc.setText(item.getAptitude());
    name.setText(item.getNick_name());
    follower.setText(formatFollowCount(item.getFollowCount()));
    // Uses the same 10000 threshold as formatFollowCount, so the tip text matches whether the
    // count is shown as is or scaled.
    if (item.getFollowCount() >= 10000) {
      followTV.setText(R.string.global_buyer_follow_10th_tips);
    } else {
      followTV.setText(R.string.global_buyer_follow_normal_tips);
    }
  }

  /**
   * Counts under 10000, including zero and negatives, are shown as is. Larger counts are divided
   * by 10000 and given one decimal in the default locale; for example, 12345 gives 1.2345, which
   * prints as 1.2, while 9999 stays 9999.
   */
  private String formatFollowCount(int followCount) {
    if (followCount < 10000) {
      return String.valueOf(followCount);
    }

    String result = String.format(Locale.getDefault(), "%.1f", followCount / 10000f);

    return result;
  }
}
