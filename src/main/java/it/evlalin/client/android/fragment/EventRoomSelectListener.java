package it.evlalin.client.android.fragment;

/**
 * Receives the room id parsed from the item's title, and its subtitle.
 */
public interface EventRoomSelectListener {
	public void onEventRoomSelected(int roomId, String title);
}
