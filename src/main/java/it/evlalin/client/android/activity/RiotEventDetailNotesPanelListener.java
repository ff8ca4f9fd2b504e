package it.evlalin.client.android.activity;

import it.evlalin.client.android.customView.DualActionCallback;

/**
 * Callback for the secondary panel. It closes the note panel and, unless it is pinned, the drawer.
 */
class RiotEventDetailNotesPanelListener implements DualActionCallback {
	final RiotEventDetailActivity activity;
	RiotEventDetailNotesPanelListener(RiotEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPanelOpened() {
		activity.secondaryPanel.bringToFront();
		if (activity.notePanel.isOpen()) activity.notePanel.close();
		if (!activity.keepDrawerOpen && activity.drawer.isOpened()) activity.drawer.animateClose();
	}

	@Override
	public void onPanelClosed() { }
}
