/*
 * Click handler that forwards a tap on its view to the owning activity's onBackPressed, so the
 * view acts as a back button.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class ASpassoPerBackListener implements View.OnClickListener {
	final ASpassoPerActivity activity;
	ASpassoPerBackListener(ASpassoPerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
