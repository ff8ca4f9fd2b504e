package it.evlalin.client.android.activity;

import android.view.View;

/**
 * Despite its name, this listener navigates up instead of refreshing.
 */
class MapManagerRefreshListener implements View.OnClickListener {
	final MapManagerActivity activity;
	MapManagerRefreshListener(MapManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.navigateUp();
	}
}
