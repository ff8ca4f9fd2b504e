package it.evlalin.client.android.store;

import android.content.Context;
import android.util.Log;

import it.evlalin.client.android.data.model.RatingSummary;
import it.evlalin.client.android.data.model2.Rating;
import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.service.OutboxTask;

import org.json.JSONObject;

/**
 * The user's ratings: kept locally (one per content) and sent to the server, which sums up
 * everyone's.
 */
public class RatingStore {

	public static void saveRating(Rating r, Context ctx) {
		try {
			JSONObject body = new JSONObject().put("userId", r.getUserId()).put("contentId", r.getContentId())
					.put("contentKind", r.getContentKind()).put("rating", r.getRating()).put("time", r.getTime());
			// Kind, id and rating go in their own columns beside the body. OutboxTask finds the
			// row by kind, id and body when it marks it sent.
			Database.getInstance(ctx).put("ratings", Database.values("contentKind", r.getContentKind(), "contentId",
					r.getContentId(), "rating", r.getRating(), "body", body.toString(), "sent", false));
		} catch (Exception e) {
			Log.e("RatingStore", "Error saving rating: " + e.getMessage());
		}
		// Starts an outbox run right away. An unsent rating stays queued for a later run.
		new OutboxTask(ctx).execute();
	}

	/**
	 * The server's summary of a content's ratings (kind 0 event, 1 exhibitor); null when it cannot
	 * be had. Network access: call it off the UI thread.
	 */
	public static RatingSummary loadRatingSummary(Context ctx, int contentKind, String contentId) {
		try {
			// The URL has the form base + "rating/summary/<kind>/<id>"; for example, kind 1 and id
			// "42" give "...rating/summary/1/42".
			String json = NetworkHelper.fetchText(ServerUrls.getBaseUrl(ctx) + "rating/summary/" + contentKind + "/"
					+ contentId);
			if (json == null)
				return null;
			JSONObject o = new JSONObject(json);
			RatingSummary s = new RatingSummary();
			// "average" and "count" are required. A missing key throws, which is caught below and
			// gives null.
			s.setAverage((float) o.getDouble("average"));
			s.setCount(o.getInt("count"));
			return s;
		} catch (Exception e) {
			Log.e("RatingStore", "Error loading rating summary: " + e.getMessage());
			return null;
		}
	}
}
