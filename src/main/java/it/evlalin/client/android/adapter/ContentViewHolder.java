/*
 * Holds the title, description and date TextViews of one content row, plus the owning adapter, and
 * is kept as the row's tag.
 */
package it.evlalin.client.android.adapter;

import android.widget.TextView;

public class ContentViewHolder 
{
	final ContentAdapter adapter;

	TextView date;
	TextView title;
	TextView description;
	
	public ContentViewHolder( ContentAdapter adapter, TextView title, TextView descr, TextView date )
	{
		this.adapter     = adapter;
		this.date        = date;
		this.title       = title;
		this.description = descr;
	}
}
