/*
 * Forwards a click on its view to the news pager activity's onBackPressed, so the view acts as a
 * back button.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class NewsPagerBackListener implements View.OnClickListener {
	final NewsPagerActivity activity;
	NewsPagerBackListener(NewsPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();					
	}
}
