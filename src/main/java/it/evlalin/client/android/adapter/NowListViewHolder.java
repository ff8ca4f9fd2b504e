/*
 * Holds the name and time TextViews of one event row plus the owning adapter, and is kept as the
 * row's tag.
 */
package it.evlalin.client.android.adapter;

import android.widget.TextView;

public class NowListViewHolder
{
	final NowListAdapter adapter;

	TextView name;
	TextView time;
	
	public NowListViewHolder( NowListAdapter adapter, TextView name, TextView time )
	{
		this.adapter	= adapter;
		this.name		= name;
		this.time       = time;
	}
}
