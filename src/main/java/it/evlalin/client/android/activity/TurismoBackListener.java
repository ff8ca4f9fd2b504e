/*
 * Makes a click on its view act like the back key of the InfoTurismoActivity it was given.
 */
package it.evlalin.client.android.activity;

import android.view.View;

/**
 * Back button handler for InfoTurismoActivity.
 */
class TurismoBackListener implements View.OnClickListener {
	final InfoTurismoActivity activity;
	TurismoBackListener(InfoTurismoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
