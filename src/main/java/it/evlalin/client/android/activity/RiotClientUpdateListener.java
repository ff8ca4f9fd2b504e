package it.evlalin.client.android.activity;

import it.evlalin.client.android.data.sync.UpdaterManager;

/**
 * End of the startup version check or update: the launcher asks or goes on to the home screen.
 */
class RiotClientUpdateListener implements UpdaterManager.Listener {
	final RiotClientActivity activity;
	RiotClientUpdateListener(RiotClientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		// Called after the version check and again after an update; the activity's checking flag
		// tells which.
		activity.onUpdaterFinished();
	}
}
