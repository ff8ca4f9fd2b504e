/*
 * Maps a pull-to-refresh on one news tab to the matching load in NewsPagerAdapter: tab 0 loads
 * tweets, tab 1 the program list and tab 2 the exhibitor products list. Each load is given the tab
 * index, so its callback updates the same list.
 */
package it.evlalin.client.android.adapter;

import com.markupartist.android.widget.PullToRefreshListView;

import it.evlalin.client.android.network.NetworkHelper;

class PullRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final NewsPagerAdapter pager;
    private final int tabIndex;

    PullRefreshListener(NewsPagerAdapter adapter, int tabSelezionato) {
        this.pager = adapter;
        this.tabIndex = tabSelezionato;
    }

    @Override
    public void onRefresh() {
        // Loads only when showNoNetworkAlertOk returns true.
        if (NetworkHelper.showNoNetworkAlertOk(pager.activity)) {
            // An index that matches no branch does nothing.
            if (tabIndex == 0) {
                pager.loadTweets(tabIndex);
            } else if (tabIndex == 4) {
                pager.loadStatuses(tabIndex);
            } else if (tabIndex == 5) {
                pager.loadFeed(tabIndex);
            } else if (tabIndex == 1) {
                pager.loadList(tabIndex, 1);
            } else if (tabIndex == 2) {
                pager.loadList(tabIndex, 2);
            }
        }
    }
}
