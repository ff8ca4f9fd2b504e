/*
 * Loads bio records as JSON, either from a bundled asset picked by language or from a server list
 * endpoint, parses them into Bio objects and writes them to the Database. updateFromServer saves
 * whatever the server returns for a timestamp, while refresh replaces the stored bios, but only
 * when the new list is non-empty. Both public methods set the context to null when done, so a
 * second call on the same instance would hand a null context to the Database and asset reads.
 */
package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.Bio;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.util.ImageStorage;
import it.evlalin.client.android.util.LanguageSettings;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BioUpdater {

	/**
	 * Set in the constructor and nulled at the end of each public method.
	 */
	Context context = null;
	
	public BioUpdater(Context ctx) {
		context = ctx;
		
	}
	
	// read from app assets
	private List<Bio> loadFromAssets() {
		String json = null;
		AssetManager am = context.getAssets();
		try {
			// An Italian locale opens bio_it.json; any other opens bio_en.json.
			InputStream contentIS = am.open(LanguageSettings.isItalian(context) 
					? "data/bio_it.json" : "data/bio_en.json");
			json = ImageStorage.readTextSized(contentIS, 1024);	
		} catch (IOException e) {
			e.printStackTrace();
		}

		return parseBios(json);
	}

	/**
	 * Returns an empty list, never null, on bad or missing input or on any error; every listed key
	 * is required.
	 */
	private List<Bio> parseBios(String json) {
		JSONArray arr;
		List<Bio> list = new ArrayList<Bio>();
		
		try {
			JSONObject jsonObj = new JSONObject(json);			
			arr = jsonObj.getJSONArray("content");
			for (int i = 0; i < arr.length(); i++) {
				Bio b = new Bio();
				JSONObject obj = (JSONObject) arr.get(i);
				b.setId(obj.getString("id"));
				b.setName(obj.getString("name"));
				b.setSurname(obj.getString("surname"));
				b.setDescription(obj.getString("description"));
				b.setKindId(obj.getString("kindId"));
				b.setKindName(obj.getString("kindName"));	
				b.setSortKey(obj.getString("sortKey"));	
				b.setImage(obj.getString("image"));
				list.add(b);
			}
		} catch (JSONException e) {
			// Clearing drops entries parsed before the bad one, so one malformed record empties
			// the whole batch.
			list.clear();
			e.printStackTrace();
		}
		catch (Exception e) {
			list.clear();
			e.printStackTrace();		
		}
		
		return list;
	}
	
	// read from service
	private List<Bio> fetchFromServer(long lastUpdate) {
		String json = null;
		
		// With lastUpdate 1500 the URL ends in bio/list/1500; refresh passes -1, giving
		// bio/list/-1.
		String url = ServerUrls.getBaseUrl(context) + "bio/list" + "/" + lastUpdate;

		try {
			// On failure json stays null and parseBios returns an empty list.
			json = NetworkHelper.fetchText(url);
		} catch (Exception e) {
			Log.e("BioKindUpdater", "Error during invoking Service: " + e.getMessage());
			e.printStackTrace();
		}
		
		return parseBios(json);
	}
	

	/**
	 * update from server, if new items are available
	 */
	public void updateFromServer(long lastUpdateTs) {
		List<Bio> items = fetchFromServer(lastUpdateTs);
		if (items != null && items.size() > 0)
			Database.getInstance(context).saveBios(items, true);
		
		items.clear();
		context = null;
	}

	/**
	 * wipe out existing items and load from assets or server
	 * @param fromAssets true to read the bundled assets instead of the server
	 */
	public void refresh(boolean fromAssets) {
		Database db = Database.getInstance(context);
		List<Bio> items = fromAssets ? loadFromAssets() : fetchFromServer(-1);
		// Clearing waits for a non-empty list, so a failed download or unreadable asset keeps the
		// stored bios.
		if (items != null && items.size() > 0) {
			db.clearBios();
			db.saveBios(items, false);
		}				
	
		items.clear();
		context = null;
	}

}
