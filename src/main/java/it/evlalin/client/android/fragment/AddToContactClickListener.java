/*
 * Passes a click to the owning detail fragment, which opens the contact editor prefilled from the
 * shown card.
 */
package it.evlalin.client.android.fragment;

import android.view.View;

class AddToContactClickListener implements View.OnClickListener {
	final VCardDetailFragment owner;

	AddToContactClickListener(VCardDetailFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		owner.addToContacts();
		return;
	}
}
