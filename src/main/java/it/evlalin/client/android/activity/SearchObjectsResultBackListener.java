/*
 * Forwards a click on its view to the search results activity's onBackPressed, so it acts as back.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class SearchObjectsResultBackListener implements View.OnClickListener {
	final SearchObjectsResultActivity activity;
	SearchObjectsResultBackListener(SearchObjectsResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
