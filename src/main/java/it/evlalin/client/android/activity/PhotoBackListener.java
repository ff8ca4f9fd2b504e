/*
 * Forwards a click on its view to the photo activity's onBackPressed, so it acts as back.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class PhotoBackListener implements View.OnClickListener {
	final PhotoActivity activity;
	PhotoBackListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();			
	}
}
