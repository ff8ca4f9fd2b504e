package it.evlalin.client.android.fragment;

/**
 * Receives the room id parsed from the item's id, and its name.
 */
public interface EventRoomSelectListener {
	public void onEventRoomSelected(int roomId, String title);
}
