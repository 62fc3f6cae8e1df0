/*
 * Map location callback. On each non-null fix it clears the map and centres it at zoom 18 on
 * coordinates parsed from the two stored texts. It then drops a growing store marker there and
 * attaches zoom handlers to the two buttons. The received location is only null-checked, never
 * read. createLocationOption builds options for a location client and shares no state with the
 * callback.
 */
package com.a5.mobile.common.listener;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public class MyLocationListener implements BDLocationListener {
	private BaiduMap baiduMap;
	private Circle circle;
	private String longitudeText;
	private String latitudeText;
	private double longitude;
	private double latitude;
	private Marker marker;
	private Button zoomOutButton;
	private Button zoomInButton;
	private Context context;

	public MyLocationListener(Context context, BaiduMap baiduMap, Circle circle,
			String longitudeText, String latitudeText, Button zoomInButton,
			Button zoomOutButton) {
		super();
		this.baiduMap = baiduMap;
		this.circle = circle;
		this.longitudeText = longitudeText;
		this.latitudeText = latitudeText;
		this.zoomInButton = zoomInButton;
		this.zoomOutButton = zoomOutButton;
		this.context = context;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (Utils.isNotNull(location)) {
			// Clearing first removes the marker from the previous fix, so only one marker shows.
			baiduMap.clear();
			// parseDouble throws on null or non-numeric text, so both texts must hold numbers.
			// Latitude is the first LatLng argument.
			longitude = Double.parseDouble(longitudeText);
			latitude = Double.parseDouble(latitudeText);
			LatLng latLng = new LatLng(latitude, longitude);
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(latLng).zoom(18.0f);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
			if (Utils.isNotNull(baiduMap)) {
				baiduMap.animateMapStatus(mapStatusUpdate);
			}
			addMarker(latLng);
			// Listeners are attached again on each fix, and each new one replaces the previous
			// listener on that button.
			zoomInButton.setOnClickListener(zoomClickListener);
			zoomOutButton.setOnClickListener(zoomClickListener);
		}
	}

	private View.OnClickListener zoomClickListener =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The view id picks the action, so the buttons must carry these ids; any other id does
			// nothing.
			switch (v.getId()) {
			case R.id.btu_map_zoom:
				zoomIn();
				break;
			case R.id.btu_map_zoom_jain:
				zoomOut();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Builds a marker with the store icon and a grow animation at the given point, and keeps the
	 * returned overlay.
	 */
	private void addMarker(LatLng latLng) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.icon_store_wicon));
		markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
		markerOptions.position(latLng);
		marker = baiduMap.addOverlay(markerOptions);
	}
	
	
    /**
     * Each click changes the map one zoom level from its current state, animated.
     */
    private void zoomOut() {
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomOut();
        baiduMap.animateMapStatus(msu);
    }

    private void zoomIn() {
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
        baiduMap.animateMapStatus(msu);
    }
    
    
	public LocationClientOption createLocationOption() {
		LocationClientOption mOption;
		mOption = new LocationClientOption();
		mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// bd09ll asks for coordinates in the same system the Baidu map draws in.
		mOption.setCoorType("bd09ll");
		mOption.setPriority(2);
		mOption.setIsNeedAddress(true);
		mOption.setOpenGps(true);
		mOption.setLocationNotify(false);
		mOption.setIsNeedLocationDescribe(true);
		mOption.setIsNeedLocationPoiList(true);
		mOption.setIgnoreKillProcess(false);
		mOption.SetIgnoreCacheException(false);
		mOption.setEnableSimulateGps(false);
		return mOption;
	}



}
