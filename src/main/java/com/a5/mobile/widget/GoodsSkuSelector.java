/*
 * Lets the user pick one value for each spec of a goods item, pick a quantity, and then either buy
 * at once or add to the cart. setGoods, called directly or after setmGoodsId fetches the item,
 * flattens the item's specs and price entries into skuSpecs, skuMap and skuStocks, then rebuilds
 * one grid line per spec. Each grid tap goes through selectSkuValue, which toggles the choice,
 * looks up the matching stock by a spec-id:value-id key, and redraws the image, prices, count and
 * buttons. onFinishInflate must run before setGoods, and the button handlers read goods, so they
 * assume an item has been set.
 */
package com.a5.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.adapter.skuselector.SkuLineAdapter;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.ui.widget.FixGridLayout;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.goods.Goods;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsBiz;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsImage;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsSku;
import com.umeng.analytics.MobclickAgent;
import com.lorrevo.log.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsSkuSelector extends RelativeLayout {

    private static final String TAG = GoodsSkuSelector.class.getSimpleName();


    /**
     * Holds the main layout's widgets; it is created in onFinishInflate and stays null until then.
     */
    private ViewHolder viewHolder;

    /**
     * 当前选进的SKU信息
     */
    private final Map<String, GoodsSku.GoodsSkuSpecValue> selectedValues = new HashMap<>();

    /**
     * One holder per spec line, in display order, recreated by every refreshGoodsView.
     */
    private List<SkuLineHolder> skuLineHolders = new LinkedList<>();
    /**
     * Grid adapters keyed by String.valueOf(spec id). selectSkuValue refreshes all of them after
     * each change, since every adapter was built over the shared selectedValues map.
     */
    private Map<String, FixGridLayout.FixGridAdapter> skuAdapters = new HashMap<>();

    /**
     * Time of the last handled confirm tap. It starts at construction, so a confirm tap within 500
     * ms of creating the view is ignored.
     */
    private long lastClickTime = System.currentTimeMillis();

    /**
     * The item's own specs, followed by one synthetic price spec that buildSkuStocks appends. When
     * the item has any specs, the last element is that synthetic spec.
     */
    private List<GoodsSku.GoodsSkuSpec> skuSpecs = new ArrayList<>();
    /**
     * Stocks keyed by every spec including the synthetic one, e.g. "1:10;2147483647:3;", each
     * built for exactly one price entry of a combination.
     */
    private Map<String, GoodsSku.GoodsSkuStock> skuStocks = new HashMap<>();
    /**
     * The item's sku_map as received, keyed by the real specs only, e.g. "1:10;", with all price
     * entries of each combination.
     */
    private Map<String, GoodsSku.GoodsSkuStock> skuMap = new HashMap<>();

    private String goodsId;
    private Goods goods;

    private AddCartListener addCartListener;
    /**
     * Price string handed to onBuyNow. It is set from the chosen price entry, or from the item
     * price when min and max are equal; otherwise it keeps its previous value.
     */
    private String currentPrice = null;

    public GoodsSkuSelector(Context context) {
        super(context);
    }

    public GoodsSkuSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsSkuSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public GoodsSkuSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Stores the id and starts an asynchronous fetch. A null or empty id is stored but nothing is
     * fetched.
     */
    public void setmGoodsId(String goodsId) {
        this.goodsId = goodsId;
        if (!TextUtils.isEmpty(this.goodsId)) {
            loadGoods(this.goodsId);
        }
    }

    private void loadGoods(String id) {
        // The listener holds this selector only weakly, so a response that arrives after the view
        // is gone is dropped.
        GoodsBiz.fetchGoods(id, new GoodsDetailNetworkListener(this));
    }

    /**
     * A null goods is ignored and leaves the previous item and views in place. The maps are
     * rebuilt before the views because refreshGoodsView builds adapters over skuStocks and
     * skuSpecs.
     */
    public void setGoods(Goods goods) {
        if (goods != null) {
            this.goods = goods;
            buildSkuStocks();
            refreshGoodsView();
        }
    }

    /**
     * buildSkuStocks by goods
     */
    private void buildSkuStocks() {
        // Clearing first makes a repeated setGoods replace the old item's data instead of merging
        // with it.
        skuSpecs.clear();
        skuStocks.clear();
        skuMap.clear();
        GoodsSku.GoodsSkuSpec spec;
        // An item with no spec list leaves all three collections empty, so no lines are drawn and
        // no synthetic spec is added.
        if (goods != null && goods.getItem() != null && goods.getItem().getItem_sku() != null &&
                !CollectionUtils.isEmpty(goods.getItem().getItem_sku().getSku_spec_list())) {
            skuSpecs.addAll(goods.getItem().getItem_sku().getSku_spec_list());

            if (goods.getItem().getItem_sku().getSku_map() != null) {

                skuMap.putAll(goods.getItem().getItem_sku().getSku_map());
            }

            Set<String> alreadyPut = new HashSet<>();
            // The synthetic spec gets id Integer.MAX_VALUE. Its values are filled below from the
            // distinct radix values of the price entries, in skuMap iteration order, which a
            // HashMap does not fix.
            spec = new GoodsSku.GoodsSkuSpec();
            spec.setId(Integer.MAX_VALUE);
            spec.setName("规格");
            List<GoodsSku.GoodsSkuSpecValue> goodsSkuSpecValues = new ArrayList<>();
            spec.setValues(goodsSkuSpecValues);
            skuSpecs.add(spec);


            for (Map.Entry<String, GoodsSku.GoodsSkuStock> entry : skuMap.entrySet()) {
                for (GoodsSku.GoodsSkuPrice skuPrice : entry.getValue().getSku_price_list()) {
                    // alreadyPut stops duplicate values when several combinations share a radix. A
                    // stock entry below is still created for every combination and price pair.
                    if (!alreadyPut.contains(String.valueOf(skuPrice.getRadix()))) {
                        GoodsSku.GoodsSkuSpecValue goodsSkuSpecValue = new GoodsSku.GoodsSkuSpecValue();
                        // The radix is narrowed to int to serve as the value id that
                        // selectSkuValue later writes into lookup keys.
                        goodsSkuSpecValue.setId((int) skuPrice.getRadix());
                        goodsSkuSpecValue.setName(skuPrice.getName());
                        goodsSkuSpecValues.add(goodsSkuSpecValue);
                        alreadyPut.add(String.valueOf(skuPrice.getRadix()));
                    }

                    // Each combination and price pair gets a smallClone of the stock with this
                    // price entry added. For example, skuMap key "1:10;" with radix 3 is stored
                    // under "1:10;2147483647:3;".
                    GoodsSku.GoodsSkuStock stock = entry.getValue().smallClone();
                    stock.getSku_price_list().add(skuPrice);
                    skuStocks.put(entry.getKey() + spec.getId() + ":" + skuPrice.getRadix() + ";", stock);

                }
            }

        }
    }

    /**
     * 刷新选择器视图
     */
    private void refreshGoodsView() {
        //整商品的主展示图初始化
        String imageUrl = "";
        // Shows the last image of type 1 in the list, or an empty url when there is none.
        if (!CollectionUtils.isEmpty(goods.getItem().getItem_sku_image_list())) {
            for (GoodsImage image : goods.getItem().getItem_sku_image_list()) {
                imageUrl = 1 == image.getImage_type() ? image.getImage_url() : imageUrl;
            }
        }

        QcsImageLoader.getInstance().displayImageWithSize(imageUrl, viewHolder.goodsImg, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        StringBuilder selectedSkuText = new StringBuilder();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Everything built for a previous item is dropped, including the current selection, before
        // the lines are recreated.
        skuLineHolders.clear();
        viewHolder.goodsSkuLl.removeAllViews();
        skuAdapters.clear();
        selectedValues.clear();

        //数量
        if (goods.getItem().getSale_min_num() <= 0) {
            goods.getItem().setSale_min_num(1);//默认最小1
        }
        viewHolder.countTv.setText(String.valueOf(goods.getItem().getSale_min_num()));

        //价格
        String priceUnit = getResources().getString(R.string.cn_price_unit);
        // Shows a min-max range when the two prices differ and a single price otherwise. The
        // market and vip prices below follow the same rule.
        String price = goods.getItem().getMax_price() != goods.getItem().getMin_price() ?
                StringUtil.formatPrice(priceUnit, goods.getItem().getMin_price(),
                        goods.getItem().getMax_price()) : StringUtil.formatPrice(priceUnit, goods.getItem().getMin_price());
        viewHolder.priceTv.setText(price);
        if (goods.getItem().getMax_market_price() > 0 && goods.getItem().getMin_market_price() > 0) {
            viewHolder.storePriceTv.setVisibility(GONE);
            String storePrice = goods.getItem().getMin_market_price() != goods.getItem().getMax_market_price() ?
                    StringUtil.formatPrice(priceUnit, goods.getItem().getMin_market_price(),
                            goods.getItem().getMax_market_price()) :
                    StringUtil.formatPrice(priceUnit, goods.getItem().getMin_market_price());
            viewHolder.storePriceTv.setText(storePrice);
            viewHolder.storePriceTv.getPaint().setFlags(viewHolder.storePriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.storePriceTv.setVisibility(GONE);
        }
        // The vip price is hidden whenever crush or special_price has status 2, or when either vip
        // bound is not positive.
        if (((goods.getItem().getCrush() != null && 2 == goods.getItem().getCrush().getStatus())
                || (goods.getItem().getSpecial_price() != null && 2 == goods.getItem().getSpecial_price().getStatus()))
                || goods.getItem().getMin_vip_price() <= 0 || goods.getItem().getMax_vip_price() <= 0) {
            viewHolder.vipPriceTv.setVisibility(GONE);
        } else {
            String vipPrice = goods.getItem().getMin_vip_price() != goods.getItem().getMax_vip_price() ?
                    StringUtil.formatPrice(priceUnit, goods.getItem().getMin_vip_price(),
                            goods.getItem().getMax_vip_price()) :
                    StringUtil.formatPrice(priceUnit, goods.getItem().getMin_vip_price());
            viewHolder.vipPriceTv.setVisibility(VISIBLE);
            viewHolder.vipPriceTv.setText(vipPrice);
        }

        // Lines are added in skuSpecs order, so the synthetic price spec always becomes the last
        // child of goodsSkuLl.
        for (int i = 0, n = skuSpecs.size(); i < n; i++) {
            final int position = i;
            GoodsSku.GoodsSkuSpec spec = skuSpecs.get(i);
            // Until something is chosen, the summary lists every spec name, separated by spaces.
            selectedSkuText.append(spec.getName()).append(" ");
            // 循环构建规格行
            View lineView = inflater.inflate(R.layout.layout_goods_sku_line, viewHolder.goodsSkuLl, false);
            SkuLineHolder skuLineHolder = new SkuLineHolder(lineView);
            skuLineHolders.add(skuLineHolder);
            viewHolder.goodsSkuLl.addView(lineView);
            skuLineHolder.skuTypeNameTv.setText(spec.getName());
            // skuAdapters was cleared above, so this refresh branch runs only when an earlier spec
            // in this loop had the same id. The new line's grid then gets no adapter of its own.
            if (skuAdapters.get(String.valueOf(spec.getId())) != null) {
                skuAdapters.get(String.valueOf(spec.getId())).refresh();
            } else {
                SkuLineAdapter skuLineAdapter = new SkuLineAdapter(skuStocks, spec, selectedValues);
                skuLineHolder.valueFg.setAdapter(skuLineAdapter);
                skuAdapters.put(String.valueOf(spec.getId()), skuLineAdapter);
            }
            // position is captured per line so that a tap maps back to its spec index; index is
            // the value's position within that spec's values.
            skuLineHolder.valueFg.setOnItemClickListener(new FixGridLayout.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup fixGridLayout, View view, int index) {
                    selectSkuValue(position, index);
                }
            });
            viewHolder.selectedSkuTv.setText(selectedSkuText.toString());
        }

        //仅有一个规格的自动选中
        for (int i = 0, n = skuSpecs.size(); i < n; i++) {
            if (CollectionUtils.size(skuSpecs.get(i).getValues()) == 1) {
                selectSkuValue(i, 0);
            }
        }

        //由于自定义 代码兼容 隐藏最后一个规格的item
        if (!skuSpecs.isEmpty() && CollectionUtils.size(skuSpecs.get(skuSpecs.size() - 1).getValues()) <= 1) {
            viewHolder.goodsSkuLl.getChildAt(viewHolder.goodsSkuLl.getChildCount() - 1).setVisibility(GONE);
        }

    }

    /**
     * 每次选定或者取消选定均需要刷新页面
     * 选定以后查看是否都已经选择
     * 没有选择时显示所有选择部分，已经选择完成显示已选择部分
     */
    private void selectSkuValue(int skuTypePosition, int valueIndex) {
        // Reports an analytics event on every call, including auto-selection and the undo re-call
        // below.
        MobclickAgent.onEvent(getContext(), "10026");
        GoodsSku.GoodsSkuSpec skuSpec = skuSpecs.get(skuTypePosition);
        String skuTypeId = String.valueOf(skuSpec.getId());
        String skuValueId = String.valueOf(skuSpec.getValues().get(valueIndex).getId());

        // Tapping the value already chosen for a spec clears that choice; any other tap replaces
        // the spec's choice.
        if (selectedValues.containsKey(skuTypeId) && TextUtils.equals(skuValueId,
                String.valueOf(selectedValues.get(skuTypeId).getId()))) {
            //已经选择,则去掉
            selectedValues.remove(skuTypeId);
        } else {
            selectedValues.put(skuTypeId, skuSpec.getValues().get(valueIndex));
        }

        for (FixGridLayout.FixGridAdapter adapter : skuAdapters.values()) {
            adapter.refresh();
        }

        //判断是否已经全部选择
        boolean allSelected = skuSpecs.size() == selectedValues.size(); //选定完成可以进行后续操作
        boolean alreadySelected = !selectedValues.isEmpty(); //是否有选取

        //判断最后一个规格是否仅仅只有一个可能的数据项，仅选中该项时视为未选取
        if (alreadySelected &&
                CollectionUtils.size(skuSpecs.get(skuSpecs.size() - 1).getValues()) == 1) {
            // When the last spec has a single value, having only that spec chosen (as
            // auto-selection does) counts as nothing selected. The prompt then stays on the select
            // tip.
            alreadySelected = !(selectedValues.size() == 1 && selectedValues.get(String.valueOf(skuSpecs.get(skuSpecs.size() - 1).getId())) != null);
        }


        // True when every spec but the last is chosen. With only one spec the loop never runs and
        // it stays true.
        boolean selectedOnlyOneLin = true; //除最后一个规格外均已选择
        for (int i = 0; i < skuSpecs.size() - 1; i++) {
            if (selectedValues.get(String.valueOf(skuSpecs.get(i).getId())) == null) {
                selectedOnlyOneLin = false;//没有选定所有规格
                break;
            }
        }

        StringBuilder sb = new StringBuilder();
        StringBuilder selectedSkuText = new StringBuilder();
        // sb collects "id:valueId;" for each chosen spec in order. That gives the skuMap key when
        // the last spec is open and the skuStocks key when all are chosen; spec 1 value 10 plus
        // synthetic value 3 gives "1:10;2147483647:3;".
        for (int i = 0, n = skuSpecs.size(); i < n; i++) {
            GoodsSku.GoodsSkuSpec spec = skuSpecs.get(i);
            // Names of unchosen specs are listed only while nothing counts as selected. Once all
            // specs are chosen, each of them takes the else branch.
            if (!allSelected && !selectedValues.containsKey(String.valueOf(spec.getId()))) {
                if (!alreadySelected) {
                    selectedSkuText.append(spec.getName()).append("  ");
                }
            } else {
                GoodsSku.GoodsSkuSpecValue skuSpecValue = selectedValues.get(String.valueOf(spec.getId()));
                // The single-value synthetic spec is left out of the text, but it still goes into
                // sb.
                if (!(i == skuSpecs.size() - 1 &&
                        CollectionUtils.size(skuSpecs.get(skuSpecs.size() - 1).getValues()) == 1)) {
                    selectedSkuText.append("\"").append(skuSpecValue.getName()).append("\"  ");
                }
                sb.append(spec.getId()).append(":").append(skuSpecValue.getId()).append(";");
            }
        }
        viewHolder.selectedSkuTv.setText(selectedSkuText.toString());
        //选定提示
        viewHolder.selectTipsTv.setText(alreadySelected ?
                (R.string.selector_already_selected_tips) : R.string.selector_select_sku_tips);

        String focusImgUrl = "", vipPrice = null, price = null, storePrice = null;

        String priceUnit = getResources().getString(R.string.cn_price_unit);

        // Prices and image switch to one combination only when every real spec is chosen.
        // Otherwise the item's type 1 image and item-level prices are shown.
        if (selectedOnlyOneLin) {

            GoodsSku.GoodsSkuStock skuStock = null;
            if (allSelected) { //如果全选走更多的数据
                skuStock = skuStocks.get(sb.toString());
            } else {
                skuStock = skuMap.get(sb.toString());
            }

            // No stock for this key means the combination does not exist. Calling again with the
            // same arguments reverses the toggle made above and redraws from the earlier state.
            if (skuStock == null) {
                // 没有对应的库存，撤销本次选择
                selectSkuValue(skuTypePosition, valueIndex);
                return;
            }

            //通过SKU计算图片信息
            String skuImgUrl = "";
            if (goods.getItem().getItem_sku_image_list() != null) {
                for (GoodsImage image : goods.getItem().getItem_sku_image_list()) {
                    // focusImgUrl takes the first type 2 image seen before the loop stops at the
                    // image whose sku id matches this stock.
                    if (TextUtils.isEmpty(focusImgUrl) && 2 == image.getImage_type()) {
                        focusImgUrl = image.getImage_url();
                    }
                    if (skuStock.getSku_id().equals(image.getSku_id())) {
                        skuImgUrl = image.getImage_url();
                        break;
                    }
                }
            }
            // A sku-specific image wins. Without one the type 2 image stays, and if that is also
            // empty the url ends up empty.
            if (!TextUtils.isEmpty(skuImgUrl) || TextUtils.isEmpty(focusImgUrl)) {
                focusImgUrl = skuImgUrl;
            }
            // Only the first price entry drives the display, even when a skuMap stock carries
            // several.
            if (Utils.hasElements(skuStock.getSku_price_list())) {
                GoodsSku.GoodsSkuPrice skuPrice = skuStock.getSku_price_list().get(0);

                // 如果只有一个价格，并且有限购说明
                if (skuStock.getSku_price_list().size() == 1 && !TextUtils.isEmpty(skuPrice.getPriceTips())) {
                    viewHolder.buyLimitTipsTv.setText(skuPrice.getPriceTips());
                    viewHolder.buyLimitTipsTv.setVisibility(VISIBLE);

                } else {
                    viewHolder.buyLimitTipsTv.setVisibility(GONE);
                }
                // When crush or special_price has status 2, a positive crush price is used, else
                // the promotion price, and no vip price is shown.
                if (((goods.getItem().getCrush() != null && 2 == goods.getItem().getCrush().getStatus()))
                        || ((goods.getItem().getSpecial_price() != null && 2 == goods.getItem().getSpecial_price().getStatus()))) {
                    // 如果有特价，前端取特价
                    currentPrice = String.valueOf(skuPrice.getCrush_price() > 0 ? skuPrice.getCrush_price() : skuPrice.getPromotion_price());

                    price = StringUtil.formatPrice(priceUnit,
                            skuPrice.getCrush_price() > 0 ? skuPrice.getCrush_price() : skuPrice.getPromotion_price());
                    vipPrice = "";
                } else {
                    currentPrice = String.valueOf(skuPrice.getPromotion_price());
                    price = StringUtil.formatPrice(priceUnit, skuPrice.getPromotion_price());
                    vipPrice = skuPrice.getVip_price() > 0 ? StringUtil.formatPrice(priceUnit, skuPrice.getVip_price()) : "";
                }
                // The market price shows only when the entry's mark price is positive; the empty
                // string hides it below.
                storePrice = skuPrice.getMark_price() > 0 ? StringUtil.formatPrice(priceUnit, skuPrice.getMark_price()) : "";
            }

        } else {
            if (!CollectionUtils.isEmpty(goods.getItem().getItem_sku_image_list())) {
                for (GoodsImage image : goods.getItem().getItem_sku_image_list()) {
                    if (1 == image.getImage_type()) {
                        focusImgUrl = image.getImage_url();
                        break;
                    }
                }
            }
        }

        QcsImageLoader.getInstance().displayImageWithSize(focusImgUrl,
                viewHolder.goodsImg, ImageSize.SMALL,
                QcsImageLoaderOption.getLoadingOptions());

        // No price came from a stock, because not every real spec is chosen or the stock had no
        // price entries, so the item-level values are used.
        if (TextUtils.isEmpty(price)) {
            if (goods.getItem().getMin_price() != goods.getItem().getMax_price()) {
                price = StringUtil.formatPrice(priceUnit, goods.getItem().getMin_price(),
                        goods.getItem().getMax_price());
            } else {
                price = StringUtil.formatPrice(priceUnit, goods.getItem().getMin_price());
                // currentPrice is set here only for a single item price; with a range it keeps
                // whatever an earlier selection left.
                currentPrice = String.valueOf(goods.getItem().getMin_price());
            }

            if (goods.getItem().getMax_market_price() > 0 && goods.getItem().getMin_market_price() > 0) {
                storePrice = goods.getItem().getMin_market_price() != goods.getItem().getMax_market_price() ?
                        StringUtil.formatPrice(priceUnit, goods.getItem().getMin_market_price(),
                                goods.getItem().getMax_market_price()) :
                        StringUtil.formatPrice(priceUnit, goods.getItem().getMin_market_price());
            } else {
                storePrice = "";
            }

            if (((goods.getItem().getCrush() != null && 2 == goods.getItem().getCrush().getStatus()))
                    || ((goods.getItem().getSpecial_price() != null && 2 == goods.getItem().getSpecial_price().getStatus()))) {
                vipPrice = "";
            } else {
                if (goods.getItem().getMin_vip_price() > 0 && goods.getItem().getMax_vip_price() > 0) {
                    vipPrice = goods.getItem().getMax_vip_price() != goods.getItem().getMin_vip_price() ?
                            StringUtil.formatPrice(priceUnit, goods.getItem().getMin_vip_price(),
                                    goods.getItem().getMax_vip_price()) :
                            StringUtil.formatPrice(priceUnit, goods.getItem().getMin_vip_price());
                } else {
                    vipPrice = "";
                }
            }

        }
        viewHolder.priceTv.setText(price);

        // Empty strings hide the market and vip texts instead of showing blanks.
        if (TextUtils.isEmpty(storePrice)) {
            viewHolder.storePriceTv.setVisibility(GONE);

        } else {
            viewHolder.storePriceTv.setVisibility(VISIBLE);
            viewHolder.storePriceTv.setText(storePrice);
        }
        if (TextUtils.isEmpty(vipPrice)) {
            viewHolder.vipPriceTv.setVisibility(GONE);
        } else {
            viewHolder.vipPriceTv.setVisibility(VISIBLE);
            viewHolder.vipPriceTv.setText(vipPrice);
        }

        // The confirm tag set in this block later picks the action in handleConfirm: a null tag
        // calls buyNow, and any other tag calls addToCart.
        if (allSelected) {

            GoodsSku.GoodsSkuStock skuStock = skuStocks.get(sb.toString());

            //更新按钮状态
            if (skuStock == null) {
                viewHolder.confirmBtn.setEnabled(false);
                viewHolder.confirmBtn.setText(R.string.confirm);

                viewHolder.addBtn.setEnabled(true);
                viewHolder.minusBtn.setEnabled(true);
            } else if (skuStock.getSku_price_list().get(0).getStockNum() == 0 || (skuStock.getSku_price_list().get(0).getSaleMinNum() > skuStock.getSku_price_list().get(0).getStockNum())) {
                //无货或者库存小于起订量走预订
                GoodsSku.GoodsSkuPrice skuPrice = skuStock.getSku_price_list().get(0);
                // Reached when there is no stock, or the stock is below the minimum order. Confirm
                // then shows the reservation text.
                int saleMinNum = skuStock.getSku_price_list().get(0).getSaleMinNum();
                int saleMaxNum = skuStock.getSku_price_list().get(0).getSaleMaxNum();

                int oldCount = Integer.parseInt(viewHolder.countTv.getText().toString().trim());
                // The count is raised to at least the stock and the minimum, then capped at the
                // maximum. With old 1, stock 0, min 2 and max 10: max(1,0)=1, max(1,2)=2,
                // min(2,10)=2.
                int count = Math.max(oldCount, skuPrice.getStockNum());
                count = Math.max(count, saleMinNum);
                count = Math.min(count, saleMaxNum);
                viewHolder.countTv.setText(String.valueOf(count));

                viewHolder.confirmBtn.setEnabled(true);
                viewHolder.confirmBtn.setText(R.string.selector_subscribe_tips_txt);
                // Any non-null tag routes confirm to addToCart.
                viewHolder.confirmBtn.setTag(new Object());

                viewHolder.minusBtn.setEnabled(count > saleMinNum);
                viewHolder.addBtn.setEnabled(count < saleMaxNum);
                // When the stock is below the minimum, both steppers lock; in the example above,
                // stock 0 < min 2 disables both.
                if (skuPrice.getStockNum() < saleMinNum) {
                    viewHolder.minusBtn.setEnabled(false);
                    viewHolder.addBtn.setEnabled(false);
                }

            } else {
                GoodsSku.GoodsSkuPrice skuPrice = skuStock.getSku_price_list().get(0);
                int saleMinNum = skuPrice.getSaleMinNum();
                int saleMaxNum = skuPrice.getSaleMaxNum();
                int hadSetCount = Integer.parseInt(viewHolder.countTv.getText().toString().trim());
                // Clamps the shown count into [min, max]. A count of 5 with min 2 and max 3
                // becomes 3; a count of 1 with min 2 becomes 2.
                int setCount = Math.max(hadSetCount, saleMinNum);
                setCount = Math.min(setCount, saleMaxNum);


                viewHolder.countTv.setText(String.valueOf(setCount));
                viewHolder.confirmBtn.setEnabled(true);
                viewHolder.confirmBtn.setText(R.string.confirm);
                // A null tag routes confirm to buyNow.
                viewHolder.confirmBtn.setTag(null);


                viewHolder.minusBtn.setEnabled(setCount > saleMinNum);
                // Plus stays enabled even at the maximum; updateCount rejects the step with a
                // toast.
                viewHolder.addBtn.setEnabled(true);


            }
        } else {
            viewHolder.addBtn.setEnabled(true);
            // With specs still open, the count only limits minus at 1.
            int count = Integer.valueOf(viewHolder.countTv.getText().toString().trim());
            viewHolder.minusBtn.setEnabled(count > 1);
        }
    }

    /**
     * Checks a stepped count against the chosen stock's limits, or the item's limits when not
     * every spec is chosen. A count outside them shows a toast and leaves the count unchanged. The
     * checks run in the order min, max, stock, so a count above both max and stock reports the
     * max.
     */
    private void updateCount(int newCount) {
        boolean allSelected = selectedValues.size() == skuSpecs.size();
        // These item limits come from goods, where refreshGoodsView has already raised a
        // non-positive minimum to 1.
        int minCount = goods.getItem().getSale_min_num(),
                maxCount = goods.getItem().getSale_max_num();


        GoodsSku.GoodsSkuStock skuStock = null;
        if (allSelected) {
            //全选走更多的数据
            StringBuilder builder = new StringBuilder();
            for (int i = 0, n = skuSpecs.size(); i < n; i++) {
                GoodsSku.GoodsSkuSpec spec = skuSpecs.get(i);
                builder.append(spec.getId()).append(":");
                GoodsSku.GoodsSkuSpecValue skuSpecValue = selectedValues.get(String.valueOf(spec.getId()));
                builder.append(skuSpecValue.getId()).append(";");
            }

            skuStock = skuStocks.get(builder.toString());
        }

        if (skuStock != null) {
            minCount = skuStock.getSku_price_list().get(0).getSaleMinNum();
            maxCount = skuStock.getSku_price_list().get(0).getSaleMaxNum();
        }


        // Example with min 1, max 5 and stock 3: 0 reports the minimum, 6 the maximum, 4 the low
        // stock, and 3 is accepted.
        if (newCount < minCount) {
            ToastUtils.showToast(getContext(), String.format(getContext().getString(R.string.selector_less_tips_format), minCount));
        } else if (newCount > maxCount) {
            ToastUtils.showToast(getContext(), String.format(getContext().getString(R.string.selector_more_tips_format), maxCount));
        } else if (skuStock != null && newCount > skuStock.getStock_num()) {
            ToastUtils.showToast(getContext(), String.format(getContext().getString(R.string.selector_low_stock_tips_format), skuStock.getStock_num()));
        } else {
            // The selected state marks the steppers at a limit. It is separate from enabled, which
            // only the newCount == 1 check below changes.
            if (newCount == goods.getItem().getSale_min_num()) {
                viewHolder.minusBtn.setSelected(true);
            } else {
                viewHolder.minusBtn.setSelected(false);
            }

            // addBtn is marked at the stock level when a full stock exists, otherwise at the item
            // maximum.
            if (allSelected && skuStock != null && newCount == skuStock.getStock_num()) {
                viewHolder.addBtn.setSelected(true);
            } else if (newCount == goods.getItem().getSale_max_num()) {
                viewHolder.addBtn.setSelected(true);
            } else {
                viewHolder.addBtn.setSelected(false);
            }

            if (newCount == 1) {
                viewHolder.minusBtn.setEnabled(false);
            } else {
                viewHolder.minusBtn.setEnabled(true);
            }

            viewHolder.countTv.setText(String.valueOf(newCount));
        }
    }

    /**
     * The confirm button's tag, set in selectSkuValue, picks the action.
     */
    private void handleConfirm(View view) {
        if (view.getTag() == null) {
            //直接购买
            buyNow();
        } else {
            //添加到购物车
            addToCart();
        }
    }

    /**
     * Sends the chosen combination of real specs to the listener. The synthetic last spec is not
     * required, and the count is not passed on.
     */
    private void addToCart() {

        MobclickAgent.onEvent(getContext(), "120001");
        boolean allSelected = selectedValues.size() == skuSpecs.size();
        StringBuilder builder = new StringBuilder();
        StringBuilder notSelectedSkuText = new StringBuilder();
        boolean allNeedSelected = true;
        // The loop stops one short of the end, so only real specs are checked and the key matches
        // skuMap's format, e.g. "1:10;".
        for (int i = 0, n = skuSpecs.size() - 1; i < n; i++) {
            GoodsSku.GoodsSkuSpec skuSpec = skuSpecs.get(i);
            if (!selectedValues.containsKey(String.valueOf(skuSpec.getId()))) {
                notSelectedSkuText.append(skuSpecs.get(i).getName()).append("  ");
                allNeedSelected = false;
            } else {
                GoodsSku.GoodsSkuSpecValue skuSpecValue = selectedValues.get(String.valueOf(skuSpec.getId()));
                builder.append(skuSpec.getId()).append(":").append(skuSpecValue.getId()).append(";");
            }
        }
        //是否已选择所有规格
        if (!allNeedSelected) {
            // The missing spec names, each followed by two spaces, fill the format string of the
            // toast.
            ToastUtils.showToast(getContext(),
                    String.format(getContext().getString(R.string.selector_not_selected_sku_tips_format),
                            notSelectedSkuText.toString()));
        } else {
            GoodsSku.GoodsSkuStock skuStock = skuMap.get(builder.toString());
            if (skuStock == null) {
                Log.d(TAG, "如果上面判断逻辑正常，则不应该出现此异常情况");
                ToastUtils.showToast(getContext(), "商品异常");
            } else {
                // Without a listener the tap has no effect.
                if (addCartListener != null) {
                    addCartListener.onAddToCart(goods.getItem().getItem_id(), goods.getItem().getItem_uid(), skuStock.getSku_id());
                }
            }


        }

    }

    /**
     * Buying needs every spec chosen, the synthetic one included. The builder is either the
     * skuStocks key or, when something is missing, the list of missing names.
     */
    private void buyNow() {

        boolean allSelected = selectedValues.size() == skuSpecs.size();
        StringBuilder builder = new StringBuilder();
        for (GoodsSku.GoodsSkuSpec spec : skuSpecs) {
            if (allSelected) {
                builder.append(spec.getId()).append(":").append(selectedValues.get(String.valueOf(spec.getId())).getId()).append(";");
            } else {
                if (!selectedValues.containsKey(String.valueOf(spec.getId()))) {
                    builder.append(spec.getName()).append("  ");
                }
            }
        }

        if (!allSelected) {
            ToastUtils.showToast(getContext(),
                    String.format(getContext().getString(R.string.selector_not_selected_sku_tips_format), builder.toString()));
        } else {
            GoodsSku.GoodsSkuStock skuStock = skuStocks.get(builder.toString());
            if (addCartListener != null) {
                // groupBuy is 1 when crush or special_price has status 2, else 0. The count is
                // read back from countTv, which selectSkuValue and updateCount keep as a number.
                addCartListener.onBuyNow(goods.getItem().getItem_id(), goods.getItem().getItem_uid(), skuStock.getSku_id(),
                        String.valueOf(skuStock.getSku_price_list().get(0).getRadix()), String.valueOf(goods.getItem().getSeller_id()), Integer.valueOf(viewHolder.countTv.getText().toString()),
                        ((goods.getItem().getCrush() != null && 2 == goods.getItem().getCrush().getStatus())
                                || (goods.getItem().getSpecial_price() != null && 2 == goods.getItem().getSpecial_price().getStatus())) ? 1 : 0,
                        skuStock.getStock_code(), skuStock.getSku_price_list().get(0).getPromotion_price(), skuStock.getSku_price_list().get(0).getVip_price(), currentPrice);
            }
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must be inflated into this view before either bind call, since both find
        // views by id under this.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_sku_selector, this, true);
        viewHolder = new ViewHolder(this);
        setBackgroundColor(0);
        // Binds the onClick handler through the selector's own binder; the widget fields live on
        // viewHolder.
        ButterKnife.bind(this, this);
        // Minus starts disabled until a selection or a count change enables it.
        viewHolder.minusBtn.setEnabled(false);
    }

    @OnClick({R.id.confirm_btn, R.id.minus_btn, R.id.add_btn, R.id.cancel_btn, R.id.goods_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                if (addCartListener != null) {
                    addCartListener.onCancel();
                }
                break;
            case R.id.confirm_btn:
                // Confirm also passes only one handled tap per 500 ms. The time is updated only
                // when a tap is handled, so taps inside the window do not extend it.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    handleConfirm(view);
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case R.id.minus_btn:
                // The count is read from countTv, stepped by one and checked by updateCount; the
                // text must parse as an integer.
                updateCount(Integer.valueOf(viewHolder.countTv.getText().toString().trim()) - 1);
                break;
            case R.id.add_btn:
                updateCount(Integer.valueOf(viewHolder.countTv.getText().toString().trim()) + 1);
                break;
            case R.id.goods_img:
                openPhotoDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a one-image viewer. The image is the chosen combination's sku image, else the first
     * type 2 image seen, else the last type 1 image, else an empty url.
     */
    private void openPhotoDetail() {
        //如果全选走更多的数据
        boolean allSelected = selectedValues.size() == skuSpecs.size();
        String focusImgUrl = "", defaultImgUrl = "";
        StringBuilder builder = new StringBuilder();
        // The key is built from the item's own spec list, which lacks the synthetic spec, so it
        // matches sku_map's format. Any spec without a choice falls back to the default images.
        for (GoodsSku.GoodsSkuSpec spec : goods.getItem().getItem_sku().getSku_spec_list()) {
            if (allSelected) {

                GoodsSku.GoodsSkuSpecValue skuSpecValue = selectedValues.get(String.valueOf(spec.getId()));
                if (skuSpecValue == null) {
                    allSelected = false;
                    break;
                } else {
                    builder.append(spec.getId()).append(":").append(skuSpecValue.getId()).append(";");
                }
            }
        }

        String skuMapKey = builder.toString();
        if (allSelected) {
            //全选走更多的数据

            GoodsSku.GoodsSkuStock skuStock = goods.getItem().getItem_sku().getSku_map().get(skuMapKey);
            if (goods.getItem().getItem_sku_image_list() != null) {
                for (GoodsImage image : goods.getItem().getItem_sku_image_list()) {
                    if (TextUtils.isEmpty(defaultImgUrl) && 2 == image.getImage_type()) {
                        defaultImgUrl = image.getImage_url();
                    }
                    if (skuStock.getSku_id().equals(image.getSku_id())) {
                        focusImgUrl = image.getImage_url();
                        break;
                    }
                }
            }
        }

        focusImgUrl = TextUtils.isEmpty(focusImgUrl) ? (!TextUtils.isEmpty(defaultImgUrl) ?
                defaultImgUrl : focusImgUrl) : focusImgUrl;
        if (TextUtils.isEmpty(focusImgUrl) && !CollectionUtils.isEmpty(goods.getItem().getItem_sku_image_list())) {
            for (GoodsImage image : goods.getItem().getItem_sku_image_list()) {
                if (1 == image.getImage_type()) {
                    focusImgUrl = image.getImage_url();
                }
            }
        }
        List<String> imgUrls = Arrays.asList(focusImgUrl);
        PhotoDetailActivity.launch(getContext(), imgUrls, false);
    }

    private void showNetworkError() {
        ToastUtils.showToastRes(getContext(), R.string.network_error_tips);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setAddCartListener(AddCartListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    /**
     * Widgets of the selector layout, bound by their own binder when the holder is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.goods_img)
        WSImageView goodsImg;
        @BindView(R.id.select_tips_tv)
        TextView selectTipsTv;
        @BindView(R.id.cancel_btn)
        View mCancelBtn;
        @BindView(R.id.selected_sku_tv)
        TextView selectedSkuTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.store_price_tv)
        TextView storePriceTv;
        @BindView(R.id.vip_price_tv)
        TextView vipPriceTv;
        @BindView(R.id.goods_sku_ll)
        LinearLayout goodsSkuLl;
        @BindView(R.id.buy_limit_tips)
        TextView buyLimitTipsTv;

        @BindView(R.id.minus_btn)
        ImageButton minusBtn;
        @BindView(R.id.count_tv)
        TextView countTv;
        @BindView(R.id.add_btn)
        ImageButton addBtn;
        @BindView(R.id.confirm_btn)
        Button confirmBtn;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

    }

    /**
     * Views of one spec line: the spec's name and the grid of its values.
     */
    static class SkuLineHolder {

        @BindView(R.id.sku_name_tv)
        TextView skuTypeNameTv;
        @BindView(R.id.sku_values_fg)
        FixGridLayout valueFg;

        public SkuLineHolder(View lineView) {
            ButterKnife.bind(this, lineView);
        }
    }

    /**
     * Turns the fetch result into setGoods or an error toast, while holding the selector only
     * weakly.
     */
    private static final class GoodsDetailNetworkListener implements HttpEngine.CallBack<Goods> {

        private WeakReference<GoodsSkuSelector> selectorRef;

        public GoodsDetailNetworkListener(GoodsSkuSelector selector) {
            selectorRef = new WeakReference<>(selector);
        }

        @Override
        public void onSuccess(String tag, BaseBean baseResponseBean, Goods result1) {
            // A null result is dropped without an error toast.
            if (selectorRef.get() != null && result1 != null) {
                selectorRef.get().setGoods(result1);
            }
        }

        @Override
        public void onError(String tag, BaseBean baseResponseBean) {
            if (selectorRef.get() == null) {
                return;
            }
            selectorRef.get().showNetworkError();
        }

        @Override
        public void onException(String tag, Exception e1) {
            if (selectorRef.get() == null) {
                return;
            }
            selectorRef.get().showNetworkError();
        }
    }

    /**
     * The selector's three outcomes. onBuyNow gets the prices as stored in the first price entry,
     * plus currentPrice as the plain number string set in selectSkuValue.
     */
    public interface AddCartListener {

        void onAddToCart(String itemId, String itemUid, String skuId);

        void onBuyNow(String itemId, String itemUid, String skuId, String radix, String sellerId,
                      int buyNum, int groupBuy, String skuCode, long promotionPrice, long vipPrice,
                      String currentPrice);

        void onCancel();
    }
}
