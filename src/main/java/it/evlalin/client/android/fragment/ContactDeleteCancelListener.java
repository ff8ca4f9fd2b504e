/*
 * Handles the negative button of the contact delete dialog by doing nothing, so the dialog closes
 * and the card is kept.
 */
package it.evlalin.client.android.fragment;

import android.content.DialogInterface;

class ContactDeleteCancelListener implements DialogInterface.OnClickListener {
    final VCardDetailFragment owner;

    ContactDeleteCancelListener(VCardDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
