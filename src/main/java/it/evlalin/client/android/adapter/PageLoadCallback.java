/*
 * Adds the items loaded for one content tab to its adapter, ends that tab's pull-to-refresh and
 * shows the time of the update.
 */
package it.evlalin.client.android.adapter;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.ContentItem;
import it.evlalin.client.android.network.PageLoadListener;
import it.evlalin.client.android.util.DateFormatter;

import java.util.Date;
import java.util.List;

/**
 * Puts the newer items loaded for a content tab above the ones shown, then ends the refresh and
 * stamps its time.
 */
class PageLoadCallback implements PageLoadListener {
    final NewsPagerAdapter pager;
    final ContentAdapter adapter;
    private final int tabIndex;

    PageLoadCallback(NewsPagerAdapter pager, ContentAdapter adapter, int tabSelezionato) {
        this.pager = pager;
        this.adapter = adapter;
        this.tabIndex = tabSelezionato;
    }

    @Override
    public void onPagesLoaded(List<ContentItem> result) {
        // A null result adds nothing, but the refresh is still ended and stamped so the spinner
        // does not stay on.
        if (result != null) {
            // Inserting each item at its own index keeps the loaded order at the top. For example,
            // [a, b] loaded onto [x] gives [a, b, x].
            for (int i = 0; i < result.size(); i++) adapter.insert(result.get(i), i);
        }
        pager.pages[tabIndex].onRefreshComplete();
        // The label is the string resource followed by the current time, formatted with seconds.
        pager.pages[tabIndex].setLastUpdated(pager.activity.getString(R.string.pull_to_refresh_last_update) + DateFormatter.formatTimeWithSeconds(new Date(System.currentTimeMillis())));
    }
}
