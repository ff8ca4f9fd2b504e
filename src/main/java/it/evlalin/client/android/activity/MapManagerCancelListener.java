/*
 * When the dialog it is attached to is cancelled, asks the activity's map image view to redraw
 * itself through postInvalidate.
 */
package it.evlalin.client.android.activity;

import android.content.DialogInterface;

class MapManagerCancelListener implements DialogInterface.OnCancelListener {
	final MapManagerActivity activity;
	MapManagerCancelListener(MapManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.mapImage.postInvalidate();
	}
}
