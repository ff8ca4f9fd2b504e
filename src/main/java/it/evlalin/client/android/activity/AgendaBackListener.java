/*
 * Forwards a click on its view to the agenda activity's onBackPressed, so the view acts as back.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class AgendaBackListener implements View.OnClickListener {
	final AgendaActivity activity;
	AgendaBackListener(AgendaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
