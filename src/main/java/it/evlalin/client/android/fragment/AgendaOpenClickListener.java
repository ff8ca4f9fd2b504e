/*
 * Opens the item currently selected in an agenda list, choosing the event screen or the exhibitor
 * screen by the selection's kind.
 */
package it.evlalin.client.android.fragment;

import android.view.View;

import it.evlalin.client.android.util.AgendaNavigator;

class AgendaOpenClickListener implements View.OnClickListener {
	final AgendaListFragment owner;

	AgendaOpenClickListener(AgendaListFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		// The selection is read at click time. A kind other than 0 or 1 makes the click do
		// nothing. Both branches pass "agenda" and the activity's class name as the origin.
		if (owner.selection.getKind() == 0) {
			AgendaNavigator.openEvent(owner.selection.getId(),
	    			owner.getActivity(), "agenda", owner.getActivity().getClass().getName());
		}
		else if (owner.selection.getKind() == 1) {
			AgendaNavigator.openExhibitor(owner.selection.getId(),
	    			owner.getActivity(), "agenda", owner.getActivity().getClass().getName());
		}
	}
}
