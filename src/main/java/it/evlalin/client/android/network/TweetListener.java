/*
 * Callback that receives the tweets a TweetSearchTask found, or null.
 */
package it.evlalin.client.android.network;

import java.util.List;

import twitter4j.Tweet;

public interface TweetListener {
    public void onTweetsLoaded(List<Tweet> result);
}
