/*
 * Shows news in a ViewPager fed by NewsPagerAdapter with a TitlePageIndicator bound to it, and
 * wires a tweet button only when SocialUtils.canTweet allows it.
 */
package it.evlalin.client.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.viewpagerindicator.TitlePageIndicator;

import it.evlalin.client.common.SocialUtils;
import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.NewsPagerAdapter;

// CHECKSTYLE:OFF 

public class NewsPagerActivity extends Activity {

	/**
	 * Stays null unless canTweet was true in onCreate; setAddTweetVisible then does nothing.
	 */
	ImageButton addTweetButton = null;
	NewsPagerAdapter newsAdapter = null;
	ViewPager newsPager = null;
	
	/**
	 * Hiding uses INVISIBLE, not GONE, so the button keeps its space in the layout.
	 */
	public void setAddTweetVisible(boolean visible){
		if (addTweetButton !=null){
			if (visible)
				addTweetButton.setVisibility(View.VISIBLE);
			else
				addTweetButton.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_tab_pager);

		ImageButton navButton = ((ImageButton) findViewById(R.id.news_navButt));
		navButton.setOnClickListener(new NewsPagerBackListener(this));

		newsAdapter = new NewsPagerAdapter(this);

		newsPager = (ViewPager) findViewById(R.id.news_Pager);
		newsPager.setAdapter(newsAdapter);

		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.newsPagerIndicator);
		indicator.setViewPager(newsPager);

		// Without tweeting, the button keeps no listener here and the field stays null.
		if (SocialUtils.canTweet(this)){
			addTweetButton = (ImageButton) findViewById(R.id.addTweet);
			addTweetButton.setOnClickListener(new AddTweetListener(this));
	
		}
	}


}
