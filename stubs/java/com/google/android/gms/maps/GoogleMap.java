// Stand-in for the Google Maps Android API (Play services): the map, under the short method names
// the app's code calls. It draws nothing; it keeps markers, camera, listener and location flag.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Keeps what the app gives the map, and delivers info-window taps to its listener. */
public class GoogleMap {
	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraUpdate camera;
	private e infoWindowListener;
	private boolean myLocationEnabled;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	/** Moves the camera at once. */
	public void a(CameraUpdate update) {
		camera = update;
	}

	/** Animates the camera; with nothing drawn, the same as a move. */
	public void b(CameraUpdate update) {
		camera = update;
	}

	/** Sets the info-window click listener. */
	public void a(e listener) {
		infoWindowListener = listener;
	}

	/** Sets the my-location flag. */
	public void a(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	/** Delivers a tap on the marker's info window, as the user's tap would. */
	public void clickInfoWindow(Marker marker) {
		if (infoWindowListener != null)
			infoWindowListener.a(marker);
	}
}
