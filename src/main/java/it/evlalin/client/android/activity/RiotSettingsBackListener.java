/*
 * Forwards a click on its view to the settings activity's onBackPressed, so it acts as back.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class RiotSettingsBackListener implements View.OnClickListener {
	final RiotSettingsActivity activity;
	RiotSettingsBackListener(RiotSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}			
}
