/*
 * Handles a dialog button for an agenda list by doing nothing, so the selected item and the list
 * stay unchanged.
 */
package it.evlalin.client.android.fragment;

import android.content.DialogInterface;

class EventDeleteCancelListener implements DialogInterface.OnClickListener {
    final AgendaListFragment owner;

    EventDeleteCancelListener(AgendaListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
