/*
 * Replaces the stored attributes with a full list read from a language-specific bundled asset or
 * from the server endpoint riotAttribute/list, with no timestamp. parseAttributes maps each JSON
 * entry onto a Guide object; any error returns an empty list. refresh is the only public entry
 * point: it clears and saves only a non-empty list, then nulls the context.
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiotAttributeUpdater {

    Context context = null;

    /**
     * Package-private, so only classes in the sync package can construct it.
     */
    RiotAttributeUpdater(Context ctx) {
        context = ctx;
    }

    // download content from service
    private List<Guide> fetchFromServer() {
        String json = null;

        String url = ServerUrls.getBaseUrl(context) + "riotAttribute" + "/list";

        try {
        	json = NetworkHelper.fetchText(url);
        } catch (Exception e) {
            Log.e("RiotAttributeUpdater","Error during invoking Service: " + e.getMessage());
            e.printStackTrace();
        }
       
        return parseAttributes(json);
    }
    
    // parse attribute list from JSON text
    private List<Guide> parseAttributes(String json) {
        JSONArray arr;
        List<Guide> list = new ArrayList<Guide>();

        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(json);

            arr = jsonObj.getJSONArray("content");

            for (int i = 0; i < arr.length(); i++) {
                Guide a = new Guide();
                JSONObject obj = (JSONObject) arr.get(i);
                // Keys map onto Guide fields as objId to code, objKindId to level (read as int),
                // name to title and value to description.
                a.setCode(obj.getString("objId"));
                a.setLevel(obj.getInt("objKindId"));
                a.setTitle(obj.getString("name"));
                a.setDescription(obj.getString("value"));
                
                list.add(a);
            }
            
            // Requests a garbage collection once parsing ends; the JVM may ignore it.
            System.gc();

        } catch (JSONException e1) {
            // One malformed entry empties the whole result.
            list.clear();
            e1.printStackTrace();
        }
        catch (Exception e1) {
            list.clear();
            e1.printStackTrace();
        }

        return list;
    }

    
    // read from app assets
    private List<Guide> loadFromAssets() {
        String json = null;
        try {
            InputStream contentIS = context.getAssets().open(LanguageSettings.isItalian(context) 
            		? "data/attribute_it.json" : "data/attribute_en.json");
            // 2048 is only the starting capacity; the whole file is read.
            json = ImageStorage.readTextSized(contentIS, 2048);
        } catch (IOException e) {
            // On a failed open json stays null, and parsing it lands in the catch that returns an
            // empty list.
            e.printStackTrace();
        }
        
        return parseAttributes(json);
    }
    
    public void refresh(boolean fromAssets) {
    	Database db = Database.getInstance(context);
    	List<Guide> list = fromAssets ? loadFromAssets() : fetchFromServer();
		// Clearing waits for a non-empty list, so a failed source keeps the stored attributes.
		if (list != null && list.size() > 0) {
			db.clearAttributes();
			db.saveAttributes(list);
		}

		list.clear();
		context = null;
	}
	

}
