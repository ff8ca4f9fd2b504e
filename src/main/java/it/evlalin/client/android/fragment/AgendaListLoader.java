package it.evlalin.client.android.fragment;

import android.view.View;

import it.evlalin.client.android.adapter.ToSeeAdapter;

/**
 * Loads the current section of the agenda list again; the selection is cleared.
 */
class AgendaListLoader {
	final AgendaListFragment owner;

	AgendaListLoader(AgendaListFragment owner) {
		this.owner = owner;
	}

	void refresh() {
		// Each refresh builds a new adapter for the current filterMode. An earlier selection may
		// not be in the new list, so it is cleared and the open button hidden.
		owner.adapter = new ToSeeAdapter(owner.getActivity(), owner.filterMode);
		owner.list.setAdapter(owner.adapter);
		owner.selection = null;
		owner.openButton.setVisibility(View.GONE);
	}
}
