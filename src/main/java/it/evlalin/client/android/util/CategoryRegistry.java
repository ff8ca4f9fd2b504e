package it.evlalin.client.android.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Map service categories: the index of each place kind into the map's icons and filters (the
 * order of map_filter_names), the default filter, and margins shared by the detail screens.
 */
public class CategoryRegistry {
	/**
	 * The array order gives each kind's index and must follow map_filter_names; for example, "BAR"
	 * is 3. Saved filters are stored by index, so reordering shifts them.
	 */
	static final String[] KINDS = { "INFO", "WC", "BANCOMAT", "BAR", "NURSERY", "PS", "RECEPTION", "METRO", "MARKET", "TICKET" };
	public static Map<String, Integer> categoryIndexes;
	public static boolean[] defaultFilters;
	public static int defaultMargin = 10;
	public static int padding = 10;

	static {
		reload();
	}

	/** Rebuilds the tables; called after a language change. */
	public static void reload() {
		// The tables are replaced with new objects rather than changed in place.
		categoryIndexes = new HashMap<String, Integer>();
		for (int i = 0; i < KINDS.length; i++)
			categoryIndexes.put(KINDS[i], i);
		defaultFilters = new boolean[KINDS.length];
		// Every category starts out shown.
		Arrays.fill(defaultFilters, true);
	}
}
