/*
 * Forwards a click on the action view to the event detail activity's handleActionClick.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class RiotEventDetailActionListener implements View.OnClickListener {
	final RiotEventDetailActivity activity;
	RiotEventDetailActionListener(RiotEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {  
		activity.handleActionClick();				
	}
}
