/*
 * On every rating bar change, stores a Rating for the shown event through RatingStore, with
 * content kind 0, this installation's id and the current time. It then starts a task that reloads
 * the rating summary, but only when the network check passes. The change is tracked whether or not
 * the reload runs.
 */
package it.evlalin.client.android.activity;

import android.widget.RatingBar;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model2.Rating;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.store.RatingStore;
import it.evlalin.client.android.util.InstallationId;

class RiotEventDetailRatingListener implements RatingBar.OnRatingBarChangeListener {
	final RiotEventDetailActivity activity;
	RiotEventDetailRatingListener(RiotEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

		Rating r = new Rating();
		r.setUserId(InstallationId.installationId);
		r.setContentId(activity.event.getId());
		r.setContentKind(0);
		r.setRating(rating);
		r.setTime(System.currentTimeMillis());
		RatingStore.saveRating(r, activity);

		// The rating is already stored locally at this point. Only the summary reload depends on
		// checkNetworkToastText returning true.
		if (NetworkHelper.checkNetworkToastText(activity, activity.getString(R.string.event_detail_addRate_notconnection))) {
			new RiotEventDetailRatingLoadTask(activity).execute();	    							
		}
		
		activity.trackEvent("rate", String.valueOf(rating), null);
	}

}
