package it.evlalin.client.android.activity;

import android.view.View;

/**
 * Opens the city map with the markers of the page's place.
 */
class WebClientMapListener implements View.OnClickListener {
	final WebClientActivity activity;
	WebClientMapListener(WebClientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Map handling stays in the activity; this class only forwards the click.
		activity.openPlaceMap();
	}
}
