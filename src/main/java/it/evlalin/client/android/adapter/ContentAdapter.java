/*
 * Shows content items as rows of title, short description and formatted date. A ContentViewHolder
 * is stored on each row, so reused rows skip the view lookups. getView never calls the base class,
 * so rows come from news_list_element and not from the layout given to the base constructor.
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
import it.evlalin.client.android.data.model.ContentItem;
import it.evlalin.client.android.util.DateFormatter;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContentAdapter extends ArrayAdapter<ContentItem>
{
	/**
	 * Set to true as the last step of the constructor.
	 */
	AtomicBoolean ready = new AtomicBoolean(false);
	private Context context;

	public ContentAdapter( Context context, List<ContentItem> list )
	{
		super( context, R.layout.exhibitor, list );
		this.context 	= context;
		ready.set( true );
	}
	
	public View getView( int position, View convertView, ViewGroup parent )
	{
	    ContentViewHolder viewHolder = null;
		ContentItem   news = getItem( position );

		if (convertView == null){
			LayoutInflater vi = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			convertView       = vi.inflate( R.layout.news_list_element, null );
			
			TextView   title = (TextView)convertView.findViewById( R.id.news_list_el_title );
			TextView   descr = (TextView)convertView.findViewById( R.id.news_list_el_shortdescr );
			TextView   date  = (TextView)convertView.findViewById( R.id.news_list_el_date );
			viewHolder = new ContentViewHolder( this, title, descr, date );
			// Storing the holder as the tag lets a recycled convertView reach it through getTag
			// below.
			convertView.setTag( viewHolder );
		} else
			viewHolder = (ContentViewHolder)convertView.getTag();
		
		viewHolder.title.setText( news.getTitle() );
		viewHolder.description.setText( news.getShortDescription() );
		
		// getDate is passed to DateFormatter.formatMillis, so it is treated as a millisecond
		// value.
		viewHolder.date.setText( DateFormatter.formatMillis( news.getDate() ) );
		
		return convertView;
	}
	
	@Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        // Null observers are skipped rather than handed to the base class.
        if( observer != null )
            super.unregisterDataSetObserver( observer );
    }

}
