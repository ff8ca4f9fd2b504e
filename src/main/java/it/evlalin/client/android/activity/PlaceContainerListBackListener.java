/*
 * Forwards a click on its view to the place container list activity's onBackPressed, so the view
 * acts as a back button.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class PlaceContainerListBackListener implements View.OnClickListener {
	final PlaceContainerListActivity activity;
	PlaceContainerListBackListener(PlaceContainerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();					
	}
}
