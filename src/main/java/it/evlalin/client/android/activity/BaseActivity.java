package it.evlalin.client.android.activity;

import android.app.Activity;
import android.view.View;

import it.evlalin.client.android.R;

/**
 * Base of the full-screen screens: after setContentView the subclasses call one of the init
 * methods, which wire the home button of the shared top bar in the layouts that have one.
 */
public class BaseActivity extends Activity {

	void initTopBar() {
		// findViewById gives null in layouts without the top bar, so those are skipped; it must
		// run after setContentView to find the view.
		View home = findViewById(R.id.topBar_home);
		if (home != null)
			home.setOnClickListener(new BaseActivityHomeListener(this));
	}

	void initContent() {
		initTopBar();
	}

	void initCommonViews() {
		initTopBar();
	}
}
