/*
 * Turns a mode and its items into a SQL condition on the local events table, mapping each row to a
 * PreviousEvent. loadEventList returns that list as it is; loadEvents also reads every start time
 * to find the programme days and sorts the events onto one page per day by day of month.
 */
package it.evlalin.client.android.data.query;

import android.content.Context;

import it.evlalin.client.android.data.grouping.EventDayGroups;
import it.evlalin.client.android.data.model.PreviousEvent;
import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.util.DateFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Event lists by mode: 1 by kind (item "-1" = all), 2 by room, 3 by place group, 4 by organizing
 * exhibitor, 5 by words in the title, 10 running now, 11 starting next, 20 in the agenda. Items are
 * matched as alternatives; modes 10, 11 and 20 take none.
 */
public class EventDataLoader {

	private static List<PreviousEvent> query(int mode, String[] items, Context ctx) {
		// Null items count as none; the IN list gets one placeholder per item, so two items give
		// IN (?, ?).
		String[] args = items == null ? new String[0] : items;
		String in = " IN (" + String.join(", ", Collections.nCopies(args.length, "?")) + ")";
		String now = String.valueOf(System.currentTimeMillis());
		String where;
		switch (mode) {
		case 1: where = "kind" + in; break;
		case 2: where = "room" + in; break;
		case 3: where = "room IN (SELECT id FROM places WHERE grp" + in + ")"; break;
		case 4: where = "id IN (SELECT eventId FROM event_organizers WHERE organizerId" + in + ")"; break;
		case 5: where = "title LIKE '%' || ? || '%'"; break;
		// Binds the current time twice: an event runs when it started at or before now and has not
		// yet ended.
		case 10: where = "startMillis <= ? AND endMillis > ?"; args = new String[] { now, now }; break;
		// Every event sharing the earliest start after now, so several can come back at once.
		case 11: where = "startMillis = (SELECT MIN(startMillis) FROM events WHERE startMillis > ?)";
			args = new String[] { now }; break;
		case 20: where = "id IN (SELECT id FROM agenda WHERE state <> 0)"; args = new String[0]; break;
		// An unknown mode matches no rows, as the condition 0 is false.
		default: where = "0"; args = new String[0];
		}
		// No kind, or the kind -1 among them, means all events; the other items are dropped.
		if (mode == 1 && (args.length == 0 || Arrays.asList(args).contains("-1"))) {
			where = "1";
			args = new String[0];
		}
		return Database.getInstance(ctx).query("SELECT id, title, kind, kindName, startMillis FROM events WHERE "
				+ where + " ORDER BY startMillis, title", c -> {
			PreviousEvent e = new PreviousEvent();
			e.setId(c.getString(0));
			e.setName(c.getString(1));
			e.setKind(c.getString(2));
			e.setKindName(c.getString(3));
			e.setTime(c.getLong(4), false);
			// Day of month in the device time zone; loadEvents groups by this number alone.
			e.setDayNum(day(c.getLong(4)).get(Calendar.DAY_OF_MONTH));
			return e;
		}, args);
	}

	private static Calendar day(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c;
	}

	/**
	 * The events of the mode, in start order.
	 */
	public static List<PreviousEvent> loadEventList(int mode, String item, Context ctx) {
		return query(mode, item == null ? null : new String[] { item }, ctx);
	}

	public static EventDayGroups loadEvents(int mode, String item, Context ctx) {
		return loadEvents(mode, item == null ? null : new String[] { item }, ctx);
	}

	/**
	 * One page for each day of the programme (also when it holds none of the mode's events).
	 */
	public static EventDayGroups loadEvents(int mode, String[] items, Context ctx) {
		List<PreviousEvent> events = query(mode, items, ctx);
		// Start times of every event, so a day with none of the mode's events still gets an empty
		// page.
		List<Long> starts = Database.getInstance(ctx).query("SELECT startMillis FROM events ORDER BY startMillis",
				c -> c.getLong(0));
		List<Integer> days = new ArrayList<Integer>();
		List<String> titles = new ArrayList<String>();
		List<List<PreviousEvent>> pages = new ArrayList<List<PreviousEvent>>();
		for (long start : starts) {
			int d = day(start).get(Calendar.DAY_OF_MONTH);
			// A day is kept when its day of month is first seen; starts are sorted, so starts on
			// the 3rd, 3rd and 4th give days 3 and 4 in that order.
			if (!days.contains(d)) {
				days.add(d);
				titles.add(DateFormatter.formatCalendar(day(start)));
				List<PreviousEvent> page = new ArrayList<PreviousEvent>();
				for (PreviousEvent e : events)
					if (e.getDayNum() == d)
						page.add(e);
				pages.add(page);
			}
		}
		int[] dayArray = new int[days.size()];
		for (int i = 0; i < dayArray.length; i++)
			dayArray[i] = days.get(i);
		String itemId = items == null || items.length == 0 ? "-1" : items[0];
		return new EventDayGroups(titles.toArray(new String[0]), dayArray, pages, mode, itemId);
	}
}
