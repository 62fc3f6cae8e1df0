/*
 * Shows topic rows with an icon, a title, a join count and a strip of up to three content images.
 * Tapping a row opens the topic screen for that row's topic id. The adapter starts with an empty
 * item list. onCreateViewHolder hides the more-topics button on each new row, onBindViewHolder
 * shows the bottom spacer only on the last row, and bindItem fills in the row's content.
 */
package com.a5.mobile.adapter.globalbuy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.globalshopping.GlobalBuyTopicActivity;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalTopicBean;
import com.a5.mobile.widget.WSImageView;

import java.util.Collections;

public class GlobalTopicListAdapter extends BaseAdapter<GlobalTopicBean> {
  public GlobalTopicListAdapter() {
    super(Collections.<GlobalTopicBean>emptyList(), R.layout.fragment_global_buy_topic_item);
  }

  @Override
  public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseHolder holder = super.onCreateViewHolder(parent, viewType);
    // The row layout has a more-topics button that this list never shows.
    holder.findView(R.id.more_topic_btn).setVisibility(View.GONE);

    return holder;
  }

  @Override
  public void onBindViewHolder(BaseHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    View bottomMarginView = holder.findView(R.id.bottom_marigin_v);
    // Only the last row shows the spacer; with 5 items, that is just position 4. Visibility is set
    // on every bind because holders are recycled.
    if (position == (getItemCount() - 1)) {
      bottomMarginView.setVisibility(View.VISIBLE);
    } else {
      bottomMarginView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void bindItem(BaseHolder holder, final GlobalTopicBean item) {
    Context context = holder.itemView.getContext();
    WSImageView topicImg = (WSImageView) holder.findView(R.id.topic_img);
    QcsImageLoader.getInstance().displayImageWithSize(item.getTopicIcon(),
        topicImg,
        ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());

    TextView nameTv = (TextView) holder.findView(R.id.topic_name_tv);
    nameTv.setText(item.getTopicTitle());

    // The join count is formatted into the topic_join_count_tips string resource.
    String joinStr = context.getString(R.string.topic_join_count_tips, item.getJoinCount());
    TextView joinCountTv = (TextView) holder.findView(R.id.join_count_tv);
    joinCountTv.setText(joinStr);
    WSImageView topic1Img = (WSImageView) holder.findView(R.id.topic_1_img);
    WSImageView topic2Img = (WSImageView) holder.findView(R.id.topic_2_img);
    WSImageView topic3Img = (WSImageView) holder.findView(R.id.topic_3_img);

    // With no content images, the whole strip (the first image's parent) is hidden; otherwise
    // images fill the slots from left to right.
    if (CollectionUtils.isEmpty(item.getContentImageList())) {
      ((View) topic1Img.getParent()).setVisibility(View.GONE);
    } else {
      ((View) topic1Img.getParent()).setVisibility(View.VISIBLE);
      QcsImageLoader.getInstance().displayImageWithSize(item.getContentImageList().get(0),
          topic1Img, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
      if (item.getContentImageList().size() > 1) {
        topic2Img.setVisibility(View.VISIBLE);
        QcsImageLoader.getInstance().displayImageWithSize(item.getContentImageList().get(1),
            topic2Img, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
      } else {
        // INVISIBLE keeps the slot's space. With 2 images, the first two show and the third slot
        // stays empty but still takes up room.
        topic2Img.setVisibility(View.INVISIBLE);
      }

      if (item.getContentImageList().size() > 2) {
        topic3Img.setVisibility(View.VISIBLE);
        QcsImageLoader.getInstance().displayImageWithSize(item.getContentImageList().get(2),
            topic3Img, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
      } else {
        topic3Img.setVisibility(View.INVISIBLE);
      }
    }

    // Set on every bind so the listener captures the item this recycled holder now shows.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        GlobalBuyTopicActivity.start(ViewCompats.getActivity(v.getContext()), item.getTopicId());
      }
    });
  }
}
