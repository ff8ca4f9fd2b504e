// Stand-in for the Google Maps Android API (Play services): the map's info-window click listener,
// under the short name the app's code implements.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

/** Told when the user taps a marker's info window. */
public interface e {
	void a(Marker marker);
}
