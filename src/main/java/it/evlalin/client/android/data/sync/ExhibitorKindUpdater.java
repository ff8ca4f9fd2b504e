/*
 * Replaces the stored exhibitor kinds with a full list read either from a bundled asset chosen by
 * language or from a server endpoint, parsing both with parseKinds. There is no incremental
 * update: refresh is the only public entry point, and it clears and saves the kinds only when the
 * parsed list is non-empty, then nulls the context.
 */
package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.ExhibitorKind;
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

public class ExhibitorKindUpdater {

    Context context = null;

    public ExhibitorKindUpdater(Context ctx) {
        context = ctx;
    }

    // download from service
    private List<ExhibitorKind> fetchFromServer() {
        String json = null;

        // No timestamp is appended, so the server is always asked for the whole list.
        String url = ServerUrls.getBaseUrl(context) + "exhibitorKind"
                + "/list";

        try {
        	json = NetworkHelper.fetchText(url);
        } catch (Exception e) {
            Log.e("ExhibitorKindUpdater","Error during invoking Service: " + e.getMessage());
            e.printStackTrace();
        }

        return parseKinds(json);
    }


    // parse JSON data received
    private List<ExhibitorKind> parseKinds(String json) {
        JSONArray arr;
        List<ExhibitorKind> list = new ArrayList<ExhibitorKind>();

        try {
            JSONObject jsonObj = new JSONObject(json);
            arr = jsonObj.getJSONArray("content");
            for (int i = 0; i < arr.length(); i++) {
                ExhibitorKind ek = new ExhibitorKind();
                // Each entry must be an object holding name, info, description, kindId and logo; a
                // missing key throws and the catch below empties the list.
                JSONObject obj = (JSONObject) arr.get(i);
                ek.setName(obj.getString("name"));
                ek.setInfo(obj.getString("info"));
                ek.setDescription(obj.getString("description"));
                ek.setKindId(obj.getString("kindId"));
                ek.setLogo(obj.getString("logo"));
                list.add(ek);
            }
        } catch (JSONException e) {
            // Entries parsed before the failure are dropped too.
            list.clear();
            e.printStackTrace();
        }
        catch (Exception e) {
            list.clear();
            e.printStackTrace();
        }

        return list;
    }

    // read from app assets
    private List<ExhibitorKind> loadFromAssets() {
        String json = null;
        AssetManager am = context.getAssets();
        InputStream contentIS;
        try {
            // An Italian locale reads exhibitorKind_it.json; otherwise exhibitorKind_en.json.
            contentIS = am.open(LanguageSettings.isItalian(context) 
            		? "data/exhibitorKind_it.json" : "data/exhibitorKind_en.json");
            // 512 is only the starting capacity; the whole file is read.
            json = ImageStorage.readTextSized(contentIS, 512);
        }
        catch (IOException e) {
            // A failed open only logs; json stays null and parseKinds returns an empty list.
            Log.e("SlowFish","ExhibitorKindUpdater.getExhibitorKindsFromAssets - Error: " + e.getMessage());
            e.printStackTrace();
        }

        return parseKinds(json);
    }

    public void refresh(boolean fromAssets) {
    	Database db = Database.getInstance(context);

        List<ExhibitorKind> list = fromAssets ? loadFromAssets() : fetchFromServer();
        // An empty list, as after a failed read, leaves the stored kinds in place rather than
        // clearing them.
        if (list != null && list.size() > 0) {
        	db.clearKinds();
        	db.saveKinds(list);
        }

        list.clear();
        // The context is dropped, so this instance cannot be refreshed again.
        context = null;
    }

}
