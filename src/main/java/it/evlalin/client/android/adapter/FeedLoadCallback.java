package it.evlalin.client.android.adapter;

import it.evlalin.client.android.network.RssListener;

import java.util.ArrayList;
import java.util.List;

import org.mcsoxford.rss.RSSItem;

/**
 * Puts the loaded feed items in a new feed adapter on the tab (none when the feed could not be
 * read) and ends the refresh.
 */
class FeedLoadCallback implements RssListener {
    final NewsPagerAdapter pager;
    private final int tabIndex;

    FeedLoadCallback(NewsPagerAdapter adapter, int tabSelezionato) {
        this.pager = adapter;
        this.tabIndex = tabSelezionato;
    }

    @Override
    public void onItemsLoaded(List<RSSItem> result) {
        // A null result becomes an empty list, so the tab shows no rows rather than failing. The
        // new adapter also replaces pager.eventAdapter.
        pager.eventAdapter = new RssAdapter(pager.activity, result == null ? new ArrayList<RSSItem>() : result);
        pager.pages[tabIndex].setAdapter(pager.eventAdapter);
        // The refresh is ended even when the feed could not be read.
        pager.pages[tabIndex].onRefreshComplete();
    }
}
