/*
 * Drives a floating menu that is not a View itself: it inflates a layout holding a button and a
 * CircleMenuLayout, and getView hands the root to the caller. Two operation-position queries fill
 * it, "home_guess" for the menu items and "home_guess_cover" for the button image, with replies
 * arriving in any order. Tapping the button sets expanded and slides the circle menu in; the
 * centre item slides it out. The shared expanded flag decides in refreshViews which of the two
 * children is visible. The show animation swaps views at its start and the hide animation swaps
 * them at its end.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.AnimationUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.umeng.analytics.MobclickAgent;

public class RotateMenuView implements View.OnClickListener, Animation.AnimationListener,
		CircleMenuLayout.OnMenuItemClickListener{
	/**
	 * Null until the "home_guess" reply arrives; while it is null or empty, the menu is kept
	 * hidden and item clicks do nothing.
	 */
	public OperationResponse menuResponse;
	private View rootView;
	private Context context;
	private boolean expanded = false;
	
	private WSImageView menuButton;
	private CircleMenuLayout circleMenu;
	
	Animation showAnimation;
	Animation hideAnimation;
	
	public RotateMenuView(Context context) {
		this.context = context;
		initViews();
	}
	
	private void initViews() {
		// Inflated with no parent, so the caller must attach the view from getView itself.
		rootView = LayoutInflater.from(context).inflate(R.layout.include_guess_layout, null);
		menuButton = (WSImageView) rootView.findViewById(R.id.menu_btn);
		menuButton.setOnClickListener(this);
		
		circleMenu = (CircleMenuLayout) rootView.findViewById(R.id.circle_menu);
		circleMenu.setOnMenuItemClickListener(this);
		
		loadData("home_guess");
		loadData("home_guess_cover");
	}
	
	public View getView() {
		return rootView;
	}
	
	public void loadData(final String code) {
		OperationPositionCenter.queryByCode(code, new HttpEngine.CallBack() {
			
			@Override
			public void onSuccess(String cacheKey, BaseBean bb, Object response) {
				// Errors and exceptions are ignored, so a failed query leaves the default icon and
				// no menu items.
				if (Utils.isNotNull(response) && response instanceof OperationResponse) {
					if ("home_guess".equals(code)) {
						menuResponse = (OperationResponse) response;
						bindMenuItems();
					} else if("home_guess_cover".equals(code)){
						loadCover((OperationResponse) response);
					}
				}
			}
			
			@Override
			public void onException(String cacheKey, Exception paramF) {}
			
			@Override
			public void onError(String cacheKey, BaseBean bb) {}
		});
	}
	
	public void bindMenuItems() {
		if (Utils.isNotNull(menuResponse) && Utils.isListNotEmpty(menuResponse.getDatas())) {
			circleMenu.setMenuItemIconsAndTexts(menuResponse.getDatas());
		}
	}
	
	public void loadCover(OperationResponse coverResponse) {
		if (Utils.isNotNull(coverResponse) && Utils.isListNotEmpty(coverResponse.getDatas())) {
			// Only the first entry's image is used; icon_hot_menu is shown while loading and on
			// failure.
			QcsImageLoader.getInstance().displayImageWithSize(coverResponse.getDatas().get(0).getImage_url(), menuButton,
					ImageSize.SMALL,
					QcsImageLoaderOption.buildResourceOptions( R.drawable.icon_hot_menu, R.drawable.icon_hot_menu, R.drawable.icon_hot_menu));
		}
	}
	
	public void setMenuVisible(boolean visible) {
		// Without menu data a request to show is turned into hide. Nothing else makes rootView
		// visible, so the caller has to call this again once the data has arrived.
		if (Utils.isNull(menuResponse) || Utils.isListEmpty(menuResponse.getDatas())) {
			visible = false;
		}
		if (visible) {
			rootView.setVisibility(View.VISIBLE);
		} else {
			// Hiding resets the flag so the next show starts collapsed.
			expanded = false;
			rootView.setVisibility(View.GONE);
		}
		
		refreshViews();
	}
	
	private void refreshViews() {
		if (expanded) {
			circleMenu.setVisibility(View.VISIBLE);
			menuButton.setVisibility(View.GONE);
		} else {
			circleMenu.setVisibility(View.GONE);
			menuButton.setVisibility(View.VISIBLE);
		}
	}
	
	private void animateMenu() {
		if (expanded) {
			if (showAnimation == null) {
				// The animation is built once and keeps the circle menu width from its first use
				// as the slide distance.
				showAnimation = AnimationUtils.createTranslateAnimation(circleMenu.getWidth(), 0.0F, 0.0F, 0.0F, 400L);
			}
			// For the show animation, onAnimationStart reveals the circle menu and hides the
			// button.
			circleMenu.startAnimation(showAnimation);
			showAnimation.setAnimationListener(this);
		} else {
			if (hideAnimation == null) {
				hideAnimation = AnimationUtils.createTranslateAnimation(0.0F, circleMenu.getWidth(), 0.0F, 0.0F, 400L);
			}
			hideAnimation.setAnimationListener(this);
			// The circle menu stays visible while it slides out; onAnimationEnd hides it and
			// brings the button back.
			circleMenu.startAnimation(hideAnimation);
		}
	}
	
	@Override
	public void onItemClick(View view, int pos) {
		if (Utils.isNotNull(menuResponse) && Utils.isListNotEmpty(menuResponse.getDatas())) {
			// pos indexes the same list passed in bindMenuItems, so the menu's item order must
			// match getDatas().
			ProtocolHandleHelper.getInstance().handleUrl(context, menuResponse.getDatas().get(pos).getTarget_url());
		}
		// The analytics event is sent even when there is no data to act on.
		MobclickAgent.onEvent(context, "10164");
	}
	
	@Override
	public void onCenterClick(View view) {
		expanded = false;
		animateMenu();
	}
	
	@Override
	public void onClick(View v) {
		// Only menuButton registers this listener, so a click here always means expand.
		expanded = true;
		animateMenu();
		MobclickAgent.onEvent(context, "10163");
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == showAnimation) {
			expanded = true;
			refreshViews();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == hideAnimation) {
			expanded = false;
			refreshViews();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}
}
