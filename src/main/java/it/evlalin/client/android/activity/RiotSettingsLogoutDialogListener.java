/*
 * Dialog handler in which the positive button calls the activity's onDialogAccepted before
 * dismissing, and the negative button only dismisses. Other buttons are ignored.
 */
package it.evlalin.client.android.activity;

import android.content.DialogInterface;

class RiotSettingsLogoutDialogListener implements DialogInterface.OnClickListener {
	final RiotSettingsActivity activity;
	RiotSettingsLogoutDialogListener(RiotSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which==DialogInterface.BUTTON_POSITIVE) {
			activity.onDialogAccepted();
			dialog.dismiss();
		} else if (which==DialogInterface.BUTTON_NEGATIVE) {						
			dialog.dismiss();
		}
	}
}
