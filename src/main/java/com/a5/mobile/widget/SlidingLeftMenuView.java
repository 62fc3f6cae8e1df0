/*
 * Runs the left drawer of a DrawerLayout. It shows either a member card or a non-member card,
 * makes the card follow a DragLayout handle, and hands data loading and open/close hooks to
 * PersonalCenterSlidingMenuHelper. All views are looked up once in initLayout. setMode chooses
 * which card layout is visible, then places the drag handle below that layout once it has been
 * measured. As the DragLayout reports progress, onDragProgress moves the visible card down, and in
 * the non-member layout it fades in a logo. Opening the drawer logs two analytics events, and
 * closing it resets the drag.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.utils.PersonalCenterSlidingMenuHelper;
import com.a5.mobile.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

public class SlidingLeftMenuView implements DrawerLayout.DrawerListener, View.OnClickListener,
		DragLayout.OnDragLayoutListener {

		private Context context;
		private DrawerLayout drawerLayout;
		private DragLayout dragLayout;
		private View bgParentLayout;
		private View noMemberLayout;
		private View memberLayout;
		private View noMemberCardBg;
		private View memberCardBg;
		private View noMemberLogo;

		private int sidePadding;

		/**
		 * The last mode passed to setMode, or 0 until setMode is called.
		 */
		public int state = 0;

		private PersonalCenterSlidingMenuHelper personalCenterHelper;

		public SlidingLeftMenuView(Context context, DrawerLayout drawerLayout) {
				this.context = context;
				this.drawerLayout = drawerLayout;
				initLayout();

		}

		/**
		 * contentWidth and cardHeight are only set inside the delayed runnable of
		 * resizeNoMemberCard, so they stay 0 for the first 300 ms.
		 */
		private int contentWidth;
		private int cardHeight;
		private int normalMemberDrag;
		private int memberCardDrag;

		private void initLayout() {
				// This can run before noMemberCardBg is looked up below because it only posts a
				// runnable that runs 300 ms later, when the field is set and the drawer has been
				// measured.
				resizeNoMemberCard();
				drawerLayout.addDrawerListener(this);
				drawerLayout.findViewById(R.id.dragparent_layout)
						.setOnClickListener(this);
				dragLayout = (DragLayout) drawerLayout
						.findViewById(R.id.dragLayout);
				dragLayout.setOnDragLayoutListener(this);
				// Starts the handle in the reset state before any drag or drawer event arrives.
				dragLayout.reset();
				// The content view gets this listener too, but onClick has no case for its id, so
				// clicking it does nothing here.
				drawerLayout.findViewById(R.id.content).setOnClickListener(this);
				bgParentLayout = drawerLayout.findViewById(R.id.bg_parent_layout);
				noMemberLayout = drawerLayout.findViewById(R.id.no_member_layout);
				memberLayout = drawerLayout.findViewById(R.id.member_layout);

				noMemberCardBg = drawerLayout.findViewById(R.id.no_member_card_bg);
				memberCardBg = drawerLayout.findViewById(R.id.member_card_bg);
				noMemberLogo = drawerLayout.findViewById(R.id.no_member_logo);

				sidePadding = context.getResources().getDimensionPixelOffset(
						R.dimen.app_content_padding_big);

				normalMemberDrag = context.getResources().getDimensionPixelOffset(
						R.dimen.leftsliding_normal_member_drag);
				memberCardDrag = context.getResources().getDimensionPixelOffset(
						R.dimen.leftsliding_wastons_member_drag);

				personalCenterHelper = new PersonalCenterSlidingMenuHelper(context,
						drawerLayout);
				personalCenterHelper.refreshData();
		}

		/**
		 * Places the drag handle below the visible card layout once it has been measured.
		 */
		private void updateHandleBottom() {

				// Whichever layout is visible is the one whose height decides the handle position,
				// so setMode must change visibility before calling this.
				final boolean isFirstSet = memberLayout.getVisibility() == View.VISIBLE;

				final View watched = isFirstSet ? memberLayout : noMemberLayout;
				watched.getViewTreeObserver().addOnPreDrawListener(
						new ViewTreeObserver.OnPreDrawListener() {
								@Override
								public boolean onPreDraw() {
										// The listener is removed on its first call, so the handle
										// is placed once per setMode and not on every frame.
										watched.getViewTreeObserver()
												.removeOnPreDrawListener(this);
										int setLevel = watched.getHeight();
										// The handle sits 50dp below the bottom of the measured
										// card layout.
										dragLayout.setHandleBottom(setLevel
												+ UIUtils.dipToPixels(50.0f, context.getResources()));

										// Returning true lets the current frame draw as normal.
										return true;
								}
						});
		}

		private void resizeNoMemberCard() {
				drawerLayout.postDelayed(new Runnable() {
						@Override
						public void run() {
								// The card fills the drawer width minus the padding on both sides,
								// for example 1080 - 2 * 48 = 984 px.
								contentWidth = drawerLayout.getMeasuredWidth() - sidePadding
										* 2;
								cardHeight = calcCardHeight(contentWidth);
								RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) noMemberCardBg
										.getLayoutParams();

								lp.width = contentWidth;
								lp.height = cardHeight;
								lp.leftMargin = sidePadding;
								lp.rightMargin = sidePadding;
								lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

								noMemberCardBg.setLayoutParams(lp);
						}
				}, 300L);

		}

		private int calcCardHeight(int cardWidth) {
				// Keeps a 453:250 width-to-height ratio in integer pixels, for example 984 * 250 /
				// 453 = 543.
				return cardWidth * 250 / 453;
		}

		public void openMenu() {
				drawerLayout.openDrawer(Gravity.START);
				personalCenterHelper.onMenuOpen();
		}

		public void closeMenu() {
				drawerLayout.closeDrawer(Gravity.START);
		}

		public boolean isMenuOpen() {
				return drawerLayout.isDrawerOpen(Gravity.START);
		}

		/**
		 * Only the flag is checked, so callers decide whether the menu counts as visible.
		 */
		public void refreshIfVisible(boolean refresh) {
				if (refresh) {
						 personalCenterHelper.refreshData();
				}
		}

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {

		}

		@Override
		public void onDrawerOpened(View drawerView) {
				personalCenterHelper.onDrawerOpened();
				MobclickAgent.onEvent(context, "10215");

				StatisticsLogBean bean = new StatisticsLogBean();
				bean.setModule("-1");
				bean.setTab_id("-1");
				bean.setPart_id("-1");
				bean.setPosition_id("-1");
				bean.setPage_id("usercenter_leftsection");
				bean.setEvent("load");
				StatisticsNewService.getInstance().logType1(bean);
		}

		@Override
		public void onDrawerClosed(View drawerView) {
				personalCenterHelper.onDrawerClosed();
				// Returns the drag handle to its reset state, so the next opening starts from the
				// same position.
				dragLayout.reset();
		}

		@Override
		public void onDrawerStateChanged(int newState) {

		}

		@Override
		public void onClick(View v) {
				switch (v.getId()) {
						case R.id.dragparent_layout:
								// Tapping the drag parent area toggles the DragLayout, just as
								// dragging it does.
								dragLayout.toggle();
								break;
				}
		}

		@Override
		public void onDragStart() {

		}

		@Override
		public void onDragEnd() {
				MobclickAgent.onEvent(context, "10216");
		}

		@Override
		public void onDragProgress(int progress) {

			// Only the visible card is moved, because setMode keeps exactly one of the two layouts
			// visible.
			if (memberLayout.getVisibility()==View.VISIBLE) {
				LinearLayout.LayoutParams lp =
						(LinearLayout.LayoutParams) memberCardBg.getLayoutParams();
				// Progress is turned into a fraction of the layout's measured height and clamped
				// to 0..1. For example, with a height of 400 and progress of 100, the ratio is
				// 0.25, so the top margin is a quarter of memberCardDrag.
				float ratio = (float) progress / memberLayout.getMeasuredHeight();
				ratio = Math.max(ratio, 0.0f);
				ratio = Math.min(1f, ratio);
				// The margin is only updated while the drag is below half the layout height, so
				// past that point the card stays where it was last set.
				if (ratio < 0.5) {
					lp.topMargin = (int) lerp(0, memberCardDrag, ratio);
					memberCardBg.setLayoutParams(lp);
				}
			}else {
				RelativeLayout.LayoutParams lp =
						(RelativeLayout.LayoutParams) noMemberCardBg.getLayoutParams();
				float ratio = (float) progress / noMemberLayout.getMeasuredHeight();
				ratio = Math.max(ratio, 0.0f);
				ratio = Math.min(1f, ratio);
				if (ratio < 0.5) {
					lp.topMargin = (int) lerp(0, normalMemberDrag, ratio);
					noMemberCardBg.setLayoutParams(lp);
				}
				// The logo fades at twice the drag rate: it is fully opaque at half the layout
				// height, and at a ratio of 0.25 it is at 0.5.
				noMemberLogo.setAlpha(lerp(0f,1f,ratio*2));
			}


		}

	public float lerp(float a, float b, float f)
	{
	    // Linear interpolation from a to b: f of 0 gives a, f of 1 gives b, and f of 0.5 gives
	    // their midpoint.
	    return (b - a) * f + a;
	}

		public void setMode(int mode) {
				this.state = mode;

				// mode 1 shows the member card, modes 0 and 2 the non-member card
				switch (state) {
						case 1:
								declareNormalMember();
								break;
						case 0:
						case 2:
								declareNoMember();
								break;
						default:
								break;

				}
				// This runs after the visibility change so that updateHandleBottom measures the
				// layout that was just shown.
				updateHandleBottom();
		}

		private void declareNoMember() {
				memberLayout.setVisibility(View.GONE);
				noMemberLayout.setVisibility(View.VISIBLE);
				bgParentLayout.setBackgroundColor(ContextCompat.getColor(
						context, R.color.white));
		}

		private void declareNormalMember() {
				noMemberLayout.setVisibility(View.GONE);
				memberLayout.setVisibility(View.VISIBLE);
				bgParentLayout.setBackgroundColor(ContextCompat.getColor(
						context, R.color.color_ff2f2f3a));

		}

		public void refreshMemberIfOpen() {
				// Refreshes data only while the left drawer is open, to avoid reloading a hidden
				// menu.
				if (Utils.isNotNull(personalCenterHelper)) {
						if (isMenuOpen()) {
								personalCenterHelper.refreshData();
						}
				}

		}

}
