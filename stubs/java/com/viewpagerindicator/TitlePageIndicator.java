// Stand-in for ViewPagerIndicator's TitlePageIndicator: shows the title of the pager's current page.
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Shows the current page's title, read from the pager's TitleProvider adapter, and follows page changes. */
public class TitlePageIndicator extends TextView implements ViewPager.OnPageChangeListener {
	private ViewPager pager;

	public TitlePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/** The pager must already have its adapter. */
	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(this);
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		setText(((TitleProvider) pager.getAdapter()).getTitle(position));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
