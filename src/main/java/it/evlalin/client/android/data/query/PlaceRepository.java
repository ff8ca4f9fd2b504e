package it.evlalin.client.android.data.query;

import android.content.Context;

import it.evlalin.client.android.data.model.MapItem;
import it.evlalin.client.android.db.Database;

import java.util.List;

/**
 * The places of the fair map, each with its polygon.
 */
public class PlaceRepository {

	/**
	 * The event rooms (EVENT places at level 2).
	 */
	public static List<MapItem> getRooms(Context ctx) {
		return Database.getInstance(ctx).queryPlaces("kind = 'EVENT' AND level = 2");
	}

	/**
	 * Every place for "all", otherwise the places inside the container whose key is given.
	 */
	public static List<MapItem> getPlaces(String criteria, Context ctx) {
		Database db = Database.getInstance(ctx);
		// "1" as the condition matches every row; any other text is bound as the parent value. A
		// null criteria throws before any query runs.
		return criteria.equals("all") ? db.queryPlaces("1") : db.queryPlaces("parent = ?", criteria);
	}

	/**
	 * The keys of the stands with the given stand code.
	 */
	public static int[] getStandIds(String stand, Context ctx) {
		// Keys come in ascending key order, and no match gives an empty array.
		List<MapItem> l = Database.getInstance(ctx).queryPlaces("kind = 'EXPO' AND grp = ?", stand);
		int[] keys = new int[l.size()];
		for (int i = 0; i < keys.length; i++)
			keys[i] = l.get(i).getKey();
		return keys;
	}
}
