/*
 * Opens GroupProductDetailNewActivity for a product given by its uid, either alone or with a group
 * order uid added under form_group_uid.
 */
package com.a5.mobile.activity.productdetails;

import android.content.Context;
import android.content.Intent;

public class GroupProductDetailActivity {

    /**
     * 跳转到有开团的商品详情
     */
    public static void startWithGroup(Context mContext, String uid, String orderUid){
        Intent intent = new Intent(mContext, GroupProductDetailNewActivity.class);
        intent.putExtra("item_uid", uid);
        intent.putExtra("form_group_uid", orderUid);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到普通的商品详情
     */
    public static void startWithItem(Context context, String uid){
        // The form_group_uid extra is left out entirely here, so it is absent rather than null.
        Intent intent = new Intent(context, GroupProductDetailNewActivity.class);
        intent.putExtra("item_uid", uid);
        context.startActivity(intent);
    }

}
