package it.evlalin.client.android.activity;

import android.view.View;

/**
 * Up button of the map: navigates up.
 */
class MapManagerUpListener implements View.OnClickListener {
	final MapManagerActivity activity;
	MapManagerUpListener(MapManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.navigateUp();
	}
}
