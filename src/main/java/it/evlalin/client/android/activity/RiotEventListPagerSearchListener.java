/*
 * Forwards a click to the pager activity's onSearchRequested, the Android hook that starts search.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class RiotEventListPagerSearchListener implements View.OnClickListener {
	final RiotEventListPagerActivity activity;
	RiotEventListPagerSearchListener(RiotEventListPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSearchRequested();	          			
	}
}
