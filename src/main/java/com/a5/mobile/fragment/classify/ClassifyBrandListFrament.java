/*
 * Shows a vertical list of brands fetched with one network request. initData wires the
 * RecyclerView, its adapter and the back-to-top image, then either starts the request with a
 * dialog-style loading indicator or shows the background network error view; reloadData, a
 * BaseFragment override, repeats that same check. The fragment itself receives the HttpEngine
 * callbacks, and every callback first dismisses both the BACKGROUND and DIALOGTOAST loading states
 * before acting on the result.
 */
package com.a5.mobile.fragment.classify;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.ClassifyBrandListAdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.BrandItemBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.BrandItemDataResponse;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyCenter;
import com.a5.mobile.widget.ListUpHelper;

import java.util.ArrayList;
import java.util.List;

public class ClassifyBrandListFrament extends BaseFragment implements HttpEngine.CallBack {

	private static final String TAG = "ClassifyBrandListFrament";

	@BindView(R.id.frament_classify_recyclerview)
	public RecyclerView classifyRecyclerView;

	/**
	 * Not private, and classifyRecyclerView is public, because the view binder in the same package
	 * assigns both fields directly.
	 */
	@BindView(R.id.iv_classify_goback_top)
	ImageView ivClassifyGobackTop;
	private ClassifyBrandListAdapter adapter = null;
	/**
	 * The adapter is built around this list, which nothing else here touches; fresh data reaches
	 * the adapter through updateBrands instead.
	 */
	private List<BrandItemBean> brands = new ArrayList<>();

	public static ClassifyBrandListFrament newInstance() {
		return new ClassifyBrandListFrament();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.frament_classify_brand_list;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        /* 设置布局管理器 */
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		classifyRecyclerView.setLayoutManager(linearLayoutManager);
		ListUpHelper.attach(classifyRecyclerView, ivClassifyGobackTop);
		adapter = new ClassifyBrandListAdapter(getActivity(), brands);
		classifyRecyclerView.setAdapter(adapter);
		classifyRecyclerView.setHasFixedSize(false);

		// Checking the network first means an offline start shows the error view in the background
		// slot instead of opening a loading dialog that no request would close.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
			loadBrands();
		} else {
			showNetErrorView(LoadingUiType.BACKGROUND);
		}
	}


	private void loadBrands() {
		ClassifyCenter.requestBrandList(this);
	}

	@Override
	protected void reloadData() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
			loadBrands();
		} else {
			showNetErrorView(LoadingUiType.BACKGROUND);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSuccess(String tag, BaseBean requestBase, Object valueObj) {
		// loading success
		this.showSuccessView(LoadingUiType.BACKGROUND);
		this.showSuccessView(LoadingUiType.DIALOGTOAST);
		// Responses of any other type only clear the loading UI. An empty brand list leaves the
		// adapter as it was, and no empty-state view is shown.
		if (valueObj instanceof BrandItemDataResponse) {
			BrandItemDataResponse data = (BrandItemDataResponse) valueObj;
			if (!CollectionUtils.isEmpty(data.getBrands())) {
				adapter.updateBrands(data.getBrands(), true);
			}
		}
	}


	@Override
	public void onError(String tag, BaseBean baseBean) {
		this.showSuccessView(LoadingUiType.BACKGROUND);
		this.showSuccessView(LoadingUiType.DIALOGTOAST);
		// The server message carried by baseBean is the only feedback on a failed request;
		// onException shows none.
		this.toast(baseBean.getMsg());
	}


	@Override
	public void onException(String tag, Exception exceptionToBeThrown) {
		this.showSuccessView(LoadingUiType.BACKGROUND);
		this.showSuccessView(LoadingUiType.DIALOGTOAST);
	}


}
