/*
 * Lists event kinds loaded from EventStore in the constructor, one text row each, and reuses rows
 * through a view holder. An entry whose name is "-1" shows the all-events label, and every other
 * entry shows its address field.
 */
package it.evlalin.client.android.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.VenueInfo;
import it.evlalin.client.android.data.query.EventStore;

public class EventKindAdapter extends ArrayAdapter<VenueInfo> 
{
	private Context context;

	public EventKindAdapter( Context context )
	{
		super( context, R.layout.elem_event, EventStore.getEventKinds(context) );
		this.context 	= context;
	}

	public View getView( int position, View convertView, ViewGroup parent )
	{
		EventKindViewHolder viewHolder;
		VenueInfo eventkind = getItem( position );
		TextView  item;
		
		if( convertView == null )
		{
			LayoutInflater vi = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			// Rows come from elem_eventkind, not from the elem_event layout handed to the base
			// constructor, because getView builds every row itself.
			convertView = vi.inflate( R.layout.elem_eventkind, null );

			item  = (TextView)convertView.findViewById( R.id.eventKindName );
			viewHolder = new EventKindViewHolder( this, item );
			convertView.setTag( viewHolder );
		}
		else
			viewHolder = (EventKindViewHolder)convertView.getTag();

		// "-1" marks the all-events entry, whose label comes from a string resource instead of the
		// entry's own data.
		if( eventkind.getName().equals( "-1" ) )
			viewHolder.name.setText( context.getResources().getText(R.string.eventKind_all_events) );
		else
			viewHolder.name.setText( eventkind.getAddress() );
		
		return convertView;

	}

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        // Null observers are ignored instead of being passed to the base class.
        if( observer != null )
            super.unregisterDataSetObserver( observer );
    }

}
