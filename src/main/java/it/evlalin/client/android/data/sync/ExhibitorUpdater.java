/*
 * Reads exhibitors as JSON, from a language-specific bundled asset or from a server list endpoint,
 * and stores them in the Database. parseExhibitors maps each entry onto an Exhibitor and, when
 * contactInfo is an object, attaches a ContactInfo with a single combined address string.
 * updateFromServer saves what the server returns for a timestamp; refresh clears and saves only
 * when the parsed list is non-empty. The constructor is package-private and each public method
 * nulls the context on exit.
 */
package it.evlalin.client.android.data.sync;

import android.content.Context;
import android.util.Log;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.entity.ContactInfo;
import it.evlalin.client.android.data.model.Exhibitor;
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

public class ExhibitorUpdater {

    Context context;

    /**
     * Package-private, so only classes in this sync package can create an updater.
     */
    ExhibitorUpdater(Context ctx) {
        context = ctx;
    }


    /*
     * Load content (JSON) from assets
     */
    private List<Exhibitor> loadFromAssets() {
        String json = null;

        InputStream contentIS;
        try {
            contentIS = context.getAssets().open(LanguageSettings.isItalian(context)
            		? "data/exhibitor_it.json" : "data/exhibitor_en.json");
            json = ImageStorage.readTextSized(contentIS, 4096);
        } catch (IOException e1) {
            Log.e("SlowFish","ExhibitorProvider.getExhibitorsFromAssets - Error: " + e1.getMessage());
            e1.printStackTrace();
        }

        return parseExhibitors(json);
    }

    /*
     * Parse JSON string, returns data as a List of Exhibitor
     */
    private List<Exhibitor> parseExhibitors(String json) {
        JSONArray arr;
        List<Exhibitor> list = new ArrayList<Exhibitor>();

        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(json);

            arr = jsonObj.getJSONArray("content");

            for (int i = 0; i < arr.length(); i++) {
                Exhibitor e = new Exhibitor();
                // The cast throws ClassCastException for a non-object element, which the outer
                // catch turns into an empty list.
                JSONObject obj = (JSONObject) arr.get(i);

                e.setId(obj.getString("id"));
                e.setName(obj.getString("name"));
                e.setDescription(obj.getString("description"));
                e.setShortDescription(obj.getString("shortDescription"));
                e.setKind(obj.getString("kind"));
                e.setKindName(obj.getString("kindName"));
                e.setLink(obj.getString("link"));
                e.setPlaceId(obj.getString("placeId"));
                e.setArea(obj.getString("area"));
                // The rating is read as a double and narrowed to float.
                e.setAverageRating((float) obj.getDouble("averageRating"));
                e.setNumRatings(obj.getInt("numRatings"));
                // Sort name comes from the same name key, so it equals the display name.
                e.setSortName(obj.getString("name"));
                e.setContactInfoStr(obj.getString("contactInfoStr"));

                // A null or missing-as-value contactInfo fails this check and leaves the exhibitor
                // without contact info. A truly absent key throws, and the whole list is dropped.
                if (obj.get("contactInfo") instanceof JSONObject) {
                    JSONObject contactObj = (JSONObject) obj.get("contactInfo");
                    if (contactObj != null) {
                        ContactInfo ci = new ContactInfo();
                        ci.setExhibitorId(e.getId());
                        ci.setPhone(contactObj.getString("phone"));
                        ci.setEmail(contactObj.getString("email"));
                        ci.setFax(contactObj.getString("fax"));
                        // The address is joined as address, cap, city(prov) region, nation; for
                        // parts A to F that gives "A, B, C(D) E, F", with no space before the
                        // parenthesis.
                        String address = contactObj.getString("address");
                        address += ", " + contactObj.getString("cap");
                        address += ", " + contactObj.getString("city");
                        address += "(" + contactObj.getString("prov") + ")";
                        address += " " + contactObj.getString("region");
                        address += ", " + contactObj.getString("nation");
                        ci.setAddress(address);
                        ci.setUrlSite(contactObj.getString("urlSite"));
                        ci.setFax(contactObj.getString("fax"));
                        e.setContactInfo(ci);
                    }
                }
                list.add(e);
            }

            // Asks the JVM for a collection after the loop; the JVM may ignore the request.
            System.gc();

        } catch (JSONException e1) {
            // One bad entry empties the whole result, including exhibitors already parsed.
            list.clear();
            e1.printStackTrace();
        }
        catch (Exception e1) {
            list.clear();
            e1.printStackTrace();
        }

        return list;
    }

    /**
     * Retrieve Exhibitors from Service
     */
    private List<Exhibitor> fetchFromServer(long lastUpdate) {
        String json = null;

        try {
        	// Building the URL inside the try means a failure there is also caught, logged, and
        	// ends in an empty list.
        	String url = ServerUrls.getBaseUrl(context) + "exhibitor"
        			+ "/list" + "/" + lastUpdate;
        	
            json = NetworkHelper.fetchText(url);

        } catch (Exception e1) {
            Log.e("SlowFish","ExhibitorProvider.getExhibitorsFromServices - Error during invoking Service: " + e1.getMessage());
            e1.printStackTrace();
        }

        return parseExhibitors(json);
    }

    public void updateFromServer(long lastUpdateTs) {
    	List<Exhibitor> items = fetchFromServer(lastUpdateTs);
		// Saves with true only when something came back; an empty or failed fetch writes nothing.
		if (items != null && items.size() > 0)
			Database.getInstance(context).saveExhibitors(items, true);
		
		items.clear();
		context = null;
	}

    public void refresh(boolean fromAssets) {
    	List<Exhibitor> items = fromAssets ? loadFromAssets() : fetchFromServer(-1);
        if (items != null && items.size() > 0) {
        	// The Database is looked up only once there is data to store.
        	Database db = Database.getInstance(context);
        	// Clearing follows parsing, so a source that yields nothing leaves the stored
        	// exhibitors untouched.
        	db.clearExhibitors();
        	db.saveExhibitors(items, false);
        }
        items.clear();
        context = null;
    }

}
