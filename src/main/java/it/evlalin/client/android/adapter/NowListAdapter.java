/*
 * Displays events as rows of name and time, optionally with a kind label and icon. Two of the
 * three constructors load the list through EventDataLoader and use no time prefix. The third takes
 * a ready list and prefixes each time with the eventlist_time string. showKind is fixed at
 * construction and picks both the row layout and the holder type in getView, so every row one
 * adapter builds has the same shape.
 */
package it.evlalin.client.android.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.PreviousEvent;
import it.evlalin.client.android.data.query.EventDataLoader;
import it.evlalin.client.android.util.EventKindDrawables;

import java.util.List;

public class NowListAdapter extends ArrayAdapter<PreviousEvent>
{
	private Context context;

	private String  timePrefix;
	/**
	 * Starts true and is cleared only by the list-taking constructor; while it is true, getView
	 * casts holders to NowListKindViewHolder.
	 */
	private boolean showKind    = true;
	private int     colorRes;

	public NowListAdapter( 
		Context context, int mode, String itemToView )
	{
		// Defaults the name color to event_list_txt.
		this( context, mode, itemToView, R.color.event_list_txt );
	}

	public NowListAdapter( 
		Context context, int mode, String itemToView, int colorRes )
	{
		super( context, 
				R.layout.elem_event, 
				EventDataLoader.loadEventList( mode, itemToView, context ) );

		// The application context is kept for inflating rows and reading resources.
		this.context = context.getApplicationContext();
		
		timePrefix   = "";

		if( mode == 2 )
			showKind = true;
		
		this.colorRes = colorRes;
	}
	
	public NowListAdapter( 
			Context context, 
			List<PreviousEvent> events, int mode, String itemToViewId )
	{
		super( context, R.layout.elem_event, events );

		this.context = context.getApplicationContext();
		timePrefix = context.getString( R.string.eventlist_time ) + " ";
		// Kind is hidden only for mode 1 with an id other than "-1". The id is read only when mode
		// is 1, so another mode never touches it.
		if( mode == 1 && ! itemToViewId.equals("-1") )
			showKind = false;
		
		colorRes = R.color.event_list_txt;
	}

	public View getView( int position, View convertView, ViewGroup parent )
	{
		NowListViewHolder viewHolder;
		PreviousEvent listEntry = getItem( position );
		TextView  time;

		if( convertView == null )
		{
			LayoutInflater vi = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			if( showKind )
			{
				convertView = vi.inflate( R.layout.event_withkind, null );
				
				TextView name = (TextView)convertView.findViewById( R.id.eventName );
				    
				time      = (TextView)convertView.findViewById( R.id.eventElemTime );
				TextView kind = (TextView)convertView.findViewById( R.id.eventElemkind );
				viewHolder = new NowListKindViewHolder( this, name, time, kind );
				
				// The color is applied only when a row is first created, and only to kind rows.
				viewHolder.name.setTextColor( context.getResources().getColor(colorRes) );
			}
			else
			{
				convertView = vi.inflate( R.layout.elem_event, null );
				
				TextView name = (TextView)convertView.findViewById( R.id.eventName );
				    
				time      = (TextView)convertView.findViewById( R.id.eventElemTime );
				viewHolder = new NowListViewHolder( this, name, time );
			}

			convertView.setTag( viewHolder );
		}
		else
			viewHolder = (NowListViewHolder)convertView.getTag();

		viewHolder.name.setText( listEntry.getName() );
		
		// With the list constructor and a prefix string P, a time text of 10:30 shows as "P
		// 10:30"; the loading constructors show just "10:30".
		viewHolder.time.setText( timePrefix + listEntry.getTimeText() ); 
		
		if( showKind )
		{
			((NowListKindViewHolder)viewHolder).kind.setText( " " + listEntry.getKindName() ); 

			String kind   = listEntry.getKind();

			Drawable draw = EventKindDrawables.getKindDrawable( kind, context );

			((NowListKindViewHolder)viewHolder).kind.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
		}
		
		return convertView;
	}

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        if( observer != null )
            super.unregisterDataSetObserver( observer );
    }

}
