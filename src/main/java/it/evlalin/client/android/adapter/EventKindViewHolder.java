package it.evlalin.client.android.adapter;

import android.widget.TextView;

/**
 * Caches the label view of an exhibitor kind row.
 */
public class EventKindViewHolder {
	final EventKindAdapter2 adapter;
	TextView label;
	
	
	public EventKindViewHolder(EventKindAdapter2 adapter, TextView label) {
		this.adapter = adapter;
		this.label = label;
	}
}
