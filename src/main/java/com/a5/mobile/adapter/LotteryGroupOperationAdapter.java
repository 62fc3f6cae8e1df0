/*
 * Shows operation banners as images that span the full screen width, with height in a 750:400
 * ratio. Tapping a banner hands its target URL and text to ProtocolHandleHelper. The layout params
 * are computed once in the constructor, and the same instance is set on every row. The adapter is
 * the click listener for each image and finds the row through the position stored in the view's
 * tag.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

public class LotteryGroupOperationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Activity activity = null;
    private LayoutInflater inflater = null;
    private ArrayList<OperationResponse.ItemData> items = null;
    /**
     * One instance shared by every bound image.
     */
    LinearLayout.LayoutParams itemLayoutParams = null;

    public LotteryGroupOperationAdapter(Activity activity, ArrayList<OperationResponse.ItemData> items) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        // Read once, so later changes to screenWidth do not affect an adapter that already exists.
        int itemWidth = BaseApplication.getInstance().screenWidth;
        // Integer math truncates; for example, a width of 1080 gives 1080*400/750 = 576.
        int itemHeight = itemWidth*400/750;
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth,itemHeight);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView = inflater.inflate(R.layout.item_lottery_gruop_operaction, viewGroup, false);
        return new ViewHolderList(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolderList) {
            ViewHolderList holder = (ViewHolderList) viewHolder;
            OperationResponse.ItemData data = items.get(position);
            // The tag carries the position for onClick and is refreshed on each bind of a recycled
            // view.
            holder.lotteryGroupImg.setTag(position);
            holder.lotteryGroupImg.setOnClickListener(this);
            holder.lotteryGroupImg.setLayoutParams(itemLayoutParams);
            // Loads at MIDDLE size with the green loading options while the image arrives.
            QcsImageLoader.getInstance().displayImageWithSize(data.getImage_url(), holder.lotteryGroupImg, ImageSize.MIDDLE, QcsImageLoaderOption.getGreenLoadingOptions());
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lottery_group_img) {
            int position = (int) v.getTag();
            OperationResponse.ItemData item = items.get(position);
            // Items with no target URL do nothing when tapped.
            if(TextUtils.isEmpty(item.getTarget_url())){
                return;
            }
            // Passes the item's text along with its URL; the remaining arguments are left null or
            // false.
            ProtocolHandleHelper.getInstance().handleUrl(v.getContext(), item.getTarget_url(), item.getText(), null, false,null,null,null);
        }
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.lottery_group_img)
        WSImageView lotteryGroupImg;
        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
