/*
 * Background task that loads the language settings after a 300 ms pause. When it is built with
 * continueWhenLoaded set, it waits another 300 ms and then calls the activity's continueStartup.
 * It returns no result and overrides no other callback, so all of its work runs in doInBackground
 * on the background thread.
 */
package it.evlalin.client.android.activity;

import android.os.AsyncTask;
import android.util.Log;

import it.evlalin.client.android.util.LanguageSettings;

class RiotClientLoadTask extends AsyncTask<Void, Void, Void> {
	final RiotClientActivity activity;
	boolean continueWhenLoaded = false;
	RiotClientLoadTask(RiotClientActivity activity, boolean continueWhenLoaded) {
		this.activity = activity;
		this.continueWhenLoaded = continueWhenLoaded;
	}

	@Override
	protected Void doInBackground(Void... voids) {

		try {
			// An interrupt or other exception during the pause is only logged, and loading still
			// goes ahead.
			Thread.sleep(300);
		} catch (Exception e) {
			Log.i("HarborFest", "Error in doInBackground - sleep");    				
		}		

		LanguageSettings.loadLanguage(activity);

		if (continueWhenLoaded) {

			try {
				Thread.sleep(300);
			} catch (Exception e) {
				Log.i("HarborFest", "Error in doInBackground - sleep");    				
			}		

			activity.continueStartup();
		}

		return null;
	}
}
