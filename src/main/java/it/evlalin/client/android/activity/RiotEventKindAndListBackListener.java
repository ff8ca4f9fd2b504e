/*
 * Forwards a click on its view to the event kind and list activity's onBackPressed.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class RiotEventKindAndListBackListener implements View.OnClickListener {
	final RiotEventKindAndListActivity activity;
	RiotEventKindAndListBackListener(RiotEventKindAndListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
