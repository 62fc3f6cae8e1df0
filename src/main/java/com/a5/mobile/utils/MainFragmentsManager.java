/*
 * Keeps two static, process-wide SparseArrays: one maps integer tab ids to fragment classes, the
 * other caches fragment instances built from those classes. initFragmentClasses must run first to
 * fill the class table. preloadFragment then creates an instance of the tab's class with its
 * no-argument constructor, gives it the url as arguments and stores it under a key made from the
 * tab id and url. getFragment looks it up with the same pair. clearFragmentCache drops only the
 * instances, while clearFragments also empties the class table, so the classes must be registered
 * again afterwards.
 */
package com.a5.mobile.utils;

import android.os.Bundle;
import android.util.SparseArray;

import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.fragment.globalbuy.GlobalBuyFragment;
import com.a5.mobile.fragment.home.CartFrament;
import com.a5.mobile.fragment.home.ClassifyFrament;
import com.a5.mobile.fragment.home.FullScreenWebViewFrament;
import com.a5.mobile.fragment.home.HomeFrament;
import com.a5.mobile.fragment.home.PersonalCenterFrament;
import com.a5.mobile.fragment.home.ShoppingMenuFragment;
import com.a5.mobile.fragment.home.TMSHomeFragment;
import com.a5.mobile.fragment.home.WebViewFrament;
import com.a5.mobile.fragment.home.WelfareFragment;
import com.a5.mobile.fragment.identification.IdentificationFragment;
import com.a5.mobile.fragment.store.NewStoreFragment;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;

public class MainFragmentsManager {

	/**
	 * Maps tab id to fragment class; several ids share one class, e.g. 5, 14, 15 and 16 all map to
	 * WebViewFrament.
	 */
	private static SparseArray<Class<? extends BaseFragment>> fragmentClasses =
			new SparseArray<>();
	/**
	 * Instances are keyed by buildKey, not by the plain tab id.
	 */
	private static SparseArray<BaseFragment> fragments = new SparseArray<>();

	/**
	 * Calling this again overwrites the same ids rather than adding duplicates, since
	 * SparseArray.put replaces an existing entry.
	 */
	public static void initFragmentClasses() {
		fragmentClasses.put(6, TMSHomeFragment.class);
		fragmentClasses.put(1, ClassifyFrament.class);
		fragmentClasses.put(7, GlobalBuyFragment.class);
		fragmentClasses.put(8, WelfareFragment.class);
		fragmentClasses.put(5, WebViewFrament.class);
		fragmentClasses.put(10, FullScreenWebViewFrament.class);
		fragmentClasses.put(11, HomeFrament.class);
		fragmentClasses.put(12, IdentificationFragment.class);
		fragmentClasses.put(13, NewStoreFragment.class);
		fragmentClasses.put(14, WebViewFrament.class);
		fragmentClasses.put(15, WebViewFrament.class);
		fragmentClasses.put(16, WebViewFrament.class);
		fragmentClasses.put(17, FullScreenWebViewFrament.class);
		fragmentClasses.put(18, FullScreenWebViewFrament.class);
		fragmentClasses.put(4, PersonalCenterFrament.class);
		fragmentClasses.put(3, CartFrament.class);
		fragmentClasses.put(20, ShoppingMenuFragment.class);
	}

	public static void clearFragments() {
		if (Utils.isNotNull(fragments) && fragments.size() > 0) {
			fragments.clear();
		}
		if (Utils.isNotNull(fragmentClasses) && fragmentClasses.size() > 0) {
			fragmentClasses.clear();
		}
	}

	public static boolean hasFragmentClass(int tabId) {
		return fragmentClasses.get(tabId) != null;
	}

	public static void clearFragmentCache() {
		if (Utils.isNotNull(fragments) && fragments.size() > 0) {
			fragments.clear();
		}
	}

	/**
	 * If no class is registered for tabId, the lookup yields null, so the exception is caught and
	 * logged and nothing is cached. A later preload with the same tab and url replaces the earlier
	 * instance.
	 */
	public static void preloadFragment(int tabId, String url) {
		try {
			Class<? extends BaseFragment> clz = fragmentClasses.get(tabId);
			BaseFragment fragment = clz.newInstance();

			Bundle args = new Bundle();
			args.putString("params", url);
			args.putString("pageName", "webview");
			fragment.setArguments(args);
			fragments.put(buildKey(tabId, url), fragment);
		} catch (Exception e) {
			LogUtils.error(MainFragmentsManager.class, e.getMessage());
		}
	}

	/**
	 * Returns null unless preloadFragment stored an instance for exactly this tab and params pair.
	 */
	public static BaseFragment getFragment(int tabId, String params) {
		return fragments.get(buildKey(tabId, params));
	}

	/**
	 * Concatenates the id and params before hashing, e.g. tabId 5 and "x" give the hash of "5x"; a
	 * null params turns into "5null" through string concatenation.
	 */
	private static int buildKey(int tabId, String params) {
		return (tabId + params).hashCode();
	}

	private static int buildDefaultKey(int tabId) {
		return buildKey(tabId, null);
	}

	private static boolean sameKeyWith(int tabId, int expectTabId, String params) {
		return buildDefaultKey(tabId) == buildDefaultKey(expectTabId);
	}

	private static boolean sameKey(int tabId, int expectTabId) {
		return sameKeyWith(tabId, expectTabId, null);
	}

	public interface SwitchFramentListener {
		void onFragmentSwitched(BaseFragment oldFragment);
	}

}
