/*
 * Makes the exhibitor list's back button behave like the device back key.
 */
package it.evlalin.client.android.activity;

import android.view.View;

/**
 * Back button handler for ExhibitorListActivity.
 */
class ExhibitorListBackListener implements View.OnClickListener {
	final ExhibitorListActivity activity;
	ExhibitorListBackListener(ExhibitorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Uses the activity's back handling, so from one kind's exhibitors it returns to the
		// kinds.
		activity.onBackPressed();
	}
}
