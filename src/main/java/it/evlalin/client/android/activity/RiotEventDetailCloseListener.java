/*
 * On click, ends note editing in the event detail activity and only then closes its note panel.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class RiotEventDetailCloseListener implements View.OnClickListener {
	final RiotEventDetailActivity activity;
	RiotEventDetailCloseListener(RiotEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.endNoteEditing();
		activity.notePanel.close();
	}
}
