// Stand-in for the Google Maps Android API (Play services): marker options, under the short
// method names the app's code calls.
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

	/** Sets the title. */
	public MarkerOptions a(String title) {
		this.title = title;
		return this;
	}

	/** Sets the snippet. */
	public MarkerOptions b(String snippet) {
		this.snippet = snippet;
		return this;
	}
}
