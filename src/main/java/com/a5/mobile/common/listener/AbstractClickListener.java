/*
 * Click listener base that carries an int position, set by constructor or setter and 0 by default,
 * for subclasses to read when a click arrives.
 */
package com.a5.mobile.common.listener;

import android.view.View;

public abstract class AbstractClickListener implements View.OnClickListener{
	
	int position;

	public AbstractClickListener(int position) {
		this.position=position;
	}

	public AbstractClickListener() {
	}


	public int getPosition() {
		return position;
	}


	public void setPosition(int position) {
		this.position = position;
	}
}
