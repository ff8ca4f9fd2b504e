/*
 * Loads event-to-person links as JSON, from the bundled asset eventPeople.json or from a server
 * list endpoint, and stores them in the Database. parsePeople turns either text into EventPeople
 * objects and yields an empty list on any error. updateFromServer logs the count and saves what
 * the server returned for a timestamp; refresh clears the stored people before saving the new
 * list, but only when that list is non-empty. Each public method nulls the context on exit.
 */
package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.EventPeople;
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

public class EventPeopleUpdater {

    Context context = null;

    public EventPeopleUpdater(Context context) {
        this.context = context;
    }

    // read from app assets
    private List<EventPeople> loadFromAssets() {
        String json = null;
        AssetManager am = context.getAssets();
        try {
            InputStream contentIS = am.open("data/eventPeople.json");
            // If the open fails json stays null, and parsing it lands in a catch that returns an
            // empty list.
            json = ImageStorage.readTextSized(contentIS, 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return parsePeople(json);
    }

    /**
     * Reads eId, pName and pId from each entry of "content". Never returns null; a parse error
     * returns an empty list.
     */
    private List<EventPeople> parsePeople(String json) {
        JSONArray arr;
        List<EventPeople> list = new ArrayList<EventPeople>();
        try {
            JSONObject jsonObj = new JSONObject(json);
            arr = jsonObj.getJSONArray("content");
            for (int i = 0; i < arr.length(); i++) {
                EventPeople p = new EventPeople();
                // A non-object element throws ClassCastException, caught below, which empties the
                // list.
                JSONObject obj = (JSONObject) arr.get(i);
                p.setEventId(obj.getString("eId"));
                p.setPersonName(obj.getString("pName"));
                p.setPersonId(obj.getString("pId"));
                list.add(p);
            }
        } catch (JSONException e) {
            list.clear();
            e.printStackTrace();
        }
        catch (Exception e) {
            list.clear();
            e.printStackTrace();
        }

        return list;

    }

    // download people from server
    private List<EventPeople> fetchFromServer(long lastUpdate) {
        String json = null;

        // For lastUpdate 1500 the path ends in eventPeople/list/1500; refresh passes -1.
        String url = ServerUrls.getBaseUrl(context) + "eventPeople" + "/list/" + lastUpdate;
        try {
        	json = NetworkHelper.fetchText(url);
        } catch (Exception e) {
            Log.e("EventPeopleUpdater","Error during invoking Service: " + e.getMessage());
            e.printStackTrace();
        }

        return parsePeople(json);
    }

    // download from server and update local database
    public void updateFromServer(long lastUpdateTs) {
    	Database db = Database.getInstance(context);
        List<EventPeople> list = fetchFromServer(lastUpdateTs);
        // parsePeople always returns a list object, so size() here has something to count even
        // before the null check.
        Log.i("SlowFish", ">>>EventPeopleUpdater - From server: " + list.size());
        // Nothing is saved when the list is empty, so a failed fetch leaves the existing rows.
        if (list != null && list.size() > 0)
            db.savePeople(list, true);

        list.clear();
        context = null;
    }

    // load fresh content from assets or server and replace the local database content
    public void refresh(boolean fromAssets) {
    	Database db = Database.getInstance(context);

        List<EventPeople> list = fromAssets ? loadFromAssets() : fetchFromServer(-1);
        if (list != null && list.size() > 0) {
            // Clear and save run only together after a non-empty list, so a bad source does not
            // empty the table.
            db.clearPeople();
            db.savePeople(list, false);
        }

        list.clear();
        context = null;
    }

}
