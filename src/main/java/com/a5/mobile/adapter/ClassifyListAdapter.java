/*
 * Shows sub-categories as rows with an image and a name. Each row stores its position as a view
 * tag, and the adapter acts as the shared click listener. On click it reads the tag back to find
 * the category and opens the product classification screen for it. The category list can be
 * missing: it can be passed to the constructor or replaced through setCategories, and with a null
 * or empty list the adapter shows no rows.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.SubCategorysItemData;
import com.a5.mobile.product.view.activity.ProductClassificationActivity;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ClassifyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Activity activity;
    private LayoutInflater inflater;
    private List<SubCategorysItemData> categories = null;

    /**
     * With this constructor categories stays null, so no rows appear until setCategories is
     * called.
     */
    public ClassifyListAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public ClassifyListAdapter(Activity activity, List<SubCategorysItemData> categories) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.categories = categories;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setCategories(List<SubCategorysItemData> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not used.
        View view = inflater.inflate(R.layout.item_classify_business_adapter, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolderList(view);
        ((ViewHolderList) viewHolder).itemBusinessIv.setFocusable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList classifyBusinessHolder = (ViewHolderList) holder;
            // The position tag lets the shared onClick handler find the category.
            classifyBusinessHolder.itemClassifyCommodityRl.setTag(position);
            classifyBusinessHolder.itemClassifyCommodityRl.setOnClickListener(this);
            SubCategorysItemData categoryBean = categories.get(position);
            // A null entry keeps its row but sets no text or image.
            if (categoryBean != null) {
                classifyBusinessHolder.itemBusinessName.setText(categoryBean.getCate_name());
                QcsImageLoader.getInstance().displayImageWithSize(categoryBean.getImage_url(), classifyBusinessHolder.itemBusinessIv,
                        ImageSize.MIDDLE, QcsImageLoaderOption.getDefaultCommodityOptions());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return Utils.hasElements(categories) ? categories.size() : 0;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.item_classify_commodity_rl) {
            // Records an analytics event before the position is read.
            MobclickAgent.onEvent(activity, "10113");
            int position = (int) v.getTag();
            SubCategorysItemData categoryBean = categories.get(position);
            if (categoryBean != null) {
                // Passes the category id as a string, its name, a fixed type string and false to
                // the classification screen.
                ProductClassificationActivity.startWithType(activity, String.valueOf(categoryBean.getId()), categoryBean.getCate_name(), "classify_product", false);
            }

        }
    }

    /**
     * Its three public fields are filled by ButterKnife from the row layout ids when the holder is
     * constructed.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_classify_commodity_rl)
        public LinearLayout itemClassifyCommodityRl;
        @BindView(R.id.item_business_iv)
        public WSImageView itemBusinessIv;
        @BindView(R.id.item_business_name)
        public TextView itemBusinessName;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
