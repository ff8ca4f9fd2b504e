package it.evlalin.client.android.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a received business card opens its detail; the empty-list placeholder opens nothing.
 */
class AgendaContactListener implements AdapterView.OnItemClickListener {
	final AgendaActivity activity;

	AgendaContactListener(AgendaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// contactAdapter is set by showSection(1) before the list becomes visible, so it is not
		// null on a tap.
		if (!activity.contactAdapter.showingEmpty) {
			activity.openDetail(activity.contactAdapter.getItem(position));
		}
	}
}
