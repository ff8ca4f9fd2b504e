package it.evlalin.client.android.service;

import android.content.Context;
import android.util.Log;

import it.evlalin.client.android.data.model.TrackEvent;
import it.evlalin.client.android.db.Database;

import org.json.JSONObject;

/**
 * Queues usage events and sends them to the server.
 */
public class Tracker {

	/**
	 * Can be called from any thread.
	 */
	public static void track(TrackEvent e, Context ctx) {
		try {
			JSONObject body = new JSONObject().put("installationId", e.getInstallationId())
					.put("objectType", e.getObjectType()).put("objectId", e.getObjectId()).put("action", e.getAction())
					.put("info", e.getInfo()).put("timestamp", e.getTimestamp()).put("posRef", e.getPosRef());
			Database.getInstance(ctx).put("tracking", Database.values("body", body.toString()));
		} catch (Exception ex) {
			Log.e("Tracker", "Error queueing event: " + ex.getMessage());
		}
		new OutboxTask(ctx).execute();
	}
}
