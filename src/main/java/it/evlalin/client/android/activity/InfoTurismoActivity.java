/*
 * Lists the places in the static Place.places list by name in the current language, and opens a
 * chosen one as a bundled HTML page in WebClientActivity. The row position is used directly as the
 * index into Place.places, so the adapter's names must come from that same list in the same order.
 * The map button is handled by InfoTurismoGenovaListener, and each opened page is also reported to
 * Tracker.
 */
package it.evlalin.client.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.Place;
import it.evlalin.client.android.data.model.TrackEvent;
import it.evlalin.client.android.service.Tracker;
import it.evlalin.client.android.util.InstallationId;
import it.evlalin.client.android.util.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

// CHECKSTYLE:OFF
public class InfoTurismoActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

	boolean showFood = false;
	boolean showMap = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.turismo_list);
		
		ImageButton navButton = ((ImageButton) findViewById(R.id.infolist_navbut)); 
		navButton.setOnClickListener(new TurismoBackListener(this));
		
		ImageButton genovaButton = ((ImageButton) findViewById(R.id.infolist_mappa));		
		genovaButton.setOnClickListener(new InfoTurismoGenovaListener(this));
		
		ListView infoList = (ListView) findViewById(R.id.tursimoList);
		List<String> placeList = new ArrayList<String>();
		if (LanguageSettings.isItalian(this)){
			// Names are read once here, so they stay in the language active when the activity was
			// created.
			for (Place place : Place.places){
				placeList.add(place.getName());
			}
		}
		else{
			for (Place place : Place.places){
				placeList.add(place.getEnglishName());
			}
		}
		infoList.setAdapter(new ArrayAdapter<String>(this, R.layout.infolist_elem, placeList));
		infoList.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String toOpen="";
		String title="";
		// Valid because placeList was filled from Place.places in the same order in onCreate.
		Place place = Place.places.get(position);
		if (LanguageSettings.isItalian(this)){
			toOpen="file:///android_asset/ita/turismo/"+place.getSlug()+".html";
			title = place.getName();
		}
		else{
			toOpen="file:///android_asset/eng/turismo/"+place.getSlug()+".html";
			title = place.getEnglishName();
		}
		// The intent carries the page path, the title and the place id for WebClientActivity.
		Intent intent = new Intent(this,WebClientActivity.class);
		intent.putExtra("toOpen", toOpen);
		intent.putExtra("title", title);
		intent.putExtra("placeIdToMap", place.getId());
		// hasMap is set only for a latitude above 0, so a place with latitude 0 or -1 opens
		// without it.
		if (place.getLatitude()>0)
			intent.putExtra("hasMap", true);
				
		this.startActivity(intent);
		// The event records the page path, the action show, the label map and the current time; it
		// is sent after the web page activity has been started.
		Tracker.track(new TrackEvent(InstallationId.installationId,toOpen, -1, "show", null, System.currentTimeMillis(),"map"),	getApplicationContext());

	}
}
