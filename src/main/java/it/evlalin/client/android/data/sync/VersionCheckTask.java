package it.evlalin.client.android.data.sync;

import android.os.AsyncTask;

import it.evlalin.client.android.data.model.ContentDetail;

import java.util.List;

/**
 * Fetches the server's version list off the UI thread and hands it to the manager; offline the
 * list is empty and nothing is updated.
 */
class VersionCheckTask extends AsyncTask<Void, Void, List<ContentDetail>> {

	final UpdaterManager manager;

	VersionCheckTask(UpdaterManager manager) {
		this.manager = manager;
	}

	@Override
	protected List<ContentDetail> doInBackground(Void... params) {
		// Runs on a background thread, using the application context.
		return new VersionUpdater(manager.context.getApplicationContext()).fetchVersionList();
	}

	@Override
	protected void onPostExecute(List<ContentDetail> versions) {
		// Runs on the UI thread, so compareVersions and the listener run there too.
		manager.compareVersions(versions);
	}
}
