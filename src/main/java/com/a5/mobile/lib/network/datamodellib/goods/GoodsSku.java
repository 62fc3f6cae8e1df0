/*
 * Models the SKU part of a product. sku_spec_list gives each selectable dimension with its
 * options, and sku_map maps a string key to the stock record for one combination, which in turn
 * carries a list of price tiers. The nested classes are static, Gson-bound holders, so each can be
 * built and serialized on its own. Nothing here builds or parses the map keys, so their format is
 * whatever the JSON sends. GoodsSkuStock.smallClone is the one method with logic.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.google.gson.annotations.SerializedName;
import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * sku
 * <p/>
 * <pre>
 * [sku信息]
 * </pre>
 */
@UnProguard
public class GoodsSku implements Serializable {


    /**
     * sku_spec_list : [{"values":[{"id":2645,"name":"M"},{"id":2647,"name":"L"},{"id":2646,"name":"XL"}],"name":"123","id":99},{"values":[{"id":2644,"name":"a"},{"id":2643,"name":"b"}],"name":"尺码","id":98}]
     * sku_map : {"0:0":{"stock_num":0,"sku_id":411,"sku_uid":"0XMKB3QWBA|0XMKB3QWBB","sku_price_list":[{"market_price":123,"sale_max_num":5,"price_tips":"","radix_content":"1","stock_num":0,"sale_min_num":1,"id":"1-3","crush_price":1010,"vip_price ":10}],"stock_code":"6924743916298"},"0:1":{"stock_num":0,"sku_id":411,"sku_uid":"0XMKB3QWBA|0XMKB3QWBB","sku_price_list":[{"market_price":123,"sale_max_num":5,"radix_content":"0","stock_num":0,"sale_min_num":1,"id":"1-1","crush_price":1010,"vip_price":0},{"market_price":1,"sale_max_num":2,"radix_content":"1","stock_num":4,"sale_min_num":1,"id":"1-3","crush_price":100,"vip_price":10}],"stock_code":"6924743916298"},"1:1":{"stock_num":0,"sku_id":411,"sku_uid":"0XMKB3QWBA|0XMKB3QWBB","sku_price_list":[{"market_price":123,"sale_max_num":5,"radix_content":"2","stock_num":0,"sale_min_num":1,"id":"1-4","crush_price":1010,"vip_price":10}],"stock_code":"6924743916298"},"0:2":{"stock_num":0,"sku_id":411,"sku_uid":"0XMKB3QWBA|0XMKB3QWBB","sku_price_list":[{"market_price":123,"sale_max_num":5,"priceTips":"","radix_content":"2","stock_num":0,"sale_min_num":1,"id":"1-4","crush_price":1010,"vip_price":10}],"stock_code":"6924743916298"},"1:2":{"stock_num":0,"sku_id":411,"sku_uid":"0XMKB3QWBA|0XMKB3QWBB","sku_price_list":[{"market_price":123,"sale_max_num":5,"radix_content":"3","stock_num":0,"sale_min_num":1,"id":"1-4","crush_price":10110,"vip_price":10}],"stock_code":"6924743916298"},"1:0":{"stock_num":0,"sku_id":411,"sku_uid":"0XMKB3QWBA|0XMKB3QWBB","sku_price_list":[{"market_price":123,"sale_max_num":5,"radix_content":"2","stock_num":0,"sale_min_num":1,"id":"1-2","crush_price":1010,"vip_price":10}],"stock_code":"6924743916298"}}
     */
    private List<GoodsSkuSpec> sku_spec_list;
    /**
     * Gson keeps the String keys exactly as sent. A lookup with a key in any other format returns
     * null from Map.get rather than failing.
     */
    private Map<String, GoodsSkuStock> sku_map;

    public List<GoodsSkuSpec> getSku_spec_list() {
        return sku_spec_list;
    }

    public void setSku_spec_list(List<GoodsSkuSpec> sku_spec_list) {
        this.sku_spec_list = sku_spec_list;
    }

    public Map<String, GoodsSkuStock> getSku_map() {
        return sku_map;
    }

    public void setSku_map(Map<String, GoodsSkuStock> sku_map) {
        this.sku_map = sku_map;
    }

    /**
     * One option of a spec dimension. Its int id is 0 when the JSON omits it, which is
     * indistinguishable from a real id of 0.
     */
    public static class GoodsSkuSpecValue implements Serializable {
        /**
         * id : 2645
         * name : M
         */

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One selectable dimension: its own id and name plus the ordered option list. That list is
     * null when the key is absent.
     */
    public static class GoodsSkuSpec implements Serializable {
        /**
         * values : [{"id":2645,"name":"M"},{"id":2647,"name":"L"},{"id":2646,"name":"XL"}]
         * name : 123
         * id : 99
         */

        private int id;
        private String name;
        private List<GoodsSkuSpecValue> values;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GoodsSkuSpecValue> getValues() {
            return values;
        }

        public void setValues(List<GoodsSkuSpecValue> values) {
            this.values = values;
        }
    }

