/*
 * Row holder that adds the kind label TextView to the name and time fields, for rows built from
 * event_withkind.
 */
package it.evlalin.client.android.adapter;

import android.widget.TextView;

public class NowListKindViewHolder extends NowListViewHolder
{
	final NowListAdapter adapter;

	TextView kind;
	
	public NowListKindViewHolder( NowListAdapter adapter, TextView name, TextView time, TextView kind )
	{
		super( adapter, name, time );
		this.adapter	= adapter;
		this.kind		= kind;
	}
}
