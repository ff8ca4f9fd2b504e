/*
 * Shows a zoomable static map image of places, marks the places whose ids come in the goto_id
 * extra, and limits the visible items through a multi-choice filter dialog whose choices are kept
 * in the activity's preferences. Going back depends on the launching extras: a launch from a
 * related view reopens the exhibitor or event related screen for objId, and with upButton set the
 * class named in fromClassName is reopened. On onStop the image is recycled and its zoom and
 * position are kept in fields for onRestart; across recreation the selected ids and zoom travel
 * through the saved state bundle.
 */
package it.evlalin.client.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import it.evlalin.client.android.R;
import it.evlalin.client.android.customView.ZoomGestureImageView;
import it.evlalin.client.android.data.query.PlaceRepository;
import it.evlalin.client.android.util.AgendaNavigator;
import it.evlalin.client.android.util.CategoryRegistry;
import it.evlalin.client.android.util.FilterPrefs;
import it.evlalin.client.android.util.LanguageSettings;
import it.evlalin.client.android.util.NavButtonHelper;

// CHECKSTYLE:OFF
public class MapManagerActivity extends Activity {

	/**
	 * Static, so shared by every instance; onStop clears it, and when set, onRestart reselects
	 * these ids instead of restoring zoom and position.
	 */
	private static int[] pendingPlaceIds = null;
	
	/**
	 * 1 is treated as an exhibitor; any other value follows the event paths in navigateUp and
	 * onBackPressed.
	 */
	int objKind;
	String objId;
	/**
	 * Image offset stored by onStop and put back by onRestart.
	 */
	float posX;
	float posY;
	
	ZoomGestureImageView mapImage = null;
	String mapImageUrl = null;
	/**
	 * -1 means no zoom has been stored; onRestart zooms only for values above -1.
	 */
	float zoomLevel = -1;
	private ImageButton navButton = null;
	/**
	 * True when the openFromRelated extra is present, whatever its value.
	 */
	boolean openedFromRelated = false;
	boolean upButton = false;
	private String fromClassName; // subject to be null if upButton is false
	private String fromClassNameRelated; // subject to be null if upButton is false

	SharedPreferences preferences = null;
	protected CharSequence[] filterNames = null;
	/**
	 * One flag per entry of filterNames, shared by the filter dialog and mapImage.
	 */
	protected boolean[] filterSelected = null;

	/**
	 * Only when getPreferences gives no object is the shared default filter array used as is, and
	 * the dialog edits it in place; otherwise unset entries are read as the defaults.
	 */
	private void loadFilterPreferences() {
		preferences = getPreferences(Activity.MODE_PRIVATE);
		if (preferences != null)
			filterSelected  = FilterPrefs.loadFilters(preferences);
		else 
			filterSelected = CategoryRegistry.defaultFilters;

	}
	
