/*
 * Builds lists of per-table versions from a JSON document shaped as
 * {"content":[{"tableName":...,"version":...}]}. The document comes either from the bundled asset
 * data/version.json or from the server's version/list endpoint. Both sources go through the same
 * parser, and the bundled list can replace the table versions stored in the Database.
 */
package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.util.Log;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.ContentDetail;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.util.ImageStorage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdater {
	
	Context context = null;
	
	VersionUpdater(Context context) {
		this.context = context;
	}
	
	
	private List<ContentDetail> parseVersionList(String response) {
		List<ContentDetail> versions = new ArrayList<ContentDetail>();
		// A null or malformed response, or a bad entry, is caught here, and the entries parsed
		// before it are returned (possibly none), so callers never get null.
		try {
			JSONObject jBase = new JSONObject(response);
			JSONArray arr = jBase.getJSONArray("content");
			for (int i = 0; i < arr.length(); i++) {
				ContentDetail current = new ContentDetail();
				JSONObject obj = (JSONObject) arr.get(i);
				current.setTableName(obj.getString("tableName"));
				current.setVersion(obj.getInt("version"));
				versions.add(current);
			}
			return versions;
		} catch (JSONException e) {

			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versions;
	}
	
	
	private List<ContentDetail> readVersionAsset() {

		InputStream versionStream = null;
		String response = null;
		try {
			versionStream = context.getAssets().open("data/version.json");
			// 512 is only the starting capacity of the builder; the whole asset is read. If
			// opening fails, response stays null and an empty list results.
			response = ImageStorage.readTextSized(versionStream, 512);
		} catch (IOException e1) {
			Log.e("VersionUpdater","Error during invoking Service: " + e1.getMessage());
		}
		
		return parseVersionList(response);
		
	}
	
	/**
	 * Stores the table versions bundled in the assets, replacing the saved ones
	 * 
	 */
	public void saveBundledVersions() {

		List<ContentDetail> versions = readVersionAsset();
		
		Database db = Database.getInstance(context);
		// Because clearing comes before saving, an unreadable asset leaves no stored versions at
		// all.
		db.clearContentDetails();
		db.saveContentDetails(versions);
		
	}
	
	
	/**
	 * Fetches the version of every table from the server
	 * 
	 */
	public List<ContentDetail> fetchVersionList() {
				
		String response = null;
		String url = ServerUrls.getBaseUrl(context) + "version/list";
		
		try {
			response = NetworkHelper.fetchText(url);	
		} catch (Exception ex) {
			Log.e("VersionProvider","Error during invoking Service: " + ex.getMessage());
		}
		
		return parseVersionList(response);
	}

}
