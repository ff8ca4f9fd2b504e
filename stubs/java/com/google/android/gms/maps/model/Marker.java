// Stand-in for the Google Maps Android API (Play services): a marker on the map.
package com.google.android.gms.maps.model;

/** A marker added to the map; equal only to itself. */
public final class Marker {
	private final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public String getTitle() {
		return options.title;
	}
}
