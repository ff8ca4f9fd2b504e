// Stand-in for the Google Maps Android API (Play services): marker options.
package com.google.android.gms.maps.model;

/** Position, title and snippet of a marker to add. */
public final class MarkerOptions {
	LatLng position;
	String title;
	String snippet;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}
}
