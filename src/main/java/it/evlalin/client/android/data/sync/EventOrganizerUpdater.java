/*
 * Loads event-to-organizer links as JSON, from the single bundled asset eventOrganizer.json or
 * from a server list endpoint, and stores them in the Database. Both sources go through
 * parseOrganizers, which yields an empty list on any error. updateFromServer saves the entries
 * returned for a timestamp; refresh clears the stored organizers and saves the new list, but only
 * when it is non-empty. Each public method nulls the context when it ends.
 */
package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.EventOrganizer;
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

public class EventOrganizerUpdater {

	Context context = null;

	public EventOrganizerUpdater(Context context) {
		this.context = context;
	}

   // read from app assets
    private List<EventOrganizer> loadFromAssets() {
        String json = null;
        AssetManager am = context.getAssets();
        try {
            // The same asset is read whatever the language setting.
            InputStream contentIS = am.open("data/eventOrganizer.json");
            json = ImageStorage.readTextSized(contentIS, 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return parseOrganizers(json);
    }

    /**
     * Maps short keys eId, oName and oId onto fields. Errors are only printed, and any error
     * returns an empty list.
     */
    private List<EventOrganizer> parseOrganizers(String json) {
        JSONArray arr;
        List<EventOrganizer> list = new ArrayList<EventOrganizer>();
        try {
            JSONObject jsonObj = new JSONObject(json);
            arr = jsonObj.getJSONArray("content");
            for (int i = 0; i < arr.length(); i++) {
                EventOrganizer o = new EventOrganizer();
                JSONObject obj = (JSONObject) arr.get(i);
                o.setEventId(obj.getString("eId"));
                o.setOrganizerName(obj.getString("oName"));
                o.setOrganizerId(obj.getString("oId"));
                list.add(o);
            }
        } catch (JSONException e) {
            // Any failure empties the list, so one bad entry discards every earlier one too.
            list.clear();
            e.printStackTrace();
        }
        catch (Exception e) {
            list.clear();
            e.printStackTrace();
        }

        return list;

    }

    // download organizers from server
    private List<EventOrganizer> fetchFromServer(long lastUpdate) {
        String json = null;

        // For lastUpdate 1500 the path is eventOrganizer/list/1500; refresh uses -1.
        String url = ServerUrls.getBaseUrl(context) + "eventOrganizer" + "/list/" + lastUpdate;
        try {
        	json = NetworkHelper.fetchText(url);
        } catch (Exception e) {
            Log.e("EventOrganizerUpdater","Error during invoking Service: " + e.getMessage());
            e.printStackTrace();
        }

        return parseOrganizers(json);
    }

    public void updateFromServer(long lastUpdateTs) {
    	Database db = Database.getInstance(context);
        List<EventOrganizer> list = fetchFromServer(lastUpdateTs);
        // An empty result, from no changes or from an error, leaves the stored organizers as they
        // are; save is called with true here and false in refresh.
        if (list != null && list.size() > 0)
            db.saveOrganizers(list, true);

        list.clear();
        // Nulling the context here means this updater cannot be reused for another call.
        context = null;
    }

    public void refresh(boolean fromAssets) {
    	Database db = Database.getInstance(context);

        List<EventOrganizer> list = fromAssets ? loadFromAssets() : fetchFromServer(-1);
        if (list != null && list.size() > 0) {
            // The old rows are removed only after the new list has been parsed and found
            // non-empty.
            db.clearOrganizers();
            db.saveOrganizers(list, false);
        }

        list.clear();
        context = null;
    }

}
