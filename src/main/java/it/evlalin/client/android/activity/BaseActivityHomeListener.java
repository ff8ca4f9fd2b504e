package it.evlalin.client.android.activity;

import android.view.View;

import it.evlalin.client.android.util.AgendaNavigator;

/**
 * Home button of the top bar: back to the home screen.
 */
class BaseActivityHomeListener implements View.OnClickListener {
	final BaseActivity activity;
	BaseActivityHomeListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The home screen's class name is the root to return to.
		AgendaNavigator.navigateToRoot(activity, InizialSelectionActivity.class.getName());
	}
}
