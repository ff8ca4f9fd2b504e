/*
 * Reads topic tags from a language-specific bundled file or from the server's full list, parses
 * them into Guide rows and replaces the stored tags. An empty parse result leaves the stored tags
 * as they were, whether it comes from a failed read, a failed fetch or a bad entry. The context is
 * cleared after refresh, so each instance serves one call.
 */
package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.util.Log;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.Guide;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.util.ImageStorage;
import it.evlalin.client.android.util.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replaces the topic tags (kept as Guide: code = id, title = tag, description = group name, level
 * = group priority) from the bundled assets or the server; there is no incremental update.
 */
public class TopicTagUpdater {

	Context context;

	TopicTagUpdater(Context ctx) {
		context = ctx;
	}

	private List<Guide> loadFromAssets() {
		String json = null;
		try {
			// The Italian file is used when LanguageSettings reports Italian, and the English one
			// for any other setting.
			json = ImageStorage.readTextSized(context.getAssets().open(LanguageSettings.isItalian(context)
					? "data/topicTag_it.json" : "data/topicTag_en.json"), 1024);
		} catch (Exception e) {
			Log.e("TopicTagUpdater", "Error reading assets: " + e.getMessage());
		}
		return parseTags(json);
	}

	private List<Guide> parseTags(String json) {
		List<Guide> list = new ArrayList<Guide>();
		try {
			JSONArray arr = new JSONObject(json).getJSONArray("content");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				Guide t = new Guide();
				t.setCode(obj.getString("id"));
				t.setTitle(obj.getString("name"));
				t.setDescription(obj.getString("groupName"));
				t.setLevel(obj.getInt("priority"));
				list.add(t);
			}
		} catch (Exception e) {
			// Dropping the entries parsed before the error means a single malformed tag yields no
			// update at all, rather than a partial table.
			list.clear();
			Log.e("TopicTagUpdater", "Error parsing tags: " + e.getMessage());
		}
		return list;
	}

	private List<Guide> fetchFromServer() {
		String json = null;
		try {
			json = NetworkHelper.fetchText(ServerUrls.getBaseUrl(context) + "topicTag/list");
		} catch (Exception e) {
			Log.e("TopicTagUpdater", "Error during invoking Service: " + e.getMessage());
		}
		return parseTags(json);
	}

	public void refresh(boolean fromAssets) {
		List<Guide> list = fromAssets ? loadFromAssets() : fetchFromServer();
		// Clearing happens only after a non-empty list, so a failed read or fetch does not empty
		// the table.
		if (list.size() > 0) {
			Database db = Database.getInstance(context);
			db.clearTags();
			db.saveTags(list);
		}
		context = null;
	}
}
