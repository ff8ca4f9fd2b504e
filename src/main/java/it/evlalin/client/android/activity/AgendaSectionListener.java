package it.evlalin.client.android.activity;

import android.view.View;

/**
 * A section button of AgendaActivity: shows the section it was made for.
 */
class AgendaSectionListener implements View.OnClickListener {
	final AgendaActivity activity;
	final int section;

	AgendaSectionListener(AgendaActivity activity, int section) {
		this.activity = activity;
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		// Section is 0, 1 or 2; any value other than 0 or 2 shows the card list, like 1.
		activity.showSection(section);
	}
}
