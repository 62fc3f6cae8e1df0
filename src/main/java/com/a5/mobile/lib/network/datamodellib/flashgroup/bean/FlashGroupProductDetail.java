/*
 * Maps a flash-group product response: Gson fills the goods item from the item_d_t_o key, the
 * activity from activity_v_o and the group from group. Each field stays null when its key is
 * absent, and the getters return the stored objects as they are.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import com.a5.mobile.lib.network.datamodellib.goods.GoodsItem;
import com.google.gson.annotations.SerializedName;

public class FlashGroupProductDetail {
    @SerializedName("item_d_t_o")
    private GoodsItem item;
    @SerializedName("activity_v_o")
    private FGProductActivity activity;
    @SerializedName("group")
    private FGProductGroup group;

    public GoodsItem getItem() {
        return item;
    }

    public void setItem(GoodsItem item) {
        this.item = item;
    }

    public FGProductActivity getActivity() {
        return activity;
    }

    public void setActivity(FGProductActivity activity) {
        this.activity = activity;
    }

    public FGProductGroup getGroup() {
        return group;
    }

    public void setGroup(FGProductGroup group) {
        this.group = group;
    }
}