	/**
	 * Without upButton this behaves like the back key; with it, a related launch reopens the
	 * related screen and closes the map, while any other launch reopens fromClassName with
	 * upButton set.
	 */
	final void navigateUp() {
		if (upButton) {
			Intent intent = new Intent(this, ExhibitorDetailActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses an ExhibitorDetailActivity already in the task and
			// removes what lies above it, rather than stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("upButton", true);
			if (openedFromRelated){
				if (objKind == 1){
					// fromClassNameRelated must be non-null here; if it matches neither name, the
					// intent goes out with no fromClassName.
					if (fromClassNameRelated.equals("it.evlalin.client.android.activity.ExhibitorDetailActivity"))
						intent.putExtra("fromClassName","it.evlalin.client.android.activity.ExhibitorDetailActivity");
					else if (fromClassNameRelated.equals("it.evlalin.client.android.activity.RiotEventDetailActivity"))			
						intent.putExtra("fromClassName", "it.evlalin.client.android.activity.RiotEventDetailActivity");
					intent.putExtra("fromRemainder_id", objId);
					startActivity(intent);
				}
				else{
					AgendaNavigator.openEventRelated(objId,this,"related",fromClassNameRelated,"openFromRelated","yes",Intent.FLAG_ACTIVITY_NO_HISTORY);
				}
				// The map is finished so it does not stay beneath the reopened screen.
				finish();
			}
			else{
				AgendaNavigator.openActivity(this,fromClassName,new String[]{"upButton","fromClassName"},new Object[]{true,fromClassName});
			}
		} else {
			onBackPressed();
		}

	}
	
	@Override
	public void onBackPressed() {
		// Mirrors the related branch of navigateUp, but exhibitors go back to their related screen
		// instead of the detail activity; the reopened screen is started without history.
		if (openedFromRelated){
			if (objKind == 1){
				AgendaNavigator.openExhibitorRelated(objId,this,"related",fromClassNameRelated,"openFromRelated","yes",Intent.FLAG_ACTIVITY_NO_HISTORY);				
			}
			else{
				AgendaNavigator.openEventRelated(objId,this,"related",fromClassNameRelated,"openFromRelated","yes",Intent.FLAG_ACTIVITY_NO_HISTORY);				
			}
    		finish();
		}
		else{
			// An exception from the default back handling is only logged, and the activity then
			// stays open.
			try{
				super.onBackPressed();
			}
			catch (Exception x){
				Log.i("SlowFish", "Error in calling super.onBackPressed() - msg:" + x.getMessage());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Fullscreen and no-title are both applied before setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.location_map);
		
		navButton = (ImageButton) findViewById(R.id.locationMap_navButt);		
		Bundle extras = getIntent().getExtras();
		if (extras != null){
			openedFromRelated = (extras.getString("openFromRelated") != null); 
			objKind = extras.getInt("objKind");
			objId = extras.getString("objId");
			upButton = extras.getBoolean("upButton");
			// Both origin class names are read only with upButton and stay null otherwise.
			if (upButton){
				fromClassName = extras.getString("fromClassName");
				fromClassNameRelated = extras.getString("fromClassNameRelated");
				NavButtonHelper.setupNavButton(navButton, fromClassName);
			}
		}
		navButton.setOnClickListener(new MapManagerUpListener(this));
		findViewById(R.id.locationMap_filterButt).setOnClickListener(new MapManagerFilterListener(this));
		
		mapImage = (ZoomGestureImageView) findViewById(R.id.locationMap);		
		// The map image file is picked by language.
		if (LanguageSettings.isItalian(this))
			mapImageUrl = "map_ita.png";
		else
			mapImageUrl = "map_eng.png";
		
		mapImage.setImageURI(mapImageUrl);
		
		mapImage.setPlaceList(PlaceRepository.getPlaces("all",this));

		if (extras != null){
			// getIntArray gives null when goto_id is absent, and that null is still passed to
			// selectPlaces.
			int[] ids = extras.getIntArray("goto_id");
			mapImage.selectPlaces(ids);
		}

		// onCreateDialog reads filterNames and filterSelected, so both are loaded here before any
		// dialog can be shown.
		filterNames = getResources().getStringArray(R.array.map_filter_names);
		loadFilterPreferences();

		mapImage.setItemsToSeeInMap(filterSelected);
		mapImage.postInvalidate();
	}

	
    @Override
	protected Dialog onCreateDialog(int id){
        // The dialog ignores id, so every dialog request builds this same filter list; checks go
        // to MapManagerLayerChoiceListener and cancelling goes to MapManagerCancelListener.
        Dialog dialog = new AlertDialog.Builder(this)
        	.setTitle(R.string.map_filter)
        	.setMultiChoiceItems(filterNames, filterSelected, new MapManagerLayerChoiceListener(this))
        	.setOnCancelListener(new MapManagerCancelListener(this))
            .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

		
	@Override
	protected void onNewIntent(Intent intent) {
		// For VIEW the data string must hold TYPE/id, e.g. "EVENT/42" gives itemType EVENT and id
		// 42; a string with no slash makes substring throw.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			
			// A search action changes nothing on the map.
		} else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			String data = intent.getDataString();
			String itemType = data.substring(0,data.indexOf("/"));
			String id = data.substring(data.indexOf("/") + 1);
			// EVENT parses the id as an int, so a non-numeric id throws NumberFormatException.
			if (itemType.equals("EVENT"))					 
				mapImage.selectCategory(itemType, new int[] { Integer.parseInt(id) });
			else if (itemType.equals("EXPO")){
				String stand  = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
				// An EXPO link without a stand in the extra data changes nothing; any other type
				// selects its category with no ids.
				if (stand!=null){
					int[] stands = PlaceRepository.getStandIds(stand , this);
					mapImage.selectCategory(itemType,stands);
				}
			}
			else
				mapImage.selectCategory(itemType,null);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The image is reloaded because onStop recycled it.
		mapImage.setImageURI(mapImageUrl);
		if (pendingPlaceIds != null)
			mapImage.selectPlaces(pendingPlaceIds);
		else{
			if (zoomLevel>-1)
				mapImage.zoomTo(zoomLevel, true);
			mapImage.setPosX(posX);
			mapImage.setPosY(posY);
		}
	}



	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate, so mapImage already exists; the zoom is applied before the
		// selection.
		int[] ids = savedInstanceState.getIntArray("selectedPlace");
		float zoom = savedInstanceState
				.getFloat("zoomLevel", -1);
		if (zoom > -1) {
			mapImage.zoomTo(zoom, true);
		}
		if (ids != null) {
			mapImage.selectPlaces(ids);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
				"WORKAROUND_FOR_BUG_19917_VALUE");
		// Selection and zoom are saved here, but the pan position is not.
		outState.putIntArray("selectedPlace", mapImage.getPlaceIdSelected());
		outState.putFloat("zoomLevel", mapImage.getZoomFactor());
		super.onSaveInstanceState(outState);
	}

	
	@Override
	public boolean onSearchRequested() {
		return super.onSearchRequested();
	}


	@Override
	protected void onStop() {
		super.onStop();
		// The bitmap is freed while the activity is stopped; zoom and position are then kept in
		// fields for onRestart, and a garbage collection is requested.
		mapImage.recycleImage();
		zoomLevel = mapImage.getZoomFactor();
		posX = 	mapImage.getPosX();		
		posY = 	mapImage.getPosY();
		pendingPlaceIds = null;
		System.gc();

	}

}
