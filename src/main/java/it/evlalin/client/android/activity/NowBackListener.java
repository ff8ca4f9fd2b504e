/*
 * Forwards a click on its view to the activity's onBackPressed, so the view works as back.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class NowBackListener implements View.OnClickListener {
	final NowActivity activity;
	NowBackListener(NowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
