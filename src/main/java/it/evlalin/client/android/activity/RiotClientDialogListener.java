package it.evlalin.client.android.activity;

import android.content.DialogInterface;

/**
 * Startup dialog handler. Both choices close the dialog; the negative one continues startup at
 * once, the positive one starts the update, whose end continues it.
 */
class RiotClientDialogListener implements DialogInterface.OnClickListener {
	final RiotClientActivity activity;
	RiotClientDialogListener(RiotClientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// On accept the activity callback runs before dismiss.
		if (which==DialogInterface.BUTTON_POSITIVE) {
			activity.onDialogAccepted();
			dialog.dismiss();
		} else if (which==DialogInterface.BUTTON_NEGATIVE) {						
			dialog.dismiss();
			activity.continueStartup();
		}
	}
}
