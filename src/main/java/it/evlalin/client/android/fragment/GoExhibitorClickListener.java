/*
 * Opens the exhibitor screen for the card's id, passing "agenda" and the current activity's class
 * name as the place the user came from.
 */
package it.evlalin.client.android.fragment;

import android.view.View;

import it.evlalin.client.android.util.AgendaNavigator;

class GoExhibitorClickListener implements View.OnClickListener {

	final VCardDetailFragment owner;

	GoExhibitorClickListener(VCardDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AgendaNavigator.openExhibitor(
				owner.vcard.getId(),
				owner.getActivity(),
				"agenda",
				owner.getActivity().getClass().getName());
		return;
	}
}
