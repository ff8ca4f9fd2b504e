/*
 * Calls the agenda list's switchSection on each click.
 */
package it.evlalin.client.android.fragment;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {
	final AgendaListFragment owner;

	SwitchClickListener(AgendaListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.switchSection();
	}
}
