/*
 * Makes the info screen's back button act as the device back key, through the activity's own
 * handling.
 */
package it.evlalin.client.android.activity;

import android.view.View;

/**
 * Back button handler for InfoActivity.
 */
class InfoBackListener implements View.OnClickListener {
	final InfoActivity activity;
	InfoBackListener(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
