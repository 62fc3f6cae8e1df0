/*
 * Builds tag chips entirely in code as white, centered TextViews on a tag background, each
 * followed by a right margin. Each string is bound as the chip's text.
 */
package com.a5.mobile.adapter.globalbuy;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;

import java.util.List;

public class GlobalBuyerTagAdapter extends BaseAdapter<String> {
  /**
   * -1 until the first holder reads the tag padding dimension. It is then reused as the right
   * margin and, halved, as the inner padding.
   */
  private int tagMargin = -1;

  public GlobalBuyerTagAdapter(List<String> list) {
    // The layout id is 0 because onCreateViewHolder builds its own view instead of inflating one.
    super(list, 0);
  }

  @Override
  public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final Context context = parent.getContext();
    TextView tv = new TextView(context);
    tv.setFocusable(false);
    if (tagMargin < 0) {
      tagMargin = context.getResources().getDimensionPixelSize(R.dimen.global_buyer_tag_padding);
    }
    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.rightMargin = tagMargin;
    tv.setLayoutParams(lp);
    tv.setIncludeFontPadding(false);
    // The dimension is already in pixels, so COMPLEX_UNIT_PX sets it without scaling it again.
    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) context.getResources().getDimensionPixelSize
        (R.dimen
            .global_buyer_tag_size));
    tv.setGravity(Gravity.CENTER);
    tv.setTextColor(Color.WHITE);
    tv.setIncludeFontPadding(false);
    // Uses half the margin on every side; for example, a 12px margin gives 6px of padding.
    tv.setPadding(tagMargin / 2, tagMargin / 2, tagMargin / 2, tagMargin / 2);
    tv.setBackgroundResource(R.drawable.global_buy_tag_bg);

    return new BaseHolder(tv);
  }

  @Override
  protected void bindItem(BaseHolder holder, String item) {
    TextView tv = (TextView) holder.itemView;
    tv.setText(item);
  }
}
