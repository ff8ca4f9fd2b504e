/*
 * Deletes the agenda list's current selection from the contact store, then reloads the list so
 * that the removed item no longer shows.
 */
package it.evlalin.client.android.fragment;

import android.content.DialogInterface;

import it.evlalin.client.android.data.query.ContactStore;

class EventDeleteConfirmListener implements DialogInterface.OnClickListener {
    final AgendaListFragment owner;

    EventDeleteConfirmListener(AgendaListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContactStore.delete(owner.selection, owner.getActivity());
        owner.listLoader.refresh();
    }
}
