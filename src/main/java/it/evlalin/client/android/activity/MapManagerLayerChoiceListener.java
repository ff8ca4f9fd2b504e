/*
 * Handles each toggle in a multi-choice layer dialog by clearing the map's overlays, recording the
 * new checked state in the activity's array and persisting it through ImagePreferences.
 */
package it.evlalin.client.android.activity;

import android.content.DialogInterface;

import it.evlalin.client.android.util.ImagePreferences;

class MapManagerLayerChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final MapManagerActivity activity;
	MapManagerLayerChoiceListener(MapManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		activity.mapImage.resetOverlays();
		// which is the item's index in the dialog, so it must be a valid index into
		// filterSelected.
		activity.filterSelected[which] = isChecked;
		ImagePreferences.saveFilterState(activity.preferences, which, isChecked);
	}
}