    /**
     * Plain name/value pair of strings with no id of its own.
     */
    public static class GoodsSkuProperty implements Serializable {
        /**
         * name : 颜色
         * value : 绿色
         */

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class GoodsSkuPrice implements Serializable {
        /**
         * id : 9vHzRLsRZTakuppmUp5w0Q_9vHQAMnjADMRp5Eyggp7Y6g
         * sale_min_num : 1
         * sale_max_num : 100
         * stock_num : 100
         * market_price : 1001
         * crush_price : 900
         * price_tips : 美国仓库直采包税包邮价格，已直降
         * vip_price : 20
         * radix_content : 美国仓崔器100
         * trade_type : 2
         */

        private String id;
        /**
         * The JSON key radix_content fills this String, which is read through getName. It is
         * separate from the long radix field below, which binds to a key literally named radix.
         */
        @SerializedName(value = "radix_content")
        private String name; //规格对应的文案
        @SerializedName(value = "sale_min_num")
        private int saleMinNum; //最小购买数量
        @SerializedName(value = "sale_max_num")
        private int saleMaxNum; //最大购买数量
        @SerializedName(value = "stock_num")
        private int stockNum; //当前规格对应库存
        /**
         * vip_price and crush_price are longs, so an absent key leaves 0 rather than null.
         */
        private long vip_price;
        private long crush_price;
        private long radix;
        /**
         * The JSON key market_price lands here. A key named mark_price is not read.
         */
        @SerializedName(value = "market_price")
        private long mark_price;
        private long promotion_price;
        private int trade_type;
        /**
         * Held as a long here, while GoodsSkuStock exposes its id as a String, so comparing the
         * two needs a conversion.
         */
        private long sku_id;
        /**
         * Only the key price_tips fills this. A key spelled priceTips is ignored, because the
         * annotation replaces the Java name.
         */
        @SerializedName(value = "price_tips")
        private String priceTips;

        public long getSku_id() {
            return sku_id;
        }

        public void setSku_id(long sku_id) {
            this.sku_id = sku_id;
        }

        public String getPriceTips() {
            return priceTips;
        }

        public void setPriceTips(String priceTips) {
            this.priceTips = priceTips;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSaleMinNum() {
            return saleMinNum;
        }

        public void setSaleMinNum(int saleMinNum) {
            this.saleMinNum = saleMinNum;
        }

        public int getSaleMaxNum() {
            return saleMaxNum;
        }

        public void setSaleMaxNum(int saleMaxNum) {
            this.saleMaxNum = saleMaxNum;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public long getVip_price() {
            return vip_price;
        }

        public void setVip_price(long vip_price) {
            this.vip_price = vip_price;
        }

        public long getCrush_price() {
            return crush_price;
        }

        public void setCrush_price(long crush_price) {
            this.crush_price = crush_price;
        }

        public long getRadix() {
            return radix;
        }

        public void setRadix(long radix) {
            this.radix = radix;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        public long getMark_price() {
            return mark_price;
        }

        public void setMark_price(long mark_price) {
            this.mark_price = mark_price;
        }

        public long getPromotion_price() {
            return promotion_price;
        }

        public void setPromotion_price(long promotion_price) {
            this.promotion_price = promotion_price;
        }
    }

    /**
     * Stock record for one spec combination: identifiers, names, the count in stock and the list
     * of price tiers.
     */
    public static class GoodsSkuStock implements Serializable {
        /**
         * stock_num : 0
         * sku_id : 411
         * sku_uid : 0XMKB3QWBA|0XMKB3QWBB
         * sku_price_list : [{"market_price":123,"sale_max_num":5,"radix_content":"2","stock_num":0,"sale_min_num":1,"id":"1-4","crush_price":10110,"vip_price":10}]
         * stock_code : 6924743916298
         */

        private String id;
        private String sku_uid;
        private String sku_name;
        private String sku_name_en;
        private String stock_code; // 商品唯一标示，如条形码、商品编码等
        private String stock_name;
        private int stock_num; // 规格对应的库存量
        private List<GoodsSkuPrice> sku_price_list; // 规格每个档位的价格


        /**
         * Copies every scalar field but gives the copy a new empty price list instead of the
         * source's tiers. Callers then add only the tiers they want. A field added to this class
         * must also be copied here, or clones leave it null or 0.
         */
        public GoodsSkuStock smallClone(){
            GoodsSkuStock stock = new GoodsSkuStock();
            stock.id = id;
            stock.sku_name = sku_name;
            stock.sku_name_en = sku_name_en;
            stock.stock_code = stock_code;
            stock.stock_name = stock_name;
            stock.stock_num = stock_num;
            stock.sku_uid = sku_uid;
            // A fresh list keeps the clone's tiers apart from the source's. For example, a source
            // with 2 tiers yields a clone with 0, and adding one to the clone leaves the source at
            // 2.
            stock.sku_price_list = new ArrayList<>();
            return stock;
        }

        /**
         * getSku_id and getId read the same id field, and both setters write it. Gson binds
         * fields, not accessors, so JSON fills it from the key id.
         */
        public String getSku_id() {
            return id;
        }

        public void setSku_id(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSku_uid() {
            return sku_uid;
        }

        public void setSku_uid(String sku_uid) {
            this.sku_uid = sku_uid;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getSku_name_en() {
            return sku_name_en;
        }

        public void setSku_name_en(String sku_name_en) {
            this.sku_name_en = sku_name_en;
        }

        public String getStock_code() {
            return stock_code;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code;
        }

        public String getStock_name() {
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public int getStock_num() {
            return stock_num;
        }

        public void setStock_num(int stock_num) {
            this.stock_num = stock_num;
        }

        public List<GoodsSkuPrice> getSku_price_list() {
            return sku_price_list;
        }

        public void setSku_price_list(List<GoodsSkuPrice> sku_price_list) {
            this.sku_price_list = sku_price_list;
        }
    }

}
