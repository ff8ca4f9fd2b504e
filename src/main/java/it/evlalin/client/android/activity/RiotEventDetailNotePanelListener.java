/*
 * Callbacks for the event detail note panel. When it opens, the panel comes to the front, the
 * drawer animates closed unless keepDrawerOpen is set, and the rate panel closes. When it closes,
 * note editing ends.
 */
package it.evlalin.client.android.activity;

import it.evlalin.client.android.customView.DualActionCallback;

class RiotEventDetailNotePanelListener implements DualActionCallback {
	final RiotEventDetailActivity activity;
	RiotEventDetailNotePanelListener(RiotEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPanelOpened() {
		activity.notePanel.bringToFront();
		if (!activity.keepDrawerOpen && activity.drawer.isOpened()) activity.drawer.animateClose();
		if (activity.ratePanel.isOpen()) activity.ratePanel.close();
	}

	@Override
	public void onPanelClosed() {
		activity.endNoteEditing();
	}
}
