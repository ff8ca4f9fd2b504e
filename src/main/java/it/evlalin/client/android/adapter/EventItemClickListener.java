/*
 * Opens the link of a tapped event row: it looks up that row's item in the pager's event adapter
 * and, when the item has a link, passes its string form to AgendaNavigator; rows without a link do
 * nothing.
 */
package it.evlalin.client.android.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import it.evlalin.client.android.util.AgendaNavigator;

class EventItemClickListener implements AdapterView.OnItemClickListener {
    final NewsPagerAdapter pager;

    EventItemClickListener(NewsPagerAdapter adapter) {
        this.pager = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Uri uri = pager.eventAdapter.getItem(position).getLink();
        if (uri != null) {
            AgendaNavigator.openUrl(pager.activity, uri.toString(), "");
        }
    }

}
