// Stand-in for the Google Maps Android API (Play services): a camera move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move: either a position or bounds to fit into width x height less padding. */
public final class CameraUpdate {
	final CameraPosition position;
	final LatLngBounds bounds;
	final int width, height, padding;

	CameraUpdate(CameraPosition position, LatLngBounds bounds, int width, int height, int padding) {
		this.position = position;
		this.bounds = bounds;
		this.width = width;
		this.height = height;
		this.padding = padding;
	}
}
