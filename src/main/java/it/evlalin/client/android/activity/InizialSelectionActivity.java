/*
 * Home screen activity that only inflates the home layout; the layout supplies all of its content.
 */
package it.evlalin.client.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import it.evlalin.client.android.R;

/**
 * Home screen: the grid of sections (BorsaFragment).
 */
public class InizialSelectionActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
	}
}
