/*
 * Opens the detail of a related event whose id is held in the clicked view's tag, through
 * AgendaNavigator, marking the launch with openFromRelated set to yes and
 * FLAG_ACTIVITY_NO_HISTORY.
 */
package it.evlalin.client.android.activity;

import android.content.Intent;
import android.view.View;

import it.evlalin.client.android.util.AgendaNavigator;

class RiotEventDetailRelatedListener implements View.OnClickListener {
	final RiotEventDetailActivity activity;
	RiotEventDetailRelatedListener(RiotEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be a String or null, because any other type throws ClassCastException here.
		String eventId = (String)v.getTag(); 
		AgendaNavigator.openEventDetail(eventId, 
				activity, 
				"it.evlalin.client.android.activity.RiotEventDetailActivity",
				RiotEventDetailActivity.class.getName(),
				"openFromRelated",
				"yes",
				Intent.FLAG_ACTIVITY_NO_HISTORY
				);
	}
}
