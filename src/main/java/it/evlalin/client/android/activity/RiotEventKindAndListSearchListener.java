/*
 * Forwards a click to the activity's onSearchRequested, the Android hook that starts the search
 * UI.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class RiotEventKindAndListSearchListener implements View.OnClickListener {
	final RiotEventKindAndListActivity activity;
	RiotEventKindAndListSearchListener(RiotEventKindAndListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSearchRequested();
	}
}
