/*
 * Turns a page description (TMSPageInfo of layouts, each holding positioned grids) into a vlayout
 * DelegateAdapter on a RecyclerView, and routes list-wide actions to the resulting sub-adapters.
 * One TMSHelper exists per key, which is the page id in this file's own calls, and it keeps the
 * string-to-class registries for holders and adapters. Holder types are addressed by their
 * position in an ordered name list, and that position serves as the item-type number. appendPage
 * runs filterAndIndex, then sortGrids, then splitMultiGridLayouts, and then builds one adapter per
 * layout by reflection; bindRecyclerView sets up the layout manager, view pool and scroll listener
 * before its first appendPage. The static proxy helpers reach sub-adapters through
 * DelegateAdapter's private adapter list, and also look at proxies kept in a List stored as the
 * RecyclerView's tag.
 */
package com.a5.mobile.adapter.tms;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.a5.mobile.adapter.tms.adapters.TMSAdapter;
import com.a5.mobile.adapter.tms.adapters.TMSBuyerContent2Adapter;
import com.a5.mobile.adapter.tms.adapters.TMSBuyerContentAdapter;
import com.a5.mobile.adapter.tms.annotations.AutoExpanded;
import com.a5.mobile.adapter.tms.annotations.NotIndex;
import com.a5.mobile.adapter.tms.holders.TMSBAListHolder;
import com.a5.mobile.adapter.tms.holders.TMSBannerHolder;
import com.a5.mobile.adapter.tms.holders.TMSDividerHolder;
import com.a5.mobile.adapter.tms.holders.TMSGlobalBuyerHolder;
import com.a5.mobile.adapter.tms.holders.TMSImageBannerHolder;
import com.a5.mobile.adapter.tms.holders.TMSImageHolder;
import com.a5.mobile.adapter.tms.holders.TMSImageTextHolder;
import com.a5.mobile.adapter.tms.holders.TMSMiddleSkuHolder;
import com.a5.mobile.adapter.tms.holders.TMSSingleGoodsHolder;
import com.a5.mobile.adapter.tms.holders.TMSSkuListHolder;
import com.a5.mobile.adapter.tms.holders.TMSTextHolder;
import com.a5.mobile.adapter.tms.holders.TMSTopicHolder;
import com.a5.mobile.adapter.tms.holders.TMSUnknownHolder;
import com.a5.mobile.adapter.tms.holders.TMSWebViewHolder;
import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.data.event.tmsframework.TMSDestroy;
import com.a5.mobile.data.event.tmsframework.TMSPause;
import com.a5.mobile.data.event.tmsframework.TMSResume;
import com.a5.mobile.data.event.tmsframework.TMSStop;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSRectInfo;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.lorrevo.log.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TMSHelper {
    private static final   String TAG         = TMSHelper.class.getSimpleName();
    /**
     * Helpers keyed by the string passed to getInstance; an entry lives until destroy removes it,
     * so every caller using the same key shares one helper and its registrations.
     */
    private static Map<String, TMSHelper> instances = new TreeMap<>();

    /**
     * Holder classes keyed by component type. As a TreeMap it iterates its keys in sorted order,
     * which fixes the initial holder-type numbering copied into holderTypeNames.
     */
    private final Map<String, Class<? extends TMSHolder>>     holderTypes  = new TreeMap<>();
    /**
     * Adapter classes keyed by component type; adapterTypeFor falls back to the "default" entry
     * when no grid type matches.
     */
    private final Map<String, Class<? extends TMSBaseAdapter>> adapterTypes = new HashMap<>();
    /**
     * A holder type's position in this list is its item-type number: indexOfHolderType maps a name
     * to its position, and holderTypeAt maps a position back through holderTypes. The code shown
     * only appends to it, so existing numbers stay the same after registerHolder.
     */
    private final List<String>                                holderTypeNames = new ArrayList<>();

    /**
     * Carried in every lifecycle event this helper posts, and used by destroy to drop the helper
     * from instances.
     */
    private final String helperKey;
    /**
     * Registers the built-in holder and adapter types; "sku_large" and "sku_group" map to the same
     * holder class but still get separate item-type numbers.
     */
    private TMSHelper(String helperKey) {
        holderTypes.put("space", TMSDividerHolder.class);
        holderTypes.put("text", TMSTextHolder.class);
        holderTypes.put("image", TMSImageHolder.class);
        holderTypes.put("image_list", TMSImageBannerHolder.class);
        holderTypes.put("banner", TMSBannerHolder.class);
        holderTypes.put("sku_large", TMSSingleGoodsHolder.class);
        holderTypes.put("sku_group", TMSSingleGoodsHolder.class);
        holderTypes.put("sku_middle", TMSMiddleSkuHolder.class);
        holderTypes.put("webview", TMSWebViewHolder.class);
        holderTypes.put("topic", TMSTopicHolder.class);
        holderTypes.put("ba_list", TMSBAListHolder.class);
        holderTypes.put("unknown", TMSUnknownHolder.class);
        holderTypes.put("sku_list", TMSSkuListHolder.class);

        holderTypes.put("image_text", TMSImageTextHolder.class);
        holderTypes.put("global_buyer", TMSGlobalBuyerHolder.class);

        adapterTypes.put("default", TMSAdapter.class);
        adapterTypes.put("buyer_content2", TMSBuyerContent2Adapter.class);
        adapterTypes.put("buyer_content1", TMSBuyerContentAdapter.class);

        // The name list is filled only after all puts, so it follows sorted key order: of the 15
        // built-in names, "ba_list" is 0, "image" is 3 and "unknown" is 13.
        for (String key : holderTypes.keySet()) {
            holderTypeNames.add(key);
        }

        this.helperKey = helperKey;
    }

    /**
     * Returns the helper for key and creates it on first use. The lookup is repeated inside the
     * lock on instances, so a caller that waited for the lock reuses the helper made by the caller
     * ahead of it. A key passed to destroy gets a fresh helper with only the built-in
     * registrations.
     */
    public static TMSHelper getInstance(String key) {
        TMSHelper helper = null;
        if (instances.get(key) == null) {
            synchronized (instances) {
                if (instances.get(key) == null) {
                    helper = new TMSHelper(key);
                    instances.put(key, helper);
                } else {
                    helper = instances.get(key);
                }
            }
        } else {
            helper = instances.get(key);
        }

        return helper;
    }

    /**
     * Adds or replaces the class for type and appends type to the name list, which gives it the
     * next item-type number. A name registered again is appended a second time; indexOfHolderType
     * still returns its first position, and both positions resolve to the new class. A null type
     * or class is ignored.
     */
    public void registerHolder(String type, Class<? extends TMSHolder> holderClass) {
        if (type != null && holderClass != null) {
            holderTypes.put(type, holderClass);
            holderTypeNames.add(type);
        }
    }

    /**
     * Inverse of indexOfHolderType. itemType must be a position in holderTypeNames, otherwise
     * List.get throws IndexOutOfBoundsException. Example: with only the built-in types,
     * holderTypeAt(3) gives TMSImageHolder.
     */
    public Class<? extends TMSHolder> holderTypeAt(int itemType) {
        return holderTypes.get(holderTypeNames.get(itemType));
    }

    /**
     * Adds or replaces the adapter class for a component type; adapterTypeFor picks it when it is
     * the first registered type found among a layout's grids. Null arguments are ignored.
     */
    public void registerAdapter(String type, Class<? extends TMSBaseAdapter> adapterClass) {
        if (type != null && adapterClass != null) {
            adapterTypes.put(type, adapterClass);
        }
    }

    /**
     * The lifecycle calls only post events tagged with helperKey on the shared bus; pause, stop
     * and destroy below work the same way with their own event types.
     */
    public void resume() {
        Bus.getEventBus().post(new TMSResume(helperKey));
    }

    public void pause() {
        Bus.getEventBus().post(new TMSPause(helperKey));
    }

    public void stop() {
        Bus.getEventBus().post(new TMSStop(helperKey));
    }

    public void destroy() {
        Bus.getEventBus().post(new TMSDestroy(helperKey));
        // The helper is dropped only after posting, so listeners still see TMSDestroy while it is
        // registered. A later getInstance with the same key builds a new helper and loses any
        // registerHolder or registerAdapter calls made on this one.
        instances.remove(helperKey);
    }

    /**
     * Scans the layout's grids in order and returns the adapter for the first component type found
     * in adapterTypes, or else the "default" TMSAdapter. Example: grids typed text and then
     * buyer_content2 give TMSBuyerContent2Adapter. Each grid's component must be non-null here. A
     * null layout or one with no grids also gets the default.
     */
    public Class<? extends TMSBaseAdapter> adapterTypeFor(TMSLayoutInfo layout) {
        String type = "default";
        if (layout != null && !CollectionUtils.isEmpty(layout.getGrids())) {
            for (TMSGridInfo grid : layout.getGrids()) {
                if (adapterTypes.containsKey(grid.getComponent().getType())) {
                    type = grid.getComponent().getType();
                    break;
                }
            }
        }

        return adapterTypes.get(type);
    }

    /**
     * Unregistered or null names map to the position of "unknown", so every component type gets a
     * valid item-type number; for example, "video" gives 13 with the built-in names.
     */
    public int indexOfHolderType(String holderType) {
        int i = holderTypeNames.indexOf(holderType);
        return i < 0 ? holderTypeNames.indexOf("unknown") : i;
    }

    /**
     * Sort grids by position.
     *
     * @param pageInfo Page information.
     */
    void sortGrids(TMSPageInfo pageInfo) {
        // Sorts each layout's grids in place by top edge, and breaks ties by bottom edge, treating
        // values within 1e-06 as equal. Example: A at y 0 with height 100 and B at y 0 with height
        // 50 compare as 1, so B (bottom 50) comes first. splitLayout depends on this top-to-bottom
        // order. Each layout's grid list and each grid's rect must be non-null.
        if (pageInfo != null && pageInfo.getLayoutMain() != null) {
            for (TMSLayoutInfo layout : pageInfo.getLayoutMain()) {
                Collections.sort(layout.getGrids(), new Comparator<TMSGridInfo>() {
                    @Override
                    public int compare(TMSGridInfo lhs, TMSGridInfo rhs) {
                        TMSRectInfo lf = lhs.getRect();
                        TMSRectInfo rf = rhs.getRect();

                        if (Math.abs(lf.getY() - rf.getY()) < 1e-06) {
                            // lhs.top == rhs.top
                            double lhsBottom = lf.getY() + lf.getHeight();
                            double rhsBottom = rf.getY() + rf.getHeight();

                            // A smaller lhs bottom falls through to the final return -1, as does a
                            // smaller lhs top in the outer test.
                            if (Math.abs(lhsBottom - rhsBottom) < 1e-06) {
                                // lhs.bottom == rhs.bottom
                                return 0;
                            } else if (lhsBottom - rhsBottom > 0) {
                                // lhs.bottom > rhs.bottom
                                return 1;
                            }
                        } else if (lf.getY() - rf.getY() > 0) {
                            // lhs.top > rhs.top
                            return 1;
                        }

                        // lhs.top < rhs.top
                        return -1;
                    }
                });
            }
        }
    }

    /**
     * Split every layout with more than one grid, moving grids that do not overlap vertically
     * with their neighbours into layouts of their own.
     *
     * @param pageInfo The page information.
     */
    void splitMultiGridLayouts(TMSPageInfo pageInfo) {
        // Builds a new list instead of editing layoutMain while iterating it, then swaps the new
        // list in; single-grid layouts keep their place unchanged. getLayoutMain must be non-null
        // whenever pageInfo is.
        if (pageInfo != null) {
            List<TMSLayoutInfo> layouts = new ArrayList<>(pageInfo.getLayoutMain().size());
            for (TMSLayoutInfo layout : pageInfo.getLayoutMain()) {
                if (layout.getGrids().size() > 1) {
                    layouts.addAll(splitLayout(layout));
                } else {
                    layouts.add(layout);
                }
            }

            pageInfo.setLayoutMain(layouts);
        }
    }

    /**
     * Splits one layout whose grids are already sorted top to bottom, and returns the pieces in
     * vertical order: single-grid layouts peeled off the top, then the remaining layout, then
     * single-grid layouts peeled off the bottom. The passed layout is modified in place and
     * returned as the middle piece. Each new piece's rect takes the removed grid's height, and the
     * remainder's height shrinks by that same amount.
     */
    List<TMSLayoutInfo> splitLayout(TMSLayoutInfo layout) {
        final int gridCount = layout.getGrids().size();
        final List<TMSLayoutInfo> ret = new ArrayList<>(gridCount);

        // Split off grids at the top that do not overlap vertically with the next grid.
        // Parse the layouts in the order from top to bottom.
        while (0 < layout.getGrids().size()) {
            // Example, assuming isHeightIntersecting reports no overlap among them: grids A (y 0,
            // h 100), B (y 100, h 100) and C (y 200, h 100) in a layout of height 300. A is split
            // off, the layout drops to 200, and B and C move to y 0 and 100. B is then split off
            // the same way, and C, now alone, ends the loop at y 0 with height 100.
            TMSGridInfo cur = layout.getGrids().get(0);
            if (layout.getGrids().size() <= 1) {
                // Current grid is the only grid of the layout.
                break;
            }

            TMSGridInfo next = layout.getGrids().get(1);
            if (!cur.getRect().isHeightIntersecting(next.getRect())) {
                TMSLayoutInfo newLayout = layout.clone();
                newLayout.getRect().setHeight(cur.getRect().getHeight());
                newLayout.getGrids().add(cur);
                newLayout.getRect().setY(0);

                ret.add(newLayout);

                // Removing cur makes the next grid index 0 for the next pass. The remainder
                // shrinks by cur's height, and the shift below keeps the other grids' y relative
                // to the remainder's new top.
                layout.getGrids().remove(0);
                layout.getRect().setHeight(layout.getRect().getHeight() - cur.getRect().getHeight());

                // Adjust y-coordinate of other grids.
                for (TMSGridInfo grid : layout.getGrids()) {
                    grid.getRect().setY(grid.getRect().getY() - cur.getRect().getHeight());
                }
            } else {
                // The first grid has height intersection with the next grid.
                break;
            }
        }

        // The remainder always goes into ret, even when all but one of its grids were peeled off.
        ret.add(layout);

        // In this case, the size of ret is larger than zero.
        int retNewLayout = ret.size();
        // Walks up from the last grid. Removing g at index i leaves i - 1 as the new last grid, so
        // the loop index stays in step with the shrinking list. The grid at index 0 is never split
        // off here, so the remainder keeps at least one grid.
        for (int i = layout.getGrids().size() - 1; i >= 0; --i) {
            TMSGridInfo g = layout.getGrids().get(i);
            if (i <= 0) {
                break;
            }

            // Check if it has height intersection with other grids.
            boolean itemConsumed = false;
            // The bottom grid is split off only if it overlaps none of the grids above it. The
            // first grid that overlaps something stops the whole second phase, and the grids above
            // it are not checked.
            for (int j = i - 1; j >= 0; --j) {
                TMSGridInfo f = layout.getGrids().get(j);
                itemConsumed |= g.getRect().isHeightIntersecting(f.getRect());
                if (itemConsumed) {
                    break;
                }
            }

            if (itemConsumed) {
                break;
            } else {
                TMSLayoutInfo newLayout = layout.clone();
                newLayout.getRect().setY(0);
                newLayout.getRect().setHeight(g.getRect().getHeight());
                newLayout.getGrids().add(g);
                // The peeled grid's own y is reset to 0 so it sits at the top of its new
                // single-grid layout.
                g.getRect().setY(0);

                ret.add(retNewLayout, newLayout);

                layout.getGrids().remove(g);
                layout.getRect().setHeight(layout.getRect().getHeight() - g.getRect().getHeight());
            }
        }

        return ret;
    }

    /**
     * Prepares a page for display. It tags each grid's rect with the auto-expand flags of its
     * holder class, numbers grids within each layout, drops grids and layouts with nothing to
     * show, and numbers the surviving layouts from startLayoutIndex. Grid numbering restarts at 1
     * in every layout.
     */
    void filterAndIndex(int startLayoutIndex, int startGridIndex, TMSPageInfo pageInfo) {
        if (pageInfo != null && pageInfo.getLayoutMain() != null) {
            // The type sets are rebuilt from the annotations on the registered holder classes on
            // each call, so holders added with registerHolder are included.
            Set<String> autoExpandWidthTypes = new HashSet<>(holderTypes.size());
            Set<String> autoExpandHeightTypes = new HashSet<>(holderTypes.size());
            Set<String> notIndexTypes = new HashSet<>(holderTypes.size());
            for (Map.Entry<String, Class<? extends TMSHolder>> entry : holderTypes.entrySet()) {
                Class<? extends TMSHolder> holderType = entry.getValue();
                String tmsType = entry.getKey();

                AutoExpanded autoExpanded = holderType.getAnnotation(AutoExpanded.class);
                if (autoExpanded != null) {
                    if (autoExpanded.width()) {
                        autoExpandWidthTypes.add(tmsType);
                    }
                    if (autoExpanded.height()) {
                        autoExpandHeightTypes.add(tmsType);
                    }
                }

                NotIndex notIndex = holderType.getAnnotation(NotIndex.class);
                if (notIndex != null && notIndex.value()) {
                    notIndexTypes.add(tmsType);
                }
            }

            for (int i = 0; i < pageInfo.getLayoutMain().size(); ++i) {
                TMSLayoutInfo layout = pageInfo.getLayoutMain().get(i);
                if (layout == null || layout.getGrids() == null) {
                    continue;
                }

                int curIndex = 0;
                for (int j = 0; j < layout.getGrids().size(); ++j) {
                    TMSGridInfo grid = layout.getGrids().get(j);

                    // A missing component leaves type null. The sets never contain null (TreeMap
                    // keys can't be null here), so such a grid gets no auto-expand flags and is
                    // numbered like any indexed type.
                    String type = null;
                    if (grid != null && grid.getComponent() != null) {
                        type = grid.getComponent().getType();
                    }

                    boolean heightAutoExpand = autoExpandHeightTypes.contains(type);
                    boolean widthAutoExpand = autoExpandWidthTypes.contains(type);

                    if (grid != null && grid.getRect() != null) {
                        grid.getRect().setWidthAutoExpand(widthAutoExpand);
                        grid.getRect().setHeightAutoExpand(heightAutoExpand);

                        // Numbering happens before the removal check below, so a dropped grid
                        // still uses up a number. With grids of heights 50, 0 and 80 of indexed,
                        // non-expanding types, the kept grids get indices 1 and 3.
                        if (!notIndexTypes.contains(type)) {
                            ++curIndex;
                            grid.setGridIndex(curIndex);
                        }
                    }

                    // A grid is dropped when it is null, when its height is at most 1e-6 without
                    // height auto-expand, or when its width is at most 1e-7 without width
                    // auto-expand. j is stepped back so the grid that slid into slot j is not
                    // skipped.
                    if (grid == null || (!heightAutoExpand && grid.getRect().getHeight() <= 1e-6f) ||
                            (!widthAutoExpand && grid.getRect().getWidth() <= 1e-7f)) {
                        layout.getGrids().remove(j);
                        --j;
                    }
                }

                // Layouts left empty are removed and i is stepped back, so layoutIndex counts only
                // kept layouts: with startLayoutIndex 1 and layouts [L0, empty, L2], L0 gets 1 and
                // L2 gets 2. Layouts that are null or have a null grid list are left in place and
                // still take up a number.
                if (layout.getGrids().isEmpty()) {
                    pageInfo.getLayoutMain().remove(i);
                    --i;
                } else {
                    layout.setLayoutIndex(startLayoutIndex + i);
                }
            }
        }
    }

    /**
     * Installs a VirtualLayoutManager, a new view pool and a settle listener on recyclerView, then
     * a fresh DelegateAdapter filled from pageInfo, and returns that adapter. A null pageInfo
     * gives an empty adapter that appendPage can fill later.
     */
    public static RecyclerView.Adapter bindRecyclerView(RecyclerView recyclerView, final TMSPageInfo pageInfo) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(recyclerView.getContext()) {
            @Override
            public int findLastCompletelyVisibleItemPosition() {
                // Starts from the last partly visible position and moves it to the last grid of
                // the layout that contains it, treating adapter positions as grids counted layout
                // by layout. Example: with layouts of 3, 2 and 4 grids and last visible position
                // 5, the third layout matches at sum 5, so the result is 8.
                int position = super.findLastVisibleItemPosition();

                if (pageInfo != null) {
                    int sum = 0;
                    // pageInfo is read on each call, so layouts that appendPage later sets or
                    // appends into this same object are counted.
                    for (TMSLayoutInfo layoutInfo : pageInfo.getLayoutMain()) {
                        int gridSize = layoutInfo.getGrids().size();
                        if (position >= sum && position < sum + gridSize) {
                            position = sum + gridSize - 1;
                            break;
                        } else {
                            sum += layoutInfo.getGrids().size();
                        }
                    }
                }

                if (position > 0) {
                    // The last item does not count as visible while a scroll-ended proxy is not yet at its end.
                    RecyclerView rv = getRecyclerView();
                    // Only the adapter's final item is affected. The position > 0 test keeps the
                    // stepped-back result from going below 0.
                    if (position == rv.getAdapter().getItemCount() - 1) {
                        if (rv.getTag() != null && rv.getTag() instanceof List) {
                            for (Object obj : (List<Object>) rv.getTag()) {
                                if (obj instanceof ILoadMoreProxy.IScrollEndedProxy) {
                                    if (!((ILoadMoreProxy.IScrollEndedProxy)obj).isScrollEnded()) {
                                        --position;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                return position;
            }

            @Override
            public int findFirstCompletelyVisibleItemPosition() {
                // Returns the first partly visible position, the same value
                // findFirstVisibleItemPosition gives.
                int position = super.findFirstVisibleItemPosition();
                return position;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        //RecyclerView回收复用池,如果多个RecyclerView需要共用一个池,则调用setRecycledViewPool方法设置同一个RecyclerView.RecycledViewPool对象即可
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastState = RecyclerView.SCROLL_STATE_IDLE; //记住最后一次滚动状态
            // Updated on every state change, not only on idle, so the 1-second test measures time
            // since the previous state change. Example: dragging at 0 ms, settling at 200 ms and
            // idle at 1500 ms gives 1300 ms and rebinds; idle only 400 ms after settling does not.
            private long lastSettledTime = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reacts only to the transition into idle, not to repeated idle reports.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != newState) {
                    // 1 second
                    if (System.currentTimeMillis() - lastSettledTime > 1000) {
                        onScrollSettled(recyclerView);
                    }
                }
                lastState = newState;
                lastSettledTime = System.currentTimeMillis();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // When the tag is a List, it holds proxy objects (scroll-ended, reload, scroll-to-top,
        // load-more) that the static helpers consult; clearing it drops those left from an earlier
        // binding.
        if (recyclerView.getTag() != null && recyclerView.getTag() instanceof List) {
            ((List<Object>) recyclerView.getTag()).clear();
        }

        // With true, vlayout's DelegateAdapter uses the sub-adapters' own item types as one shared
        // numbering across the whole list.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        if (pageInfo != null)  {
            // filterAndIndex here numbers layouts from 0, but appendPage with no original page
            // runs it again from 1, so the stored layoutIndex values start at 1.
            TMSHelper tmsHelper = TMSHelper.getInstance(pageInfo.getPageId());
            tmsHelper.filterAndIndex(0, 0, pageInfo);

            TMSHelper.appendPage(delegateAdapter, null, pageInfo);
        }

        return delegateAdapter;
    }

    /**
     * Calls bindViews on each attached TMSBaseAdapterHolder once scrolling has settled. An
     * exception from one holder is swallowed, so the remaining holders still bind.
     */
    private static void onScrollSettled(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder != null && holder instanceof TMSBaseAdapterHolder) {
                try {
                    ((TMSBaseAdapterHolder) holder).bindViews();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Adds pageInfo's layouts to a DelegateAdapter, one sub-adapter per layout, and merges
     * pageInfo into origPageInfo afterwards when origPageInfo is given. A null adapter or
     * pageInfo, or an adapter that is not a DelegateAdapter, is ignored.
     */
    public static void appendPage(RecyclerView.Adapter adapter, TMSPageInfo origPageInfo, TMSPageInfo pageInfo) {
        if (adapter == null || pageInfo == null) {
            return;
        }

        if (!(adapter instanceof DelegateAdapter)) {
            return;
        }

        // The helper comes from pageInfo's page id, so the holders and adapters registered under
        // that id decide the classes used.
        TMSHelper tmsHelper = TMSHelper.getInstance(pageInfo.getPageId());
        int beginLayoutIndex = 1;
        int beginGridIndex = 1;

        // Continues layout numbering after the last layout already held by origPageInfo; with no
        // original page, numbering starts at 1. Example: a last original layoutIndex of 7 makes
        // the first new layout 8.
        if (origPageInfo != null && !CollectionUtils.isEmpty(origPageInfo.getLayoutMain())) {
            TMSLayoutInfo lastLayout = origPageInfo.getLayoutMain().get(origPageInfo.getLayoutMain().size() - 1);
            beginLayoutIndex = lastLayout.getLayoutIndex() + 1;

            if (!CollectionUtils.isEmpty(lastLayout.getGrids())) {
                beginGridIndex = lastLayout.getGrids().get(lastLayout.getGrids().size() - 1).getGridIndex();
            }
        }

        // Runs before sorting and splitting, so grid indices follow the order in which grids
        // arrived, and dropped grids never reach the split.
        tmsHelper.filterAndIndex(beginLayoutIndex, beginGridIndex, pageInfo);

        tmsHelper.sortGrids(pageInfo);
        tmsHelper.splitMultiGridLayouts(pageInfo);

        List<DelegateAdapter.Adapter> adapters = new ArrayList<>(pageInfo.getLayoutMain().size());
        for (int i = 0; i < pageInfo.getLayoutMain().size(); ++i) {
            TMSLayoutInfo layout = pageInfo.getLayoutMain().get(i);
            Class<? extends TMSBaseAdapter> adapterClass = tmsHelper.adapterTypeFor(layout);
            TMSBaseAdapter tmsAdapter = null;
            try {
                // Each adapter class needs a constructor taking (TMSHelper, TMSPageInfo,
                // TMSLayoutInfo). Appended layouts receive origPageInfo, so every sub-adapter
                // refers to the accumulated page. A layout whose adapter cannot be built is logged
                // and skipped, which leaves fewer adapters than layouts.
                Constructor constructor = adapterClass.getDeclaredConstructor(TMSHelper.class, TMSPageInfo.class, TMSLayoutInfo.class);
                tmsAdapter = (TMSBaseAdapter) constructor.newInstance(tmsHelper, origPageInfo == null ? pageInfo : origPageInfo, layout);
                adapters.add(tmsAdapter);
            } catch (NoSuchMethodException e) {
                Log.error(TAG, e.toString());
            } catch (InstantiationException e) {
                Log.error(TAG, e.toString());
            } catch (IllegalAccessException e) {
                Log.error(TAG, e.toString());
            } catch (InvocationTargetException e) {
                Log.error(TAG, e.toString());
            }
        }

        ((DelegateAdapter) adapter).addAdapters(adapters);

        // The merge comes after the adapters are added. nextParams is replaced with the new page's
        // value, and the processed (filtered, sorted, split) layouts are appended, so a later call
        // continues numbering from them.
        if (origPageInfo != null) {
            origPageInfo.setNextParams(pageInfo.getNextParams());
            origPageInfo.getLayoutMain().addAll(pageInfo.getLayoutMain());
        }
    }

    /**
     * Asks only the reload proxies in the RecyclerView's tag list to reload;
     * addReloadListenerToAdapters also reaches the sub-adapters.
     */
    public static void addReloadListener(RecyclerView rv, IReloadProxy.ReloadCompletedListener listener) {
        if (rv.getTag() instanceof List) {
            for (Object object : (List<Object>) rv.getTag()) {
                if (object instanceof IReloadProxy) {
                    ((IReloadProxy) object).reload(listener);
                }
            }
        }
    }

    /**
     * Tells every scroll-to-top proxy to scroll to the top, first the sub-adapters and then the
     * tag-list proxies; each one is called, with no early stop.
     */
    public static void scrollAllToTop(RecyclerView rv) {
        if (rv.getAdapter() instanceof DelegateAdapter) {
            DelegateAdapter adapter = (DelegateAdapter) rv.getAdapter();
            try {
                // Reads DelegateAdapter's private "mAdapters" list of (data observer, adapter)
                // pairs. Any reflection failure is logged and the tag-list proxies are still
                // processed.
                Field field = adapter.getClass().getDeclaredField("mAdapters");
                field.setAccessible(true);
                List<Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>>> adapters =
                        (List<Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>>>) field.get(adapter);

                for (Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>> pair : adapters) {
                    DelegateAdapter.Adapter<RecyclerView.ViewHolder> adp = pair.second;
                    if (adp instanceof IScrollToTopProxy) {
                        ((IScrollToTopProxy) adp).scrollToTop();
                    }
                }
            } catch (Exception e) {
                Log.error(TAG, e.toString());
            }
        }

        if (rv.getTag() instanceof List) {
            for (Object object : (List<Object>) rv.getTag()) {
                if (object instanceof IScrollToTopProxy) {
                    ((IScrollToTopProxy) object).scrollToTop();
                }
            }
        }
    }

    /**
     * Returns true as soon as any load-more proxy reports more data, checking sub-adapters in the
     * order they were added and then the tag-list proxies. A reflection failure is logged and the
     * tag list is still checked; with no proxy at all the answer is false.
     */
    public static boolean hasMoreToLoad(RecyclerView rv) {
        if (rv.getAdapter() instanceof DelegateAdapter) {
            DelegateAdapter adapter = (DelegateAdapter) rv.getAdapter();
            try {
                Field field = adapter.getClass().getDeclaredField("mAdapters");
                field.setAccessible(true);
                List<Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>>> adapters =
                        (List<Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>>>) field.get(adapter);

                for (Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>> pair : adapters) {
                    DelegateAdapter.Adapter<RecyclerView.ViewHolder> adp = pair.second;
                    if (adp instanceof ILoadMoreProxy) {
                        if (((ILoadMoreProxy) adp).hasMore()) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                Log.error(TAG, e.toString());
            }
        }

        if (rv.getTag() instanceof List) {
            for (Object object : (List<Object>) rv.getTag()) {
                if (object instanceof ILoadMoreProxy) {
                    if (((ILoadMoreProxy) object).hasMore()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Asks load-more proxies in turn, sub-adapters before tag-list proxies, and stops at the first
     * whose loadMore returns true, so no later proxy is asked after one accepts. Returns false
     * when none accepted.
     */
    public static boolean loadMore(RecyclerView rv, ILoadMoreProxy.OnLoadMoreCompletedListener listener) {
        if (rv.getAdapter() instanceof DelegateAdapter) {
            DelegateAdapter adapter = (DelegateAdapter) rv.getAdapter();
            try {
                Field field = adapter.getClass().getDeclaredField("mAdapters");
                field.setAccessible(true);
                List<Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>>> adapters =
                        (List<Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>>>) field.get(adapter);

                for (Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>> pair : adapters) {
                    DelegateAdapter.Adapter<RecyclerView.ViewHolder> adp = pair.second;
                    if (adp instanceof ILoadMoreProxy) {
                        if (((ILoadMoreProxy) adp).loadMore(listener)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                Log.error(TAG, e.toString());
            }
        }

        if (rv.getTag() instanceof List) {
            for (Object object : (List<Object>) rv.getTag()) {
                if (object instanceof ILoadMoreProxy) {
                    if (((ILoadMoreProxy) object).loadMore(listener)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Like addReloadListener, but first passes the listener to each sub-adapter that is a reload
     * proxy, then to the tag-list proxies.
     */
    public static void addReloadListenerToAdapters(RecyclerView rv, IReloadProxy.ReloadCompletedListener listener) {
        if (rv.getAdapter() instanceof DelegateAdapter) {
            DelegateAdapter adapter = (DelegateAdapter) rv.getAdapter();
            try {
                Field field = adapter.getClass().getDeclaredField("mAdapters");
                field.setAccessible(true);
                List<Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>>> adapters =
                        (List<Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>>>) field.get(adapter);

                for (Pair<?, DelegateAdapter.Adapter<RecyclerView.ViewHolder>> pair : adapters) {
                    DelegateAdapter.Adapter<RecyclerView.ViewHolder> adp = pair.second;
                    if (adp instanceof IReloadProxy) {
                        ((IReloadProxy) adp).reload(listener);
                    }
                }
            } catch (Exception e) {
                Log.error(TAG, e.toString());
            }
        }

        if (rv.getTag() instanceof List) {
            for (Object object : (List<Object>) rv.getTag()) {
                if (object instanceof IReloadProxy) {
                    ((IReloadProxy) object).reload(listener);
                }
            }
        }
    }

    /**
     * Reports an analytics event whose id is "4" followed by pageName and componentName, with
     * p_id_op_id (pageId, "_", opId) and content_id attached; for example, pageId "12" and opId
     * "7" give "12_7". Any exception is swallowed, so a null pageId (rejected by the StringBuilder
     * constructor) or a null context sends nothing.
     */
    public static void trackEvent(Context context, String pageName, String componentName, String pageId, String opId, String contentId, String... extras) {
        try {
            Map<String, String> extra = new HashMap<>(4);
            String p_id_op_id = new StringBuilder(pageId).append("_").append(opId).toString();
            extra.put("p_id_op_id", p_id_op_id);
            extra.put("content_id", contentId);
            // extras are read as key, value pairs, and only when their count is even: ("pos", "3",
            // "tab", "new") adds pos=3 and tab=new, while an odd count adds none. Pairs are put
            // last, so a pair keyed p_id_op_id or content_id overrides that value.
            if (extras != null && extras.length % 2 == 0) {
                for (int i = 0; i * 2 + 1 < extras.length; ++i) {
                    extra.put(extras[i * 2], extras[i * 2 + 1]);
                }
            }
            String eventId = new StringBuilder("4").append(pageName).append(componentName).toString();
            MobclickAgent.onEvent(context.getApplicationContext(), eventId, extra);
        } catch (Exception e) {

        }
    }


    /**
     * Sends the grid's tracker string as the event id with no extra attributes; a null grid or an
     * empty tracker sends nothing. Unlike the other track methods, it passes context as given.
     */
    public static void trackGridClick(Context context, TMSGridInfo gridInfo) {
        try {
            if (gridInfo != null) {
                if (!TextUtils.isEmpty(gridInfo.getTracker())) {
                    MobclickAgent.onEvent(context, gridInfo.getTracker());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends the exposure id "5" + pageName + componentName, then sends the same attributes again
     * under a second id; for example, "5homebanner" also reports "5homeban000". If the id is
     * shorter than three characters, substring throws after the first event was sent, and the
     * exception is swallowed.
     */
    public static void trackExposure(Context context, String pageName, String componentName, String pageId, String opId, String contentId) {
        try {
            Map<String, String> extra = new HashMap<>(4);
            String p_id_op_id = new StringBuilder(pageId).append("_").append(opId).toString();
            extra.put("p_id_op_id", p_id_op_id);
            extra.put("content_id", contentId);

            String eventId = new StringBuilder("5").append(pageName).append(componentName).toString();
            MobclickAgent.onEvent(context.getApplicationContext(), eventId, extra);
            // Also report under the event id whose last three characters are replaced by "000".
            MobclickAgent.onEvent(context.getApplicationContext(), eventId.substring(0, eventId.length() - 3) + "000", extra);
        } catch (Exception e) {

        }
    }

    /**
     * String key for a layout's index, used as a map or tag key; a null layout gives "-1".
     */
    public static String layoutIndexKey(TMSLayoutInfo layoutInfo) {
        return String.valueOf(layoutInfo != null ? layoutInfo.getLayoutIndex() : -1);
    }

    /**
     * Same rule for grids: a null grid gives "-1", otherwise the index assigned by filterAndIndex.
     */
    public static String gridIndexKey(TMSGridInfo gridInfo) {
        return String.valueOf(gridInfo != null ? gridInfo.getGridIndex() : -1);
    }
}
