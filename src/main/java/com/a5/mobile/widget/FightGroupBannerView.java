/*
 * A banner that pages through image items and shows one indicator dot per item. setData stores the
 * list and rebuilds the dots, which resets the selected index to 0 and attaches the adapter. The
 * page listener then moves the selected dot and logs an analytics event on each page change. The
 * adapter builds one image view per page and tags it with its position. On click it opens the
 * item's target URL through ProtocolHandleHelper, using the context given to setContext.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.fightgroups.ValueItemBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FightGroupBannerView<T> extends RelativeLayout {
	/**
	 * Used only in the constructor and recycled there right after dotSize is read.
	 */
	private TypedArray styledAttributes;
	private int dotSize;
	private int dotMargin = 10;
	private LinearLayout dotsContainer;
	private TextView titleText;

	private ViewPager viewPager;

	private List<ValueItemBean> items;
	/**
	 * Index of the page whose dot is drawn selected; onPageSelected uses it to find the dot to
	 * reset.
	 */
	private int currentPosition;

	private Context context;

	public FightGroupBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LoopNewsViewStyle);
		// Dot size in pixels from the first attribute of LoopNewsViewStyle, defaulting to 20.
		dotSize = styledAttributes.getDimensionPixelSize(0, 20);
		styledAttributes.recycle();
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_loop_news, this);
		findViews();
		setupListeners();
	}

	private void setupListeners() {
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	private void populateDots() {
		dotsContainer.removeAllViews();
		// Reset to 0 to match the first dot, which is drawn selected below.
		currentPosition = 0;
		if (items == null) {
			// With no items the dots are cleared, but the adapter is not attached again.
			return;
		}
		for (int i = 0; i < items.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize
					, dotSize);
			// Every dot but the last gets a right margin, so n dots take n*dotSize +
			// (n-1)*dotMargin pixels; three dots of size 20 take 80.
			if (i != items.size() - 1) {
				lp.rightMargin = dotMargin;
			}
			dot.setLayoutParams(lp);
			if (i == 0) {
				dot.setBackgroundResource(R.drawable.dot_selected);
			} else {
				dot.setBackgroundResource(R.drawable.dot_normal);
			}
			dotsContainer.addView(dot);
		}
		// Attached after the dots exist, so page indices and dot child indices stay in step.
		viewPager.setAdapter(adapter);
	}

	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.vp);
		dotsContainer = (LinearLayout) findViewById(R.id.dots_container);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Reselecting the current page does nothing; otherwise the new dot is highlighted and
			// the old one reset.
			if (position != currentPosition) {
				dotsContainer.getChildAt(position).setBackgroundResource(R.drawable.dot_selected);
				dotsContainer.getChildAt(currentPosition).setBackgroundResource(R.drawable.dot_normal);
				currentPosition = position;
				MobclickAgent.onEvent(getContext(), "10042");

			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};
	private PagerAdapter adapter = new PagerAdapter() {
		private View.OnClickListener itemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(FightGroupBannerView.this
						.getContext(), "10041");
				// The tag set in instantiateItem gives the item index for this click.
				int pos = (int) view.getTag();
				ValueItemBean banner = items.get(pos);
				if (!TextUtils.isEmpty(banner.getTarget_url())) {
					// Uses the context field set through setContext, not the view's own context.
					ProtocolHandleHelper.getInstance()
							.handleUrl(context, banner.getTarget_url(), null, null, false, null, null, null);
				}
			}
		};

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			WSImageView imageView = new WSImageView(getContext());
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// Items without an image URL show a placeholder drawable instead.
			if (Utils.isNotEmpty((CharSequence) items.get(position).getImage_url())) {
				QcsImageLoader.getInstance().displayImageWithSize(items.get(position).getImage_url(), imageView, ImageSize.MIDDLE, QcsImageLoaderOption.getGreenLoadingOptions());
			}else {
				imageView.setImageResource(R.drawable.loading_default_bg_small_img);
			}
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(itemClickListener);
			imageView.setTag(position);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((ImageView) object);
		}
	};

	public void setContext(Context context) {
		this.context = context;
	}

	public void setData(List<ValueItemBean> items) {
		this.items = items;
		populateDots();
	}
}
