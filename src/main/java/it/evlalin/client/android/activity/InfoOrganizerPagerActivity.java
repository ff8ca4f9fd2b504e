/*
 * Shows organizer info as swipeable pages: an InfoPagerAdapter, built with false as its second
 * argument, feeds a ViewPager, and a TitlePageIndicator bound to that pager shows the page titles.
 */
package it.evlalin.client.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.viewpagerindicator.TitlePageIndicator;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.InfoPagerAdapter;

// CHECKSTYLE:OFF

public class InfoOrganizerPagerActivity extends Activity implements
		View.OnClickListener {

	InfoPagerAdapter pagerAdapter = null;
	ViewPager viewPager = null;
	View[] pageViews = null;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info_organizer_pager);

		ImageButton navButton = ((ImageButton) findViewById(R.id.infoOrganizer_navButt));
		// Back navigation goes through OrganizerBackListener.
		navButton.setOnClickListener(new OrganizerBackListener(this));

		pagerAdapter = new InfoPagerAdapter(this, false);

		viewPager = (ViewPager) findViewById(R.id.infoOrganizerPager);
		viewPager.setAdapter(pagerAdapter);

		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.infoOrganizerPagerIndicator);
		// setViewPager needs the pager to already have its adapter, so the indicator is bound only
		// after setAdapter.
		indicator.setViewPager(viewPager);

	}

}
