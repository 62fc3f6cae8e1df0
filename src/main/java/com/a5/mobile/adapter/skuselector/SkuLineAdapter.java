/*
 * Supplies the cells of one specification row in a SKU picker grid, one text cell per value of the
 * spec. Each cell is marked selected when it equals the value chosen for that spec in the shared
 * selection map. It is enabled only when some stock entry agrees with every current choice, with
 * this cell's value standing in for its own spec.
 */
package com.a5.mobile.adapter.skuselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.ui.widget.FixGridLayout;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsSku;

import java.util.HashMap;
import java.util.Map;

public class SkuLineAdapter extends FixGridLayout.FixGridAdapter{
    /**
     * Stock items keyed by a string built from "specId:valueId;" pairs; only read here.
     */
    private Map<String, GoodsSku.GoodsSkuStock> stockMap;
    /**
     * Current choices keyed by spec id as a string; the caller's map is kept, so its contents at
     * bind time decide each cell's state.
     */
    private Map<String, GoodsSku.GoodsSkuSpecValue> specValueMap;
    private final GoodsSku.GoodsSkuSpec spec;

    public SkuLineAdapter(Map<String, GoodsSku.GoodsSkuStock> stockMap, GoodsSku.GoodsSkuSpec spec, Map<String, GoodsSku.GoodsSkuSpecValue> specValueMap) {
        this.stockMap = stockMap;
        this.specValueMap = specValueMap;
        this.spec = spec;
    }


    @Override
    public int getCount() {
        return spec.getValues().size();
    }

    @Override
    public View getView(ViewGroup parent, View convertView, int position) {
        TextView valueTxtV;
        // Reuses the recycled view when one is passed; the inflated layout must have a TextView
        // root for the cast to hold.
        if ( convertView == null ) {
            valueTxtV = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_goods_sku_value, parent, false);
        } else {
            valueTxtV = (TextView) convertView;
        }

        GoodsSku.GoodsSkuSpecValue goodsSkuSpecValue = spec.getValues().get(position);
        valueTxtV.setText(goodsSkuSpecValue.getName());

        //选中样式
        String specKey = String.valueOf(spec.getId());
        if ( specValueMap.containsKey(specKey) ) {
            //当前规格已选中
            if ( goodsSkuSpecValue.equals(specValueMap.get(specKey)) ) {
                valueTxtV.setSelected(true);
            } else {
                valueTxtV.setSelected(false);
            }
        } else {
            //当前规格未选中
            valueTxtV.setSelected(false);
        }

        //检查库存：与已选规格组合后没有对应的库存项，就显示不可用
        //把其他和当前规格一起选中的规格也拿出来
        Map<String, String> currentSpec = new HashMap<>(specValueMap.size());
        // Copies every current choice as spec id to value id, for example {"1": "10"}.
        for (String localSpecId : specValueMap.keySet()) {
            currentSpec.put(localSpecId, String.valueOf(specValueMap.get(localSpecId).getId()));
        }
        // Replaces this spec's own entry with this cell's value, so the cell is tested as if
        // chosen: with spec 2 and value 20 the pairs become "1:10;" and "2:20;".
        currentSpec.put(specKey, String.valueOf(spec.getValues().get(position).getId()));
        //所有库存项
        int stockSum = -1;
        // The -1 above means no stock item matched yet; a key such as "1:10;2:20;" contains both
        // pairs and matches.
        for (Map.Entry<String, GoodsSku.GoodsSkuStock> stockEntry : stockMap.entrySet()) {
            boolean canUse = true;
            for (Map.Entry<String, String> localSpecId : currentSpec.entrySet()) {
                String specStr = localSpecId.getKey() + ":" + localSpecId.getValue() + ";";
                if ( ! stockEntry.getKey().contains(specStr) ) {
                    canUse = false;//包含不完全，该项不符合
                    break;
                }
            }

            if ( canUse ) {
                // The first match raises the sum to 0, so a matching item with zero stock still
                // counts.
                if ( stockSum < 0 ) {
                    stockSum = 0;
                }
                // Reads only the first price entry, so each matching item needs a non-empty price
                // list.
                stockSum += stockEntry.getValue().getSku_price_list().get(0).getStockNum();
            }
        }
        // Disables the cell only when no stock key matched; the summed count itself is not
        // compared.
        valueTxtV.setEnabled(stockSum >= 0);

        return valueTxtV;
    }
}
