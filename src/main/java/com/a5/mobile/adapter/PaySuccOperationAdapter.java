/*
 * Lists operation items as images in a RecyclerView after payment and passes a tapped item to a
 * registered callback. onBindViewHolder loads each item's image through QcsImageLoader and stores
 * the row position as the image view's tag; the adapter itself is the click listener and reads
 * that tag back to find the item. appendItems adds or replaces items and refreshes the list.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

public class PaySuccOperationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private ArrayList<OperationResponse.ItemData> items = null;
    private Activity activity;
    /**
     * Null until setOperationCallBack is called; clicks are ignored while it is null.
     */
    private onPaySuccOperationCallBack operationCallBack;

    public PaySuccOperationAdapter(Activity context, ArrayList<OperationResponse.ItemData> items) {
        inflater = LayoutInflater.from(context);
        this.activity = context;

        // The caller's list is kept, not copied, and appendItems clears and fills this same list.
        this.items = items;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_payment_op, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList holderList = (ViewHolderList) holder;
            OperationResponse.ItemData item = items.get(position);
            QcsImageLoader.getInstance().displayImageWithSize(item.getImage_url(), holderList.openImage, ImageSize.LARGE, QcsImageLoaderOption.getLoadingDrawableOptions());
            // The tag is refreshed on every bind, since a recycled view keeps the tag of its
            // previous row.
            holderList.openImage.setTag(position);
            holderList.openImage.setOnClickListener(this);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.brand_image:
                if (operationCallBack != null) {
                    // The tag was stored as an Integer, so it unboxes to the index into items of
                    // the row this view showed when last bound.
                    int index = (int) view.getTag();
                    OperationResponse.ItemData itemData = items.get(index);
                    operationCallBack.onOperationClick(itemData);
                }
                break;
            default:
                break;
        }
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.brand_image) public WSImageView openImage;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public int appendItems(ArrayList<OperationResponse.ItemData> items, boolean isRefresh) {
        // An empty or null batch changes nothing, even when isRefresh is true, and just returns
        // the current size.
        if (items == null || items.size() == 0) {
            return this.items.size();
        } else {
            // With isRefresh, existing items are dropped first; for example 4 items refreshed with
            // a batch of 3 gives 3, while appending the same batch gives 7.
            if (isRefresh) {
                this.items.clear();
            }
            this.items.addAll(items);
            super.notifyDataSetChanged();
            return this.items.size();
        }
    }

    public void setOperationCallBack(onPaySuccOperationCallBack callBack) {
        this.operationCallBack = callBack;
    }

    public interface onPaySuccOperationCallBack {
        void onOperationClick(OperationResponse.ItemData item);
    }
}
