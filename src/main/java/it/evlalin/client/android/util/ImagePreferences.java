package it.evlalin.client.android.util;

import android.content.SharedPreferences;

/**
 * Saves one category of the map's filter; FilterPrefs loads them.
 */
public class ImagePreferences {
	public static void saveFilterState(SharedPreferences prefs, int which, boolean checked) {
		// commit writes before returning. Its result is not checked.
		prefs.edit().putBoolean(FilterPrefs.KEY + which, checked).commit();
	}
}
