package it.evlalin.client.android.adapter;

import android.widget.TextView;

/**
 * Caches the name view of an event kind row, together with its adapter.
 */
public class EventKindViewHolder
{
	final EventKindAdapter adapter;

	TextView name;
	
	public EventKindViewHolder( EventKindAdapter adapter, TextView name )
	{
		this.adapter 	= adapter;
		this.name		= name;
	}

}
