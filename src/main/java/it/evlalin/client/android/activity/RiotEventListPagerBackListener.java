/*
 * Forwards a click on its view to the event list pager activity's onBackPressed, acting as back.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class RiotEventListPagerBackListener implements View.OnClickListener {
	final RiotEventListPagerActivity activity;
	RiotEventListPagerBackListener(RiotEventListPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
