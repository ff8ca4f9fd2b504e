package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.util.Log;

import it.evlalin.client.android.data.model.ContentDetail;
import it.evlalin.client.android.data.model.ContentItem;
import it.evlalin.client.android.data.query.ItemQuery;
import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.util.ImageStorage;
import it.evlalin.client.android.util.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The news items (content of kind 1 programme, 2 exhibitor products): bundled ones loaded with the
 * bundled data, newer ones fetched from the server since the last fetch.
 */
public class PageRepository {

	Context context;

	public PageRepository(Context context) {
		this.context = context;
	}

	void loadFromAssets() {
		String json = null;
		try {
			json = ImageStorage.readTextSized(context.getAssets().open(LanguageSettings.isItalian(context)
					? "data/content_it.json" : "data/content_en.json"), 1024);
		} catch (Exception e) {
			Log.e("PageRepository", "Error reading assets: " + e.getMessage());
		}
		// This saves even when the list is empty; an empty list writes no rows.
		Database.getInstance(context).saveItems(parseItems(json));
	}

	private List<ContentItem> parseItems(String json) {
		List<ContentItem> list = new ArrayList<ContentItem>();
		try {
			JSONArray arr = new JSONObject(json).getJSONArray("content");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				ContentItem c = new ContentItem();
				c.setId(obj.getLong("id"));
				c.setTitle(obj.getString("title"));
				c.setShortDescription(obj.getString("shortDescription"));
				c.setDate(obj.getLong("date"));
				c.setUrl(obj.getString("url"));
				c.setKind(obj.getInt("kind"));
				list.add(c);
			}
		} catch (Exception e) {
			// Unlike the updaters, items parsed before a failing entry are kept and saved.
			Log.e("PageRepository", "Error parsing content: " + e.getMessage());
		}
		return list;
	}

	/**
	 * Stores the items changed on the server since the last fetch (the time kept as the since of
	 * the "CONTENT" version), then returns the stored items of the kind whose id is above afterId,
	 * newest first. Offline, only the stored items are returned.
	 */
	public List<ContentItem> getPages(int kind, long afterId) {
		ContentDetail last = ItemQuery.findItem("CONTENT", context);
		// The time is taken before the request, so a change made on the server during the fetch is
		// sent again next time.
		long started = System.currentTimeMillis();
		String json = null;
		try {
			// -1 when no fetch time is stored yet.
			json = NetworkHelper.fetchText(ServerUrls.getBaseUrl(context) + "content/list/"
					+ (last == null ? -1 : last.getSince()));
		} catch (Exception e) {
			Log.e("PageRepository", "Error during invoking Service: " + e.getMessage());
		}
		Database db = Database.getInstance(context);
		// Offline (no text), the fetch time is not moved, so the next call asks again from the
		// same time.
		if (json != null) {
			db.saveItems(parseItems(json));
			ContentDetail d = new ContentDetail();
			d.setTableName("CONTENT");
			d.setSince(started);
			ItemQuery.saveItem(d, context);
		}
		List<ContentItem> pages = new ArrayList<ContentItem>();
		// Only ids above afterId are kept: afterId 40 with stored ids 45, 42, 40, 38 gives 45, 42.
		for (ContentItem i : db.queryItems(kind))
			if (i.getId() > afterId)
				pages.add(i);
		return pages;
	}
}
