/*
 * Counts goods as single-spec only with exactly one spec holding one value, a SKU map of size one,
 * and one price on that SKU; any other shape is multi-spec.
 */
package com.a5.mobile.lib.base.util;

import com.a5.mobile.lib.network.datamodellib.goods.Goods;

public class GoodsUtils {
    public static boolean isMultiSpecGoods(Goods goods){
        return !(CollectionUtils.size(goods.getItem().getItem_sku().getSku_spec_list()) == 1 && CollectionUtils.size(goods.getItem().getItem_sku().getSku_spec_list().get(0).getValues()) == 1
                && goods.getItem().getItem_sku().getSku_map() != null && goods.getItem().getItem_sku().getSku_map().size() == 1
                && CollectionUtils.size(goods.getItem().getItem_sku().getSku_map().values().iterator().next().getSku_price_list()) == 1);
    }
}
