/*
 * Screen that shows a web page in a WebView, set up from Intent extras: a title, a local URL and
 * an optional remote one, the calling class for the up button, and a place id with a map flag. The
 * remote URL is loaded with WebClientViewClient only when a network is available, and otherwise
 * the local one is. When the place has a map, the map image opens GenovaActivity after setting
 * that activity's static places list. On destroy, the view tree under the nav button is detached
 * from its background drawables.
 */
package it.evlalin.client.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.Place;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.util.NavButtonHelper;

import java.util.ArrayList;

public class WebClientActivity extends BaseActivity {

	String openUrl = null;
	String remoteUrl = null;
	WebView webView = null;
	/**
	 * Starts at -1, but onCreate overwrites it from the extras, and the map image appears only for
	 * ids above 0.
	 */
	int placeId = -1;
	boolean hasMap = false;
	
	
	/**
	 * Sets GenovaActivity.places before starting that activity, so it finds the list chosen here.
	 * Ids 14, 19 and 27 map to fixed groups from Place.
	 */
	final void openPlaceMap() {
		Intent schedaIntent = new Intent(this, GenovaActivity.class);
		// places 14, 19 and 27 open a whole group of places
		if (placeId==14) {
			schedaIntent.putExtra("fromScheda", true);
			GenovaActivity.places = Place.nerviPlaces;
		} else if (placeId==19) {
			schedaIntent.putExtra("fromScheda", true);
			GenovaActivity.places = Place.stradaNuovaPlaces;
		} else if (placeId==27) {
			schedaIntent.putExtra("fromScheda", true);
			GenovaActivity.places = Place.ponentePlaces;
		} else {
			// Any other id also sets fromSchedaSingle and wraps the single found place in a new
			// list, so placeId 5 gives a one-item list holding Place.findById(5).
			schedaIntent.putExtra("fromScheda", true);
			schedaIntent.putExtra("fromSchedaSingle", true);
			ArrayList<Place> placeList = new ArrayList<Place>();
			placeList.add(Place.findById(placeId));
			GenovaActivity.places = placeList;
		}
		startActivity(schedaIntent);
	}
	
	
	/**
	 * Recursively clears each view's background drawable callback and empties each ViewGroup after
	 * visiting its children. The children are visited before removeAllViews, because after removal
	 * getChildAt could no longer reach them.
	 */
	private void clearViews(View view) {
		if (view.getBackground() != null) view.getBackground().setCallback(null);
	    if (view instanceof ViewGroup) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	            clearViews(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	    }

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, which is why it runs before the
		// layout choice below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// All layout, title, WebView and nav button setup happens only when extras are present.
		Bundle params = getIntent().getExtras();		
		if (params != null) {

			// getInt yields 0 when placeIdToMap is absent, which replaces the -1 default.
			placeId = params.getInt("placeIdToMap");
			hasMap = params.getBoolean("hasMap", false);

			boolean upButton = params.getBoolean("upButton");
			String fromClassName = null;
			// The caller class is read only when upButton is true. Otherwise it stays null and the
			// plain layout is used.
			if (upButton) fromClassName = params.getString("fromClassName");
			
			// Only a call from ASpassoPerActivity gets the layout with the top bar, which
			// initTopBar then sets up.
			if (fromClassName!=null && fromClassName.equals("it.evlalin.client.android.activity.ASpassoPerActivity")) {
				setContentView(R.layout.riotwebclient_withbar);
				super.initTopBar();
			} else {
				setContentView(R.layout.riotwebclient);
			}			
			
			String title = params.getString("title");
			if (title!=null) {
				TextView titleTv = (TextView)findViewById(R.id.webClient_title);
				titleTv.setText(title);
			}
			
			webView = (WebView)findViewById(R.id.webClient_webView);		
			webView.getSettings().setJavaScriptEnabled(true);
			
			openUrl = params.getString("toOpen");
			remoteUrl = params.getString("toOpenRemote");			
			
			// The remote URL wins only when it is given and the network is available. For example,
			// being offline with both URLs set shows the local page.
			if (remoteUrl!=null && NetworkHelper.isNetworkAvailable(this)) {
				webView.setWebViewClient(new WebClientViewClient(this));
				webView.loadUrl(remoteUrl);
			} else {
				webView.loadUrl(openUrl);
			}
			
			ImageButton navButton = (ImageButton)findViewById(R.id.navbut_webclient);
			// Without upButton the nav button keeps its layout appearance but still gets the click
			// listener.
			if (upButton) {
				NavButtonHelper.setupNavButton(navButton, fromClassName);
			}			
			navButton.setOnClickListener(new WebClientNavButtonListener(this));			
			
		}
		
		ImageView mapImage = (ImageView)findViewById(R.id.webClient_mappa);
		// A positive place id and hasMap are both needed. For example, placeId 0 from a missing
		// extra hides the map image.
		if (placeId>0 && hasMap) {
			mapImage.setVisibility(View.VISIBLE);
			mapImage.setOnClickListener(new WebClientMapListener(this));
		} else {
			mapImage.setVisibility(View.GONE);
		}	

	}	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing starts from the nav button only, not from the whole content view.
		clearViews(findViewById(R.id.navbut_webclient));
	}
	
}
