package it.evlalin.client.android.adapter;

import android.widget.TextView;

/**
 * Room view holder for Room list. 
 */
public class RoomViewHolder {
	/**
	 * Back reference to the owning adapter; name is the row label.
	 */
	final EventRoomAdapter adapter;

	TextView name;
	
	public RoomViewHolder( EventRoomAdapter adapter, TextView text ) {
		this.adapter	= adapter;
		this.name   	= text;
	}
}
