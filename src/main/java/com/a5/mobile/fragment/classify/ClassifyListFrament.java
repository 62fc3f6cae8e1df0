/*
 * Shows product subcategories in a three-column grid, loaded with a single category request.
 * initData sets up the grid and its adapter, then starts the request with a dialog loading
 * indicator when the network is up, or shows the background network error view otherwise;
 * reloadData repeats that choice. On success, the subcategories of all returned top-level
 * categories are merged into one flat list for the adapter, so the top-level grouping is not
 * passed on. An empty category list shows the shared empty-data view instead.
 */
package com.a5.mobile.fragment.classify;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.ClassifyListAdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.CatgoryItemData;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.CatgoryListData;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyCenter;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.SubCategorysItemData;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.widget.ListUpHelper;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListFrament extends BaseFragment implements HttpEngine.CallBack {

	private static final String TAG = "ClassifyListFrament";

	@BindView(R.id.frament_classify_recyclerview)
	public RecyclerView classifyRecyclerView;

	@BindView(R.id.iv_classify_goback_top)
	ImageView ivClassifyGobackTop;
	private ClassifyListAdapter adapter;
	private List<SubCategorysItemData> subCategories = null;
	private OperationResponse operationResponse = null;
	private List<CatgoryItemData> categories = new ArrayList<CatgoryItemData>();
	/**
	 * Set to true only when a response carries categories; nothing in this class reads it.
	 */
	private boolean hasData = false;
	private boolean isLoaded = false;

	public static ClassifyListFrament newInstance() {

		ClassifyListFrament fragment = new ClassifyListFrament();

		return fragment;
	}

	@Override
	protected int getContentLayoutId() {
		// Reuses the brand list's layout, which is why both fragments and their binders look up
		// the same two ids.
		return R.layout.frament_classify_brand_list;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// Three is the span count: with vertical orientation, items fill rows of three, so 7
		// subcategories give rows of 3, 3 and 1.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        /* 设置布局管理器 */
		gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

		classifyRecyclerView.setLayoutManager(gridLayoutManager);
		adapter = new ClassifyListAdapter(getActivity());

		classifyRecyclerView.setAdapter(adapter);

		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
			loadCategories();
		} else {
			showNetErrorView(LoadingUiType.BACKGROUND);

		}

		// Attached on both branches of the network check, so the back-to-top image is wired even
		// when the error view is shown.
		ListUpHelper.attach(classifyRecyclerView, ivClassifyGobackTop);

	}

	private void loadCategories() {
		ClassifyCenter.requestCategoryList(this);
	}

	@Override
	protected void reloadData() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
			loadCategories();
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

		if (valueObj instanceof CatgoryListData) {
			CatgoryListData catgoryListData = (CatgoryListData) valueObj;
			if (catgoryListData.getCategorys() != null && catgoryListData.getCategorys().size() > 0) {

				hasData = true;
				// Example: categories holding 4 and 5 subcategories yield one list of 9 in
				// category order, and that whole list replaces what the adapter shows.
				List<SubCategorysItemData> tmpSubCategorysItemDatas = new ArrayList<SubCategorysItemData>();
				for (CatgoryItemData categoryItemData : catgoryListData.getCategorys()) {
					tmpSubCategorysItemDatas.addAll(categoryItemData.getSub_categorys());
				}

				adapter.setCategories(tmpSubCategorysItemDatas);

			} else {
				// Reached only when the response is a CatgoryListData whose category list is null
				// or empty; responses of other types just clear the loading UI.
				this.showEmptyDataView(LoadingUiType.BACKGROUND, R.string.common_empty_data);
			}
		}


	}

	@Override
	public void onError(String tag, BaseBean baseBean) {
		// Errors and exceptions only dismiss both loading states; no message or error view
		// follows.
		this.showSuccessView(LoadingUiType.BACKGROUND);
		this.showSuccessView(LoadingUiType.DIALOGTOAST);

	}

	@Override
	public void onException(String tag, Exception exceptionToBeThrown) {
		this.showSuccessView(LoadingUiType.BACKGROUND);
		this.showSuccessView(LoadingUiType.DIALOGTOAST);

	}

}
