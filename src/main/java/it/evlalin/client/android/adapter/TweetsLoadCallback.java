/*
 * Applies loaded tweets to the tab it was created for. A new TweetAdapter over the list, tagged
 * with the pager's first hashtag, replaces the tab's adapter and is kept on the pager. The refresh
 * indicator is then ended, and the last-update label gets the current time, including seconds.
 */
package it.evlalin.client.android.adapter;

import it.evlalin.client.android.R;
import it.evlalin.client.android.network.TweetListener;
import it.evlalin.client.android.util.DateFormatter;

import java.util.Date;
import java.util.List;

import twitter4j.Tweet;

class TweetsLoadCallback implements TweetListener {
    final NewsPagerAdapter pager;
    private final int tabIndex;

    TweetsLoadCallback(NewsPagerAdapter adapter, int tabSelezionato) {
        this.pager = adapter;
        this.tabIndex = tabSelezionato;
    }

    @Override
    public void onTweetsLoaded(List<Tweet> lista) {
        pager.tweetAdapter = new TweetAdapter(pager.activity, lista, pager.hashtags[0]);
        pager.pages[tabIndex].setAdapter(pager.tweetAdapter);
        pager.pages[tabIndex].onRefreshComplete();
        pager.pages[tabIndex].setLastUpdated(pager.activity.getString(R.string.pull_to_refresh_last_update) + DateFormatter.formatTimeWithSeconds(new Date(System.currentTimeMillis())));
    }
}
