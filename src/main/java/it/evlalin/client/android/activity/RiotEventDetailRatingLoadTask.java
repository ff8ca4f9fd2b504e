/*
 * Background task that waits two seconds and then loads the rating summary for the activity's
 * event, kind 0, from RatingStore. On the UI thread it shows the summary's average on the rating
 * bar and its count in the count text.
 */
package it.evlalin.client.android.activity;

import android.os.AsyncTask;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.RatingSummary;
import it.evlalin.client.android.store.RatingStore;

class RiotEventDetailRatingLoadTask extends AsyncTask<Void, Void, RatingSummary> {
	final RiotEventDetailActivity activity;
	RiotEventDetailRatingLoadTask(RiotEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected RatingSummary doInBackground(Void... params) {

		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return RatingStore.loadRatingSummary(activity.getApplicationContext(), 0, activity.event.getId());

	}

	@Override
	protected void onPostExecute(RatingSummary summary) {
		// A null summary leaves the rating bar and the count as they were.
		if (summary!=null) {
			activity.ratingBar.setRating(summary.getAverage());
			// The count fills the format argument of event_detail_numRates.
			activity.ratingCount.setText(activity.getString(R.string.event_detail_numRates, summary.getCount()));							
		}
	}
}
