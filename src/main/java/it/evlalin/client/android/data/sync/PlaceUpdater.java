/*
 * Replaces the stored map places with a full list read from a bundled asset chosen by language or
 * from the server endpoint place/list/all. parsePlaces turns each entry into a MapItem with a
 * bounding box and optional path data. A malformed entry is logged and skipped, and the rest are
 * kept. refresh is the only public entry point; it clears and saves only a non-empty list, then
 * nulls the context.
 */
package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.MapItem;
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

public class PlaceUpdater {

	Context context = null;

    public PlaceUpdater(Context ctx) {
        context = ctx;
	}
	

    // read from app assets
    private List<MapItem> loadFromAssets() {
        String json = null;
        AssetManager am = context.getAssets();
        try {
            InputStream contentIS = am.open(LanguageSettings.isItalian(context)
            		? "data/place_it.json" : "data/place_en.json");
            json = ImageStorage.readTextSized(contentIS, 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return parsePlaces(json);
    }

    
    // download places from Service
    private List<MapItem> fetchFromServer(String criteria) {
        String json = null;

        // With criteria "all", as refresh passes, the path ends in place/list/all.
        String url = ServerUrls.getBaseUrl(context) + "place" + "/list" + "/" + criteria;

        try {
        	json = NetworkHelper.fetchText(url);
        } catch (Exception e) {
            Log.e("PlaceUpdater","Error during invoking Service: " + e.getMessage());
            e.printStackTrace();
        }
        
        return parsePlaces(json);
    }

    // parse JSON data into Places
    private List<MapItem> parsePlaces(String json) {
        JSONArray arr;
        List<MapItem> list = new ArrayList<MapItem>();

        try {
            JSONObject jsonObj = new JSONObject(json);
            arr = jsonObj.getJSONArray("content");
            for (int i = 0; i < arr.length(); i++) {
                // This inner try catches per entry, so one bad place is skipped while the others
                // are still added.
                try {
                    MapItem place = new MapItem();
                    JSONObject obj = (JSONObject) arr.get(i);
                    place.setKey(obj.getInt("key"));
                    place.setKind(obj.getString("kind"));
                    place.setId(obj.getString("id"));
                    place.setName(obj.getString("name"));
                    place.setCode(obj.getString("code"));
                    // The exId key is stored as the place's group.
                    place.setGroup(obj.getString("exId"));
                    // These numbers arrive as JSON strings and go through Integer.parseInt; a
                    // non-numeric value throws NumberFormatException and drops only this place.
                    place.setLevel(Integer.parseInt(obj.getString("level")));
                    place.setParentId(Integer.parseInt(obj.getString("idParent")));
                    // blX and blY map to left and top, trX and trY to right and bottom.
                    place.setLeft(Integer.parseInt(obj.getString("blX")));
                    place.setTop(Integer.parseInt(obj.getString("blY")));
                    place.setRight(Integer.parseInt(obj.getString("trX")));
                    place.setBottom(Integer.parseInt(obj.getString("trY")));
                    // isNull is true for an absent key or a JSON null, so path data is set only
                    // when pointList holds a value.
                    if (!obj.isNull("pointList"))
                    	place.setPathData(obj.getString("pointList"));
                    	
                    list.add(place);
                } catch (Exception e) {
                	Log.e("SlowFish", "Error parsing place: " + e.getMessage());
                }
            }
        } catch (JSONException e1) {
            // Reached only when the text or its content array cannot be read, and then the list is
            // still empty.
            e1.printStackTrace();
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }

        return list;
    }

   public void refresh(boolean fromAssets) {
	   Database db = Database.getInstance(context);
       List<MapItem> list = fromAssets ? loadFromAssets() : fetchFromServer("all");
       // An empty list leaves the stored places in place.
       if (list != null && list.size() > 0) {
           db.clearPlaces();
           db.savePlaces(list);
       }
       list.clear();
       context = null;
   }

}
