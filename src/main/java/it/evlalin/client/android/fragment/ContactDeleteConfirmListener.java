/*
 * Handles the positive button of the contact delete dialog: removes the shown card from the
 * contact store, then closes the detail view.
 */
package it.evlalin.client.android.fragment;

import android.content.DialogInterface;

import it.evlalin.client.android.data.query.ContactStore;

class ContactDeleteConfirmListener implements DialogInterface.OnClickListener {
    final VCardDetailFragment owner;

    ContactDeleteConfirmListener(VCardDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContactStore.delete(owner.vcard, owner.getActivity());
        owner.host.closeDetail();
    }
}
