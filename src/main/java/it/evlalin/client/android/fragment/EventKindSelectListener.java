package it.evlalin.client.android.fragment;

/**
 * Receives the id of the chosen kind, and its display title.
 */
public interface EventKindSelectListener {
	public void onEventKindSelected(String kindId, String title);
}
