// Stand-in for the Google Maps Android API (Play services): the map. It draws nothing; it keeps
// markers, camera, listener and location flag.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Keeps what the app gives the map, and delivers info-window taps to its listener. */
public class GoogleMap {
	/** Told when the user taps a marker's info window. */
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraUpdate camera;
	private OnInfoWindowClickListener infoWindowListener;
	private boolean myLocationEnabled;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	/** Moves the camera at once. */
	public void moveCamera(CameraUpdate update) {
		camera = update;
	}

	/** Animates the camera; with nothing drawn, the same as a move. */
	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowListener = listener;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	/** Delivers a tap on the marker's info window, as the user's tap would. */
	public void clickInfoWindow(Marker marker) {
		if (infoWindowListener != null)
			infoWindowListener.onInfoWindowClick(marker);
	}
}
