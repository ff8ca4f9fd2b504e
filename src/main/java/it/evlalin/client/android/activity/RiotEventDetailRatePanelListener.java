package it.evlalin.client.android.activity;

import it.evlalin.client.android.customView.DualActionCallback;

/**
 * Callback for the rating panel. It closes the note panel and, unless it is pinned, the drawer.
 */
class RiotEventDetailRatePanelListener implements DualActionCallback {
	final RiotEventDetailActivity activity;
	RiotEventDetailRatePanelListener(RiotEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPanelOpened() {
		// Brought to front so it draws above the note panel while that one closes.
		activity.ratePanel.bringToFront();
		if (activity.notePanel.isOpen()) activity.notePanel.close();
		if (!activity.keepDrawerOpen && activity.drawer.isOpened()) activity.drawer.animateClose();
	}

	@Override
	public void onPanelClosed() { }
}
