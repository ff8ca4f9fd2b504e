/*
 * Handles the confirmation dialog: only the positive button removes the activity's event through
 * EventRemover, passing true. Any other button does nothing in this handler.
 */
package it.evlalin.client.android.activity;

import android.content.DialogInterface;

import it.evlalin.client.android.store.EventRemover;

class RiotEventDetailDeleteDialogListener implements DialogInterface.OnClickListener {
	final RiotEventDetailActivity activity;
	RiotEventDetailDeleteDialogListener(RiotEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which==DialogInterface.BUTTON_POSITIVE) {
			EventRemover.removeEvent(activity, activity.event, true);
		}						
	}
}
