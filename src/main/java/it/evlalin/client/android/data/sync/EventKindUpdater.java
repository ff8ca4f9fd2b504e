/*
 * Gets event kinds as JSON, either from a language-specific asset file or from the server's
 * eventKind/list endpoint, parses the content array into VenueInfo rows and replaces the stored
 * kinds only when at least one was parsed. refresh is the entry point and nulls the context at the
 * end, so an instance serves one refresh.
 */
package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.util.Log;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.VenueInfo;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.util.ImageStorage;
import it.evlalin.client.android.util.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replaces the event kinds (kept as VenueInfo: name = kind id, address = label) from the bundled
 * assets or the server; there is no incremental update.
 */
public class EventKindUpdater {

	Context context;

	EventKindUpdater(Context ctx) {
		context = ctx;
	}

	private List<VenueInfo> loadFromAssets() {
		// Stays null when reading fails; parseKinds then fails inside its try and returns an empty
		// list, so nothing is replaced.
		String json = null;
		try {
			json = ImageStorage.readTextSized(context.getAssets().open(LanguageSettings.isItalian(context)
					? "data/eventKind_it.json" : "data/eventKind_en.json"), 1024);
		} catch (Exception e) {
			Log.e("EventKindUpdater", "Error reading assets: " + e.getMessage());
		}
		return parseKinds(json);
	}

	private List<VenueInfo> parseKinds(String json) {
		List<VenueInfo> list = new ArrayList<VenueInfo>();
		try {
			JSONArray arr = new JSONObject(json).getJSONArray("content");
			for (int i = 0; i < arr.length(); i++) {
				VenueInfo k = new VenueInfo();
				k.setName(arr.getJSONObject(i).getString("kindId"));
				k.setAddress(arr.getJSONObject(i).getString("name"));
				list.add(k);
			}
		} catch (Exception e) {
			// One bad entry empties the whole list, so a partial answer never replaces the stored
			// kinds.
			list.clear();
			Log.e("EventKindUpdater", "Error parsing kinds: " + e.getMessage());
		}
		return list;
	}

	private List<VenueInfo> fetchFromServer() {
		String json = null;
		try {
			json = NetworkHelper.fetchText(ServerUrls.getBaseUrl(context) + "eventKind/list");
		} catch (Exception e) {
			Log.e("EventKindUpdater", "Error during invoking Service: " + e.getMessage());
		}
		return parseKinds(json);
	}

	public void refresh(boolean fromAssets) {
		List<VenueInfo> list = fromAssets ? loadFromAssets() : fetchFromServer();
		if (list.size() > 0) {
			Database db = Database.getInstance(context);
			// Clearing comes before saving, and both run only when new kinds arrived, so a failed
			// load keeps the old ones.
			db.clearEventKinds();
			db.saveEventKinds(list);
		}
		context = null;
	}
}
