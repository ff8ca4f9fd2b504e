/*
 * Builds tag-link rows from JSON, read from a bundled asset or from the server, and writes them to
 * the database. refresh replaces the whole link table, while updateFromServer adds or replaces
 * only the links the server sent since a given time. Both public methods clear the context when
 * done, so each instance serves one call.
 */
package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.util.Log;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.Guide;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.util.ImageStorage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the links between topic tags and events or exhibitors (kept as Guide: code = tag id,
 * title = object id, level = object kind) in step with the bundled assets or the server.
 */
public class TopicTagObjectUpdater {

	Context context;

	TopicTagObjectUpdater(Context ctx) {
		context = ctx;
	}

	private List<Guide> loadFromAssets() {
		String json = null;
		try {
			json = ImageStorage.readTextSized(context.getAssets().open("data/topicTagObject.json"), 1024);
		} catch (Exception e) {
			Log.e("TopicTagObjectUpdater", "Error reading assets: " + e.getMessage());
		}
		return parseLinks(json);
	}

	/**
	 * Any error, including a null json from a failed read or fetch, ends in an empty list.
	 * Clearing the partly filled list means one bad entry never leads to a partial save.
	 */
	private List<Guide> parseLinks(String json) {
		List<Guide> list = new ArrayList<Guide>();
		try {
			JSONArray arr = new JSONObject(json).getJSONArray("content");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				Guide t = new Guide();
				t.setCode(obj.getString("tagId"));
				t.setTitle(obj.getString("objId"));
				t.setLevel(obj.getInt("objKind"));
				list.add(t);
			}
		} catch (Exception e) {
			list.clear();
			Log.e("TopicTagObjectUpdater", "Error parsing tag links: " + e.getMessage());
		}
		return list;
	}

	private List<Guide> fetchFromServer(long lastUpdate) {
		String json = null;
		try {
			json = NetworkHelper.fetchText(ServerUrls.getBaseUrl(context) + "topicTagObject/list/" + lastUpdate);
		} catch (Exception e) {
			Log.e("TopicTagObjectUpdater", "Error during invoking Service: " + e.getMessage());
		}
		return parseLinks(json);
	}

	public void updateFromServer(long lastUpdateTs) {
		List<Guide> list = fetchFromServer(lastUpdateTs);
		// An empty list leaves the stored links untouched; rows with the same tag, object and kind
		// are replaced.
		if (list.size() > 0)
			Database.getInstance(context).saveTagObjects(list, true);
		context = null;
	}

	public void refresh(boolean fromAssets) {
		// The server fetch passes -1 as the time, as PageRepository does when it has no stored
		// fetch time.
		List<Guide> list = fromAssets ? loadFromAssets() : fetchFromServer(-1);
		// Clearing only after a non-empty list keeps the old links when the read, fetch or parse
		// failed.
		if (list.size() > 0) {
			Database db = Database.getInstance(context);
			db.clearTagObjects();
			db.saveTagObjects(list, false);
		}
		context = null;
	}
}
