package it.evlalin.client.android.activity;

import android.content.Intent;
import android.view.View;

import it.evlalin.client.common.SocialUtils;

/**
 * Add-tweet button handler for NewsPagerActivity: opens the Twitter app to write a tweet.
 */
class AddTweetListener implements View.OnClickListener {
	final NewsPagerActivity activity;
	AddTweetListener(NewsPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(SocialUtils.TWITTER_PACKAGE));
	}
}
