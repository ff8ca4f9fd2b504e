/*
 * Records the clicked row as the view's selected place, then navigates to the map screen for that
 * place's group.
 */
package it.evlalin.client.android.customView;

import android.view.View;
import android.widget.AdapterView;

import it.evlalin.client.android.data.model.MapItem;
import it.evlalin.client.android.util.AgendaNavigator;

/**
 * Opens the map for the place chosen in a list.
 */
class PlaceItemClickListener implements AdapterView.OnItemClickListener {

	final ZoomGestureImageView zoomView;

	PlaceItemClickListener(ZoomGestureImageView inst) {
		zoomView = inst;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the list's adapter holds MapItem objects, as the adapter built in
		// handleTap does.
		zoomView.selectedPlace = (MapItem) parent.getItemAtPosition(position);
		AgendaNavigator.navigate( zoomView.selectedPlace.getGroup(), zoomView.context, "map", "it.evlalin.client.android.activity.MapManagerActivity" );
	}

}
