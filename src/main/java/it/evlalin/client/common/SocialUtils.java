package it.evlalin.client.common;

import android.content.Context;
import android.content.Intent;

/**
 * Tells whether the user can write a tweet: there is no sign-in of its own, so only when an
 * installed Twitter app takes a text to post.
 */
public class SocialUtils {

	public static final String TWITTER_PACKAGE = "com.twitter.android";

	public static boolean canTweet(Context context) {
		// setPackage limits the query to activities of the Twitter app that accept a plain-text
		// send.
		Intent tweet = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(TWITTER_PACKAGE);
		return !context.getPackageManager().queryIntentActivities(tweet, 0).isEmpty();
	}
}
