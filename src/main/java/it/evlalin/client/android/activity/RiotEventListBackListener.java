/*
 * Forwards a click on its view to the event list activity's onBackPressed, acting as back.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class RiotEventListBackListener implements View.OnClickListener {
	final RiotEventListActivity activity;
	RiotEventListBackListener(RiotEventListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();	          			
	}
}
