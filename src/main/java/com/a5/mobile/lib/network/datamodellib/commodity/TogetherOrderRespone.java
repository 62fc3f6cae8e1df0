/*
 * Reply class that queryTogetherOrders hands to HttpEngineWrap; it wraps one MarketActivityBean,
 * null until set.
 */
package com.a5.mobile.lib.network.datamodellib.commodity;

import java.io.Serializable;

public class TogetherOrderRespone implements Serializable{
	
	public void setMarketActivity(MarketActivityBean marketActivity) {
		this.marketActivity = marketActivity;
	}
	public MarketActivityBean getMarketActivity(){
		return marketActivity;
	}

	private MarketActivityBean marketActivity;


}
