/*
 * Shows a vertical list of page components, turning each ComponentListBean into one of three row
 * kinds chosen by its value type string: a banner carousel, a single tappable image, or a
 * horizontal product strip. getItemViewType maps the type string to an ITEM_TYPE ordinal.
 * onCreateViewHolder inflates the layout for that ordinal, and onBindViewHolder picks its work
 * from the holder's class. Taps on the single image come back to this adapter, which is its own
 * click listener. It reads the row position from the view tag, records an analytics event and
 * passes the component's target URL to ProtocolHandleHelper when one is set.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.fightgroups.ComponentListBean;
import com.a5.mobile.widget.FightGroupBannerView;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FightGroupPurchaseTmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Activity activity;

    private List<ComponentListBean> items = null;

    /**
     * The ordinals (BANNER 0, SPECIAL 1, LIST 2) are the view type ints that getItemViewType
     * returns and onCreateViewHolder compares against, so both stay in step even if the constants
     * are reordered.
     */
    public enum ITEM_TYPE{
        BANNER,SPECIAL,LIST
    }

    public FightGroupPurchaseTmsAdapter(Activity context, List<ComponentListBean> items) {
        inflater = LayoutInflater.from(context);
        activity = context;

        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than BANNER or SPECIAL falls through to the list layout, so every
        // type gets a holder.
        if(viewType == ITEM_TYPE.BANNER.ordinal()){
            View view = inflater.inflate(R.layout.item_fight_group_recyclerview_banner,parent, false);
            return new ViewHolderBanner(view);

        }else if (viewType == ITEM_TYPE.SPECIAL.ordinal()) {
            View view = inflater.inflate(R.layout.item_fight_group_recyclerview_imageview,parent, false);
            return new ViewHolderSpecial(view);

        }else {
            View view = inflater.inflate(R.layout.item_fight_group_recyclerview,parent, false);
            return new ViewHolderList(view);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  ViewHolderBanner){
            ViewHolderBanner viewHolderBanner = (ViewHolderBanner)holder;
            // The context is set again on each bind, before the data, because a recycled holder
            // may now show a different banner component.
            viewHolderBanner.bannerView.setContext(activity);
            viewHolderBanner.bannerView.setData(items.get(position).getValueList());
        }else if(holder instanceof  ViewHolderSpecial){
            ViewHolderSpecial viewHolderSpecial = (ViewHolderSpecial)holder;
        // The tag holds the adapter position at bind time; onClick uses it to find the component
        // behind the tapped image.
        viewHolderSpecial.imageView.setOnClickListener(this);
        viewHolderSpecial.imageView.setTag(position);
            QcsImageLoader.getInstance().displayImageWithSize(items.get(position).getValue().getImage_url(), viewHolderSpecial.imageView,
                ImageSize.MIDDLE, QcsImageLoaderOption.getGreenLoadingOptions());

        }else if(holder instanceof  ViewHolderList) {
            ViewHolderList viewHolderList = (ViewHolderList) holder;
            // A new horizontal layout manager and a new FightGroupCommodityAdapter are built on
            // every bind, so a recycled list row always shows the item list of its current
            // component.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolderList.recyclerView.setLayoutManager(mLayoutManager);
            FightGroupCommodityAdapter fightGroupCommodityAdapter = new FightGroupCommodityAdapter(activity, items.get(position).getItemList());
            viewHolderList.recyclerView.setAdapter(fightGroupCommodityAdapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The value type is dereferenced directly, so a null type throws here. Examples:
        // "image_banner" gives 0, "image" gives 1, and any other string gives 2.
        if (items.get(position).getValueType().equals("image_banner")) {
            return ITEM_TYPE.BANNER.ordinal();
        } else if (items.get(position).getValueType().equals("image")){
            return ITEM_TYPE.SPECIAL.ordinal();
        } else {
            return ITEM_TYPE.LIST.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolderBanner extends RecyclerView.ViewHolder {
        FightGroupBannerView bannerView;

        public ViewHolderBanner (View itemView) {
            super(itemView);
            bannerView = (FightGroupBannerView)itemView.findViewById(R.id.item_fight_group_fgv);
        }
    }

    public static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        WSImageView imageView;

        public ViewHolderSpecial (View itemView) {
            super(itemView);
            imageView = (WSImageView)itemView.findViewById(R.id.item_fight_group_imageview);
        }
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public ViewHolderList (View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.item_fight_group_rv);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.item_fight_group_imageview == v.getId()) {
            // The tag was stored as a boxed Integer in onBindViewHolder; this cast unboxes it.
            int position = (int)v.getTag();
            ComponentListBean componentListBean = items.get(position);
            // The event is recorded before the URL check, so it counts every tap, including taps
            // on images with no target.
            MobclickAgent.onEvent(activity, "10043");
            // A null or empty target URL ends the tap here, with only the analytics event
            // recorded.
            if (!TextUtils.isEmpty(componentListBean.getValue().getTarget_url())) {
                ProtocolHandleHelper.getInstance().handleUrl(activity, componentListBean.getValue().getTarget_url(),
                        null, null, false, null, null, null);
            }
        }
    }
}
