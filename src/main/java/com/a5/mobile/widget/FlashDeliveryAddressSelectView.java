/*
 * A city picker that lists cities in an indexed list, with a header section for the current and
 * previously chosen cities. Construction inflates the layout, binds views, sets up pinyin lookup,
 * attaches both adapters and starts a network load. A successful non-empty response replaces the
 * city list and refreshes both adapters. setCurrentCity scrolls to the top and refreshes the
 * header, which also re-reads history from FlashDeliverCitySelectCache.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.select.address.PopCitySelectContentAdapter;
import com.a5.mobile.adapter.select.address.PopCitySelectHeaderAdapter;
import com.a5.mobile.data.cache.FlashDeliverCitySelectCache;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.CityBean;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Indexed city picker. Taps on list rows and header cities both go to selectListener.onCitySelected.
 */
public class FlashDeliveryAddressSelectView extends RelativeLayout
		implements PopCitySelectHeaderAdapter.onPopCitySelectHeaderBackCall
		, IndexableAdapter.OnItemContentClickListener<CityBean> {
	@BindView(R.id.pop_city_select)
	public IndexableLayout popCitySelect;
	/**
	 * Backing list handed to the content adapter; loadCities refills it in place rather than
	 * replacing it.
	 */
	private List<CityBean> cities = new ArrayList<>();
	private PopCitySelectContentAdapter contentAdapter = null;
	/**
	 * Null until setCurrentCity is called, so the header is first built without a current city.
	 */
	private String currentCity;
	private List<CityBean> historyCities = null;
	private PopCitySelectHeaderAdapter headerAdapter;
	private onFlashDeliveryCitySelectEvent selectListener = null;

	public FlashDeliveryAddressSelectView(Context context) {
		super(context);
		initView(context);
	}

	public FlashDeliveryAddressSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);

	}

	public FlashDeliveryAddressSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}


	private void initView(Context context) {

		LayoutInflater.from(context).inflate(R.layout.popup_filash_deliver_city, this);
		// Must run before any use of popCitySelect, which is null until bound.
		ButterKnife.bind(this);

		popCitySelect.setLayoutManager(getRecyclerViewLayoutManager());
		// Initialises the pinyin library with a city-name dictionary before the adapter receives
		// any data.
		Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(getContext())));
		popCitySelect.setCompareMode(0);

		contentAdapter = new PopCitySelectContentAdapter(getContext());
		popCitySelect.setAdapter(contentAdapter);
		popCitySelect.setOverlayStyle_Center();
		contentAdapter.setDatas(cities);


		List<String> binBiaoTi = new ArrayList<>();
		binBiaoTi.add("");
		historyCities = getHisData();
		//历史
		headerAdapter = new PopCitySelectHeaderAdapter(getContext(), currentCity, historyCities, getResources().getText(R.string.pop_loc).toString(), null, binBiaoTi);
		headerAdapter.setCallback(this);
		popCitySelect.addHeaderAdapter(headerAdapter);

		contentAdapter.setOnItemContentClickListener(this);
		// Started last, after both adapters are attached, so a reply can refresh them.
		loadCities();
	}

	public void setCurrentCity(String currentCity) {
		this.currentCity = currentCity;
		popCitySelect.getRecyclerView().scrollToPosition(0);
		refreshAdapters();

	}

	private void loadCities() {
		StoreBiz.getLightningCities(new HttpEngine.CallBack<List<CityBean>>() {
			@Override
			public void onSuccess(String action, BaseBean resp, List<CityBean> data) {
				// An empty or null result, an error or an exception leaves the current list and
				// adapters as they are.
				if (!CollectionUtils.isEmpty(data)) {
					cities.clear();
					cities.addAll(data);
					refreshAdapters();
				}
			}

			@Override
			public void onException(String action, Exception e) {

			}

			@Override
			public void onError(String action, BaseBean resp) {

			}
		});
	}

	private void refreshAdapters() {
		if (contentAdapter != null) {
			contentAdapter.notifyDataSetChanged();
		}
		if (headerAdapter != null) {
			headerAdapter.setCurrentCity(currentCity);
			// History is re-read from the cache on every refresh, so cities added since
			// construction appear.
			headerAdapter.setHistoryCities(getHisData());
			headerAdapter.notifyDataSetChanged();
		}
	}

	protected LinearLayoutManager getRecyclerViewLayoutManager() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		return layoutManager;
	}

	public void setFlashDeliveryCitySelect(onFlashDeliveryCitySelectEvent event) {
		selectListener = event;
	}

	@Override
	public void onItemClick(View view, int originalPosition, int currentPosition, CityBean entity) {

		// A negative original position is ignored, so no city is reported for it.
		if (originalPosition >= 0) {
			if (selectListener != null) {
				selectListener.onCitySelected(entity);
			}
		}

	}

	@Override
	public void onCitySelected(CityBean baseCity) {
		if (selectListener != null) {
			selectListener.onCitySelected(baseCity);
		}
	}

	private List<CityBean> getHisData() {


		// Returns null rather than an empty list when the cache map is null or empty; otherwise
		// the order follows the map's iteration order.
		Map<String, CityBean> hisList = FlashDeliverCitySelectCache.getInstance().getCityBeanList();
		List<CityBean> list = new ArrayList<>();
		if (hisList != null && hisList.size() > 0) {
			for (Map.Entry<String, CityBean> entry : hisList.entrySet()) {
				list.add(entry.getValue());
			}
		} else {
			list = null;
		}
		return list;

	}

	public interface onFlashDeliveryCitySelectEvent {
		void onCitySelected(CityBean baseCity);
	}
}
