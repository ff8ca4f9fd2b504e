package it.evlalin.client.android.common;

import android.text.format.DateUtils;

/**
 * Screen helpers tied to the fair's calendar.
 */
public class ScreenUtils {
	/** Start of the fair's first day (Europe/Rome midnight) and its number of days, as in the bundled events. */
	static final long FIRST_DAY = 1761170400000L;
	static final int DAYS = 3;

	public static boolean isEventDay() {
		long now = System.currentTimeMillis();
		// Half-open range: true from FIRST_DAY up to, but not including, FIRST_DAY plus three
		// whole days.
		return now >= FIRST_DAY && now < FIRST_DAY + DAYS * DateUtils.DAY_IN_MILLIS;
	}
}
