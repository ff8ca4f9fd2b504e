package it.evlalin.client.android.util;

import android.content.SharedPreferences;

/**
 * Loads the map's category filter saved by ImagePreferences; unsaved entries take the default.
 */
public class FilterPrefs {
	/**
	 * One key per category index; for example, "mapFilter3" for index 3.
	 */
	static final String KEY = "mapFilter";

	public static boolean[] loadFilters(SharedPreferences prefs) {
		// The length follows CategoryRegistry, so categories added there get their default until
		// saved.
		boolean[] filters = new boolean[CategoryRegistry.defaultFilters.length];
		for (int i = 0; i < filters.length; i++)
			filters[i] = prefs.getBoolean(KEY + i, CategoryRegistry.defaultFilters[i]);
		return filters;
	}
}
