/*
 * Lists rooms loaded from PlaceRepository in the constructor, one name per row inflated from
 * elem_room, and reuses rows through a RoomViewHolder kept in each row's tag.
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
import it.evlalin.client.android.data.model.MapItem;
import it.evlalin.client.android.data.query.PlaceRepository;

/**
 * Room list in which each row shows the room's name.
 */
public class EventRoomAdapter extends ArrayAdapter<MapItem> 
{
	private Context context;

	public EventRoomAdapter( Context context )
	{
		super( context, R.layout.elem_room, PlaceRepository.getRooms(context) );
		// Keeps the application context rather than the caller's; it is used only to get the
		// layout inflater.
		this.context 	   = context.getApplicationContext();
	}

	public View getView( int position, View convertView, ViewGroup parent )
	{
		MapItem room = getItem( position );
		RoomViewHolder viewHolder = null;
		TextView  item;

		if( convertView == null )
		{
			LayoutInflater vi = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			convertView = vi.inflate( R.layout.elem_room, null );

			item  = (TextView)convertView.findViewById( R.id.roomName);
			viewHolder = new RoomViewHolder( this, item );
			// The tag lets a recycled convertView skip findViewById on later calls.
			convertView.setTag( viewHolder );
		}
		else
			viewHolder = (RoomViewHolder)convertView.getTag();

		viewHolder.name.setText( room.getName() );

		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) 
	{
		// Null observers are ignored instead of being passed to the base class.
		if (observer != null) 
		    super.unregisterDataSetObserver(observer);
	}

}
