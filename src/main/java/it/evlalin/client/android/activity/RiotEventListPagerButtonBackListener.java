/*
 * Forwards a click on its button to the event list pager activity's onBackPressed, the same action
 * its sibling back listener takes.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class RiotEventListPagerButtonBackListener implements View.OnClickListener {
	final RiotEventListPagerActivity activity;
	RiotEventListPagerButtonBackListener(RiotEventListPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();	          			
	}
}
