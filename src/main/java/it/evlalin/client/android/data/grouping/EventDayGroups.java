package it.evlalin.client.android.data.grouping;

import it.evlalin.client.android.data.model.PreviousEvent;

import java.util.List;

/**
 * Events grouped by day, one pager page per day: the page titles, the day of month of each page
 * and its events, with the loading mode and item they were loaded for.
 */
public class EventDayGroups {
	private String[] titles;
	/**
	 * Index i of titles, days and the events list describes the same page; days holds the day of
	 * month, not a date.
	 */
	private int[] days;
	private List<List<PreviousEvent>> events;
	private int mode;
	private String itemId;

	public EventDayGroups(String[] titles, int[] days, List<List<PreviousEvent>> events, int mode, String itemId) {
		this.titles = titles;
		this.days = days;
		this.events = events;
		this.mode = mode;
		this.itemId = itemId;
	}

	public String[] getTitles() {
		return titles;
	}

	/**
	 * The same array as getDays.
	 */
	public int[] getDayIndexes() {
		return days;
	}

	public int[] getDays() {
		return days;
	}

	/**
	 * The count comes from the events list, so titles and days are expected to have the same
	 * length.
	 */
	public int getPageCount() {
		return events.size();
	}

	/**
	 * A page outside 0 to getPageCount() - 1 throws IndexOutOfBoundsException.
	 */
	public List<PreviousEvent> getEvents(int page) {
		return events.get(page);
	}

	public int getMode() {
		return mode;
	}

	public String getItemId() {
		return itemId;
	}
}
