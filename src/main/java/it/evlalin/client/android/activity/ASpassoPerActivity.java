package it.evlalin.client.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import it.evlalin.client.android.R;
import it.evlalin.client.android.fragment.InfoFragment;
import it.evlalin.client.android.fragment.InfoListener;
import it.evlalin.client.android.util.AgendaNavigator;

/**
 * Walking tour: the list of the walk's pages; a page opens in WebClientActivity, which shows its
 * top bar for pages opened from here.
 */
public class ASpassoPerActivity extends FragmentActivity implements InfoListener {

	@Override
	public void openInfo(String assetUrl, String title, String remoteUrl) {
		// The class name goes along so the opened page can tell it came from the walk.
		AgendaNavigator.openInfoPage(this, remoteUrl, title, assetUrl, getClass().getName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android refuses window features once content has been
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The walk's pages are the food pages; the layout's fragment reads the mode when created.
		InfoFragment.setFoodMode(true);
		setContentView(R.layout.a_spasso_per);

		findViewById(R.id.aspassoper_navbut)
				.setOnClickListener(new ASpassoPerBackListener(this));
	}
}
