package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.util.Log;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.RiotEvent;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.util.ImageStorage;
import it.evlalin.client.android.util.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads events from the bundled assets or the server into the database; one use per instance, as
 * the context is nulled afterwards.
 */
public class EventUpdater {

	Context context;

	EventUpdater(Context ctx) {
		context = ctx;
	}

	private List<RiotEvent> loadFromAssets() {
		String json = null;
		try {
			json = ImageStorage.readTextSized(context.getAssets().open(LanguageSettings.isItalian(context)
					? "data/event_it.json" : "data/event_en.json"), 4096);
		} catch (Exception e) {
			Log.e("EventUpdater", "Error reading assets: " + e.getMessage());
		}
		return parseEvents(json);
	}

	/**
	 * The times are set before the room, which wins over the date they fill in. Returns no events
	 * when any entry fails, so a broken answer replaces nothing.
	 */
	private List<RiotEvent> parseEvents(String json) {
		List<RiotEvent> list = new ArrayList<RiotEvent>();
		try {
			JSONArray arr = new JSONObject(json).getJSONArray("content");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				RiotEvent e = new RiotEvent();
				e.setId(obj.getString("id"));
				e.setTitle(obj.getString("title"));
				// The title also serves as the name.
				e.setName(obj.getString("title"));
				e.setDescription(obj.getString("description"));
				e.setKind(obj.getString("kind"));
				e.setKindName(obj.getString("kindName"));
				e.setStartMillis(obj.getLong("startMillis"));
				e.setEndMillis(obj.getLong("endMillis"));
				e.setLocation(obj.getString("room"));
				list.add(e);
			}
		} catch (Exception e) {
			// Without this, a partial list would replace the stored events with only those before
			// the broken entry.
			list.clear();
			Log.e("EventUpdater", "Error parsing events: " + e.getMessage());
		}
		return list;
	}

	private List<RiotEvent> fetchFromServer(long lastUpdate) {
		String json = null;
		try {
			// lastUpdate goes into the path as a number, e.g. "event/list/-1" for a full refresh.
			json = NetworkHelper.fetchText(ServerUrls.getBaseUrl(context) + "event/list/" + lastUpdate);
		} catch (Exception e) {
			Log.e("EventUpdater", "Error during invoking Service: " + e.getMessage());
		}
		return parseEvents(json);
	}

	public void updateFromServer(long lastUpdateTs) {
		List<RiotEvent> items = fetchFromServer(lastUpdateTs);
		// The table is not cleared first: incoming events replace stored rows with the same id,
		// and all other rows stay.
		if (items.size() > 0)
			Database.getInstance(context).saveEvents(items, true);
		context = null;
	}

	/**
	 * The table is cleared only when new events arrived, so a failed load keeps the old ones.
	 */
	public void refresh(boolean fromAssets) {
		// -1 as the since time, the same value the other updaters send for a full refresh.
		List<RiotEvent> items = fromAssets ? loadFromAssets() : fetchFromServer(-1);
		if (items.size() > 0) {
			Database db = Database.getInstance(context);
			db.clearEvents();
			db.saveEvents(items, false);
		}
		context = null;
	}
}
