package it.evlalin.client.android.fragment;

/**
 * Receives the bounds string of the chosen kind as kinds, and its display title.
 */
public interface EventKindSelectListener {
	public void onEventKindSelected(String kinds, String title);
}
