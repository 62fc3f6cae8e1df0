package com.a5.mobile.utils;

import android.os.Bundle;
import android.util.SparseArray;

import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.fragment.home.WebViewFrament;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;

import java.util.ArrayList;

/**
 * 首页fragment缓存管理器
 */

public class HomeMenuFragmentsManager {

    /**
     * This is public and static, so every caller shares one cache for the life of the process.
     */
    public static SparseArray<BaseFragment> fragments = new SparseArray<>();

    private static SparseArray<Class<? extends BaseFragment>> fragmentClasses = new SparseArray<>();

    /**
     * This also drops the registered classes, which clearFragments keeps.
     */
    public static void clearAll() {
        if (Utils.isNotNull(fragments) && fragments.size() > 0) {
            fragments.clear();
        }
        if (Utils.isNotNull(fragmentClasses) && fragmentClasses.size() > 0) {
            fragmentClasses.clear();
        }
    }

    public static void clearFragments() {
        if (Utils.isNotNull(fragments) && fragments.size() > 0) {
            fragments.clear();
        }
    }

    /**
     * 为每个菜单项创建 WebView Fragment 并放入缓存
     *
     * @param itemList 菜单项列表
     */
    public static void createFragments(ArrayList<OperationResponse.ItemData> itemList) {
        // 项目列表不为空
        if (Utils.hasElements(itemList)) {
            // An exception stops the loop. Fragments created before it stay cached, the rest are
            // skipped, and only the message is logged.
            try {

                // 遍历 每一个 项目，只有第一个 Fragment 的 loading 为 true
                for (int i = 0; i < itemList.size(); i++) {
                    OperationResponse.ItemData item = itemList.get(i);

                    // The cache key comes from the id and target URL, so a later item with the
                    // same pair replaces the earlier fragment.
                    WebViewFrament productGroupFragment = WebViewFrament.class.newInstance();

                    productGroupFragment.setTitleBarVisible(false);

                    // 目标 URL 不为空
                    if (Utils.isNotEmpty(item.getTarget_url())) {
                        Bundle bundle = new Bundle();

                        // 设置 目标 URL
                        bundle.putString("params", item.getTarget_url());

                        // 对于 第一个 Fragment 设置 loading 为 true
                        bundle.putBoolean("loading", i == 0);
                        bundle.putString("pageName", "home_top_tab");

                        // A fragment whose target URL is empty gets no arguments but is still
                        // cached.
                        productGroupFragment.setArguments(bundle);
                    }

                    // 放入 缓存
                    fragments.put(computeKey(item.getId(), item.getTarget_url()), productGroupFragment);
                }
            } catch (Exception e) {
                LogUtils.error(HomeMenuFragmentsManager.class, e.getMessage());
            }
        }
    }

    /**
     * 取出 缓存的 Fragment
     *
     * @param itemId
     * @param path
     * @return
     */
    public static BaseFragment getFragment(int itemId, String path) {
        // Pass the same id and path used when caching. Returns null if nothing was stored under
        // that key.
        return fragments.get(computeKey(itemId, path));
    }


    /**
     * 由 id 与 路径 生成 缓存 键
     *
     * @param itemId
     * @param path
     * @return
     */
    private static int computeKey(int itemId, String path) {
        // The int is concatenated with the String before hashing. Example: id 3 and path "/a" hash
        // "3/a", and a null path hashes "3null".
        return (itemId + path).hashCode();
    }

    /**
     * 仅由 id 生成 缓存 键
     *
     * @return 缓存 键
     */
    private static int computeIdKey(int id) {
        return computeKey(id, null);
    }

    /**
     * 比较 两个 id 的 键 是否相同（路径 不参与 比较）
     *
     * @param p0 id 0
     * @param p1 id 1
     * @return
     */
    private static boolean isSameKey(int p0, int p1, String path) {
        // The path is ignored here, because both keys are built from the id with a null path.
        return computeIdKey(p0) == computeIdKey(p1);
    }

    /**
     * 比较 两个 id 的 键 是否相同
     *
     * @param p0
     * @param p1
     */
    private static boolean isSameId(int p0, int p1) {
        return isSameKey(p0, p1, null);
    }
}
