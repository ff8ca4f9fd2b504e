/*
 * When the user starts dragging the event detail drawer, it is raised above its sibling views and
 * the note and rate panels are closed if they are open. The end of a scroll is ignored.
 */
package it.evlalin.client.android.activity;

import android.widget.SlidingDrawer;

class RiotEventDetailDrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {
	final RiotEventDetailActivity activity;
	RiotEventDetailDrawerScrollListener(RiotEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollEnded() { 		

	}

	@Override
	public void onScrollStarted() {				
		activity.drawer.bringToFront();
		if (activity.notePanel.isOpen()) activity.notePanel.close();
		if (activity.ratePanel.isOpen()) activity.ratePanel.close();
	}
}
