/*
 * Shows a set of places as markers on a Google map and opens a bundled HTML page for a place when
 * its info window is tapped. Two intent flags read in onCreate decide the behaviour. fromScheda
 * switches from the static defaultPlaces list to the static places list. fromSchedaSingle centres
 * the camera on each marker, instead of fitting all markers into the screen size found by
 * readScreenSize. setupMap runs from both onCreate and onResume but builds markers only while map
 * is still null, and markerPlaces links each marker back to its Place for the click handler.
 */
package it.evlalin.client.android.activity;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.Place;
import it.evlalin.client.android.util.AgendaNavigator;
import it.evlalin.client.android.util.LanguageSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// CHECKSTYLE:OFF
public class GenovaActivity extends FragmentActivity implements GoogleMap.OnInfoWindowClickListener {

	/**
	 * Stays null until the map fragment hands back a map; setupMap relies on that null check so
	 * markers are added only once even though onResume calls it again.
	 */
	private GoogleMap map;
	
	/**
	 * Read only when the fromScheda extra is true; it must be assigned from outside before this
	 * activity starts in that mode.
	 */
	public static List<Place> places;	
	public static List<Place> defaultPlaces = Place.placesDetailed;
	
	/**
	 * Filled by addMarkers and read by onInfoWindowClick; a marker missing here yields a null
	 * place.
	 */
	private Map<Marker,Place> markerPlaces = new HashMap<Marker, Place>();
	
	private boolean fromScheda = false;
	private boolean fromSchedaSingle = false;
	
	/**
	 * Pixel size of the display, used as the area for the bounds camera update; readScreenSize
	 * must run before setupMap, or the fit uses 0 by 0.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
		
	private void setupMap(){
		if (map == null){
			// getMap can give null; map then stays null, no markers are added, and the next
			// setupMap call from onResume tries again.
			map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			if (map != null)
				addMarkers();
		}
	}
	private void addMarkers(){
		List<Place> mapItems = null;
		if (fromScheda){
			mapItems = places;
		}
		else{
			mapItems = defaultPlaces;
		}
		
		if (mapItems != null){
			LatLngBounds.Builder boundsBld = new LatLngBounds.Builder();
			Place place;
			for (int x=0;x<mapItems.size();x++){
				try{
					place = mapItems.get(x);
					double lat = place.getLatitude();
					double lon = place.getLongitude();
					
					// A place with -1 or lower in either coordinate gets no marker and is left out
					// of the bounds, e.g. lat 44.4 with lon -1 is skipped.
					if (lat>-1 && lon>-1){
						LatLng markerPos = new LatLng(lat, lon);
						Marker marker = map.addMarker(
								new MarkerOptions().
								position(markerPos).
								title(LanguageSettings.isItalian(this) ? place.getName() : place.getEnglishName()).
								snippet(place.getAddress()));
						markerPlaces.put(marker, place);
						// Each valid place animates the camera in turn, so with several places the
						// camera ends on the last one.
						if (fromSchedaSingle){
							CameraPosition cameraPosition = new CameraPosition.Builder()
								.target(markerPos) // Centres the map on the place's marker
									.zoom(15) // Sets the zoom
									.tilt(30) // Sets the tilt of the camera to 30 degrees
									.build();  // Creates a CameraPosition from the builder
							map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
						}
						else{
							boundsBld.include(markerPos);
						}
					}
				}
				catch (Exception x1){
					x1.printStackTrace();
					Log.i("SlowFish", "Error setting marker ");
				}
			}
			// Padding of 50 pixels keeps the outermost markers away from the screen edge.
			if (!fromSchedaSingle)
				map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBld.build(), screenWidth, screenHeight, 50));
		}
		// In single-place mode, tapping an info window does nothing.
		if (!fromSchedaSingle)
			map.setOnInfoWindowClickListener(this);
		try{
			// Enabling the my-location layer can throw, for instance a SecurityException without
			// location permission; the map stays usable without it.
			map.setMyLocationEnabled(true);
		}
		catch (Exception x){}
	}
	
	private void readScreenSize(){
		Point size = new Point();
		WindowManager w = getWindowManager();

		// Display.getSize exists from API 13; older versions fall back to the deprecated width and
		// height getters.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
		    w.getDefaultDisplay().getSize(size);
		    screenWidth = size.x;
		    screenHeight = size.y;
		}
		else{
		    Display d = w.getDefaultDisplay();
		    screenWidth = d.getWidth();
		    screenHeight = d.getHeight();
		}	
	}
	
	@Override
	public void onInfoWindowClick(Marker marker) {
		Place place = markerPlaces.get(marker);
		String toOpen="";
		String title = "";
		if (LanguageSettings.isItalian(this)){
			toOpen="file:///android_asset/ita/turismo/"+place.getSlug()+".html";
			title = place.getName();
		}
		else{
			toOpen="file:///android_asset/eng/turismo/"+place.getSlug()+".html";
			title = place.getEnglishName();
		}
		AgendaNavigator.openWebPage(this,toOpen,title);
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saloneoff);
		// Both flags are read before setupMap, because addMarkers depends on them.
		fromScheda = getIntent().getBooleanExtra("fromScheda", false);
		fromSchedaSingle = getIntent().getBooleanExtra("fromSchedaSingle", false);
		readScreenSize();
		setupMap();
	}
	 @Override
	 protected void onResume() {
	     super.onResume();
	     setupMap();
	 }

}
