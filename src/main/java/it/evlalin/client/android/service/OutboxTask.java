/*
 * Sends three local queues to the server in one background pass: first all tracking rows as a
 * single batch, then each unsent card request on its own (storing the exhibitor's card from the
 * answer), then each unsent rating. A non-null answer from NetworkHelper.putJson counts as
 * accepted; accepted tracking rows are deleted, accepted card and rating rows get sent = 1.
 * Anything not accepted stays for a later run.
 */
package it.evlalin.client.android.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import it.evlalin.client.android.data.entity.ContactInfo;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.network.ServerUrls;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the queued uploads off the UI thread: the tracking events in one batch, each business-card
 * request (keeping the card the exhibitor sends back) and each unsent rating. What the server does
 * not take stays queued for the next run.
 */
public class OutboxTask extends AsyncTask<Void, Void, Void> {

	final Context context;

	public OutboxTask(Context context) {
		// The application context keeps a running task from holding on to an Activity.
		this.context = context.getApplicationContext();
	}

	@Override
	protected Void doInBackground(Void... params) {
		Database db = Database.getInstance(context);
		SQLiteDatabase sql = db.getWritableDatabase();
		String base = ServerUrls.getBaseUrl(context);
		try {
			List<String[]> tracks = db.query("SELECT _id, body FROM tracking", c -> new String[] { c.getString(0), c.getString(1) });
			JSONArray batch = new JSONArray();
			for (String[] t : tracks)
				batch.put(new JSONObject(t[1]));
			// Nothing is sent when the queue is empty; deletes go by the ids read above, so rows
			// queued meanwhile stay for the next run.
			if (!tracks.isEmpty() && NetworkHelper.putJson(base + "track/add", new JSONObject().put("content", batch)) != null)
				for (String[] t : tracks)
					db.delete("tracking", "_id = ?", t[0]);

			for (String[] v : db.query("SELECT _id, body FROM vcards WHERE sent = 0", c -> new String[] { c.getString(0), c.getString(1) })) {
				String answer = NetworkHelper.putJson(base + "vcard/add", new JSONObject(v[1]));
				if (answer == null)
					continue;
				// A missing exhibitorId or name throws and ends the whole pass in the catch;
				// optString turns the other missing fields into empty strings.
				JSONObject o = new JSONObject(answer);
				ContactInfo card = new ContactInfo();
				card.setExhibitorId(o.getString("exhibitorId"));
				card.setName(o.getString("name"));
				card.setPhone(o.optString("phone"));
				card.setEmail(o.optString("email"));
				card.setFax(o.optString("fax"));
				card.setUrlSite(o.optString("urlSite"));
				card.setAddress(o.optString("address"));
				card.setAdditionalInfo(o.optString("additionalInfo"));
				ContactStore.saveContact(card, context);
				sql.update("vcards", Database.values("sent", 1), "_id = ?", new String[] { v[0] });
			}

			// The three columns read also serve as the selection arguments, in the order of the
			// three placeholders below.
			for (String[] r : db.query("SELECT contentKind, contentId, body FROM ratings WHERE sent = 0",
					c -> new String[] { c.getString(0), c.getString(1), c.getString(2) }))
				if (NetworkHelper.putJson(base + "rating/add", new JSONObject(r[2])) != null)
					sql.update("ratings", Database.values("sent", 1), "contentKind = ? AND contentId = ? AND body = ?", r);
		} catch (Exception e) {
			// Any failure, such as an unparseable body, stops the rest of the pass; rows not yet
			// handled keep their state.
			Log.e("OutboxTask", "Error sending uploads: " + e.getMessage());
		}
		return null;
	}
}
