/*
 * Hosts the info list fragment, switches it into food mode with a food title when the infoFood
 * extra is true, and passes each chosen entry on to AgendaNavigator along with this activity's
 * class name.
 */
package it.evlalin.client.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.fragment.InfoFragment;
import it.evlalin.client.android.fragment.InfoListener;
import it.evlalin.client.android.util.AgendaNavigator;

// CHECKSTYLE:OFF
public class InfoActivity extends FragmentActivity implements InfoListener {

	boolean foodList = false;
	boolean showFragment = false;

	@Override
	public void openInfo(String assetUrl, String title, String remoteUrl) {		
		AgendaNavigator.openInfoPage(this, remoteUrl, title, assetUrl, getClass().getName());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		foodList = getIntent().getBooleanExtra("infoFood", false);
	
		// The mode is set on InfoFragment through a static setter before setContentView, so the
		// fragment created by inflating the layout already sees it.
		InfoFragment.setFoodMode(foodList);

		setContentView(R.layout.info_list);
		
		
		if (foodList){
			TextView title = (TextView) findViewById(R.id.infolist_title);
			// Only food mode replaces the title; otherwise the layout's own title stays.
			title.setText(R.string.info_food_list_title);
		}

		findViewById(R.id.infolist_navbut)
				.setOnClickListener(new InfoBackListener(this));

		showFragment = false;
		if (showFragment) {
			InfoFragment infoFrag = (InfoFragment) getSupportFragmentManager().findFragmentById(
					R.id.infoListFrag);
			infoFrag.selectFirstPage();
		}
	}
}
