/*
 * Queues a business-card request as a vcards row holding its JSON body, then starts an OutboxTask,
 * which sends it and stores the card returned.
 */
package it.evlalin.client.android.service;

import android.content.Context;
import android.util.Log;

import it.evlalin.client.android.data.entity.Vcard;
import it.evlalin.client.android.db.Database;

import org.json.JSONObject;

/**
 * The outbox of business-card requests; the exhibitor's own card comes back in exchange.
 */
public class VcardManager {

	public static void addToOutbox(Vcard v, Context ctx) {
		try {
			JSONObject body = new JSONObject().put("installationId", v.getInstallationId())
					.put("exhibitorId", v.getExhibitorId()).put("objectType", v.getObjectType())
					.put("exhibitorName", v.getExhibitorName()).put("timestamp", v.getTimestamp()).put("note", v.getNote());
			// sent starts false; OutboxTask picks rows with sent = 0 and sets 1 once the server
			// answers.
			Database.getInstance(ctx).put("vcards", Database.values("exhibitorId", v.getExhibitorId(), "body",
					body.toString(), "sent", false));
		} catch (Exception e) {
			Log.e("VcardManager", "Error queueing card request: " + e.getMessage());
		}
		new OutboxTask(ctx).execute();
	}
}
