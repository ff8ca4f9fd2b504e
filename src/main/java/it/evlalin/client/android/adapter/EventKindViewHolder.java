package it.evlalin.client.android.adapter;

import android.widget.TextView;

/**
 * Caches the label view of an exhibitor kind row, or the name view of an event kind row, together
 * with its adapter.
 */
public class EventKindViewHolder {
	final ExhibitorKindAdapter adapter;
	final EventKindAdapter eventKindAdapter;
	TextView label;
	TextView name;
	
	
	public EventKindViewHolder(ExhibitorKindAdapter adapter, TextView label) {
		this.adapter = adapter;
		this.eventKindAdapter = null;
		this.label = label;
	}

	public EventKindViewHolder( EventKindAdapter adapter, TextView name )
	{
		this.adapter 	= null;
		this.eventKindAdapter = adapter;
		this.name		= name;
	}
}
