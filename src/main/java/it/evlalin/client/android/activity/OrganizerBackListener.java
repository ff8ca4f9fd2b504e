/*
 * Makes the organizer pager's back button act as the device back key, using the activity's own
 * back handling.
 */
package it.evlalin.client.android.activity;

import android.view.View;

/**
 * Back button handler for InfoOrganizerPagerActivity.
 */
class OrganizerBackListener implements View.OnClickListener {
	final InfoOrganizerPagerActivity activity;
	OrganizerBackListener(InfoOrganizerPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
