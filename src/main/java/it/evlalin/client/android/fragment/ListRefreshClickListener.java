/*
 * Reloads the agenda list through its loader each time the view is clicked.
 */
package it.evlalin.client.android.fragment;

import android.view.View;

class ListRefreshClickListener implements View.OnClickListener {
	final AgendaListFragment owner;

	ListRefreshClickListener(AgendaListFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		owner.listLoader.refresh();
	}
}
