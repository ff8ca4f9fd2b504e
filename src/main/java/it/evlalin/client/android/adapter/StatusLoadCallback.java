/*
 * Applies loaded statuses to the tab it was created for. A new StatusAdapter over the list
 * replaces the tab's adapter and is kept on the pager. The refresh indicator is then ended, and
 * the last-update label gets the current time, including seconds.
 */
package it.evlalin.client.android.adapter;

import it.evlalin.client.android.R;
import it.evlalin.client.android.network.StatusListener;
import it.evlalin.client.android.util.DateFormatter;

import java.util.Date;
import java.util.List;

import twitter4j.Status;

class StatusLoadCallback implements StatusListener {
    final NewsPagerAdapter pager;
    private final int tabIndex;

    StatusLoadCallback(NewsPagerAdapter adapter, int tabSelezionato) {
        this.pager = adapter;
        this.tabIndex = tabSelezionato;
    }

    @Override
    public void onStatusesLoaded(List<Status> lista) {
        pager.statusAdapter = new StatusAdapter(pager.activity, lista, pager.hashtags[4]);
        pager.pages[tabIndex].setAdapter(pager.statusAdapter);
        pager.pages[tabIndex].onRefreshComplete();
        pager.pages[tabIndex].setLastUpdated(pager.activity.getString(R.string.pull_to_refresh_last_update) + DateFormatter.formatTimeWithSeconds(new Date(System.currentTimeMillis())));
    }
}
