/*
 * Turns a usage event into a JSON body, queues it as a tracking row and then starts an OutboxTask
 * to send the queue.
 */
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
	public static void track(TrackEvent event, Context ctx) {
		try {
			JSONObject body = new JSONObject().put("installationId", event.getInstallationId())
					.put("objectType", event.getObjectType()).put("objectId", event.getObjectId()).put("action", event.getAction())
					.put("info", event.getInfo()).put("timestamp", event.getTimestamp()).put("posRef", event.getPosRef());
			// The body is stored as text; OutboxTask parses it back and sends it with the other
			// queued rows in one batch.
			Database.getInstance(ctx).put("tracking", Database.values("body", body.toString()));
		} catch (Exception e) {
			Log.e("Tracker", "Error queueing event: " + e.getMessage());
		}
		// Outside the try, so a send is tried even when queueing failed, still flushing older
		// rows.
		new OutboxTask(ctx).execute();
	}
}
