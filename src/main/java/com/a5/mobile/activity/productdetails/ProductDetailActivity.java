/*
 * Static launchers that open ProductDetailNewActivity for a product id, with an optional bid. The
 * class only builds intents and is itself no activity.
 */
package com.a5.mobile.activity.productdetails;

import android.content.Context;
import android.content.Intent;

public class ProductDetailActivity {

    /***
     * 启动商品详情页
     *
     * @param pid      要打开的商品id
     */
    public static void startProductDetail(Context context, String pid) {
        // The receiving screen has to read the id under the key "product_id_key".
        Intent intent = new Intent(context, ProductDetailNewActivity.class);
        intent.putExtra("product_id_key", pid);
        context.startActivity(intent);
    }

    /**
     * 启动商品详情页, 带bid启动
     *
     * @param pid      要打开的商品id
     * @param bid      带bid
     * @param context  上下文
     */
    public static void startProductDetailWithBaId(Context context, String pid, String bid) {
        Intent intent = new Intent(context, ProductDetailNewActivity.class);
        intent.putExtra("product_id_key", pid);
        // The bid goes under the key "baId", and the first launcher leaves it out.
        intent.putExtra("baId", bid);
        context.startActivity(intent);
    }
}
