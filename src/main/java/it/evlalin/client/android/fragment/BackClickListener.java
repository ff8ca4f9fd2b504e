/*
 * Closes the contact detail through the fragment's host when the view is clicked.
 */
package it.evlalin.client.android.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final VCardDetailFragment owner;

    BackClickListener(VCardDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.host.closeDetail();
        return;
    }
}
