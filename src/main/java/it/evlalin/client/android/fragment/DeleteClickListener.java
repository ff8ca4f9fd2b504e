/*
 * Asks for confirmation instead of deleting. The card is removed only if the dialog's positive
 * button is pressed.
 */
package it.evlalin.client.android.fragment;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final VCardDetailFragment owner;

    DeleteClickListener(VCardDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.confirmDelete();
        return;
    }
}
