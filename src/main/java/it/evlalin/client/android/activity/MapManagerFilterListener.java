package it.evlalin.client.android.activity;

import android.view.View;

/**
 * Opens the category filter dialog of the map.
 */
class MapManagerFilterListener implements View.OnClickListener {
	final MapManagerActivity activity;
	MapManagerFilterListener(MapManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Id 0 must match the filter dialog's id in MapManagerActivity.
		activity.showDialog(0);
	}
}
