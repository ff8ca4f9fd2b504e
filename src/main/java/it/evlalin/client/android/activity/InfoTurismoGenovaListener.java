/*
 * Click handler that starts GenovaActivity, using the info activity both as the Intent's context
 * and as the launcher.
 */
package it.evlalin.client.android.activity;

import android.content.Intent;
import android.view.View;

class InfoTurismoGenovaListener implements View.OnClickListener {
	final InfoTurismoActivity activity;
	InfoTurismoGenovaListener(InfoTurismoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GenovaActivity.class));			
	}
}
