/*
 * Makes a click on its view act like the back key of the WebClientActivity it was given.
 */
package it.evlalin.client.android.activity;

import android.view.View;

/**
 * Back button handler for WebClientActivity.
 */
class WebClientNavButtonListener implements View.OnClickListener {
	final WebClientActivity activity;
	WebClientNavButtonListener(WebClientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
