/*
 * Turns grouped agenda events into swipeable pages, with one ListView per page backed by a
 * NowListAdapter over that page's events. The pager asks this class for the page count, titles and
 * views. instantiateItem builds a list and adds it to the ViewPager, and destroyItem later removes
 * that same object. The adapter is also the click listener for every page. A tap opens the event
 * through AgendaNavigator, and when deletion is enabled a long press raises a confirm dialog wired
 * to DeleteConfirmListener and DeleteCancelListener.
 */
package it.evlalin.client.android.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.viewpagerindicator.TitleProvider;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.grouping.EventDayGroups;
import it.evlalin.client.android.data.model.PreviousEvent;
import it.evlalin.client.android.util.AgendaNavigator;

public class AgendaPagerAdapter extends PagerAdapter
                             implements AdapterView.OnItemClickListener,
                                        AdapterView.OnItemLongClickListener,
                                        TitleProvider
{
	int firstDay = 0;
	/**
	 * Decides whether instantiateItem attaches the long-click listener, so false means no page can
	 * raise the delete dialog.
	 */
	boolean longClickEnabled = false;
	
	EventDayGroups dayGroups;
	Context context;
	
	/**
	 * Filled once at construction, and getTitle indexes it directly, so it needs at least getCount
	 * entries.
	 */
	String[] pageTitles;
	
	/**
	 * Overrides the caller name passed on when an event opens; null means the context's class name
	 * is used instead.
	 */
	String sourceName;
	
	public AgendaPagerAdapter( Context context, EventDayGroups dg, String sourceName, boolean deletable )
	{
		this.context   	= context;
		dayGroups       = dg;
		// Reads the first entry of the day index array, so the constructor throws if that array is
		// empty.
		firstDay        = dg.getDayIndexes()[0];
		pageTitles      = dg.getTitles();
		this.sourceName = sourceName;
		longClickEnabled = deletable;
	}

	@Override
	public int getCount()
	{
		return dayGroups.getPageCount();
	}
 
	@Override
	public Object instantiateItem( ViewGroup container, int position )
	{
		LayoutInflater vi        = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Inflated without a parent; the addView call below attaches it to the pager.
		ListView       listView  = (ListView)vi.inflate( R.layout.event_list_view, null );
		listView.setAdapter( new NowListAdapter( context, 
				                                 dayGroups.getEvents(position), 
				                                 dayGroups.getMode(),
				                                 dayGroups.getItemId() ) );

		listView.setOnItemClickListener( this );
		if( longClickEnabled )
			listView.setOnItemLongClickListener( this );
		
		((ViewPager)container).addView( listView );
		
		// The ListView itself is the page key, which is why isViewFromObject compares by identity
		// and destroyItem casts the key back to a ListView.
		return listView;
	}
	
	@Override
	public void destroyItem( View container, int position, Object object ) 
	{
		((ViewPager)container).removeView( (ListView)object );
	}
	
	@Override
	public boolean isViewFromObject( View v, Object o ) 
	{
		return v == o;
	}

	@Override
	public String getTitle( int position )
	{
		return pageTitles[position];
	}
	
	/**
	 * Scans getDays in order for the page that shows the given day. If no day matches, the loop
	 * runs off the end and the result equals days.length, one past the last page. For days {3, 4,
	 * 5}, day 4 gives 1 and day 9 gives 3.
	 */
	public int findPageIndex( int day )
	{
		boolean found = false;
		int     index = 0;

		int[] days = dayGroups.getDays();
		
		while( ! found && index < days.length )
			if( day == days[index] )
				found = true;
			else
				index++;

		return index;
	}

	/**
	 * Number of events over all pages.
	 */
	public int getEventCount()
	{
		int count = 0;
		// Adds up the event list size of every page from 0 to getPageCount()-1; pages holding 2, 0
		// and 5 events give 7.
		for( int page = 0; page < dayGroups.getPageCount(); page++ )
			count += dayGroups.getEvents( page ).size();
		return count;
	}
	
	/**
	 * The item click listener.
	 *
	 * @param parent   - the item parent (a ListView)
	 * @param view     - the current view
	 * @param position - the clicked position
	 * @param id       - the row id (not used)     
	 */
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		// Each page's list is backed by a NowListAdapter, so the row item is a PreviousEvent.
		PreviousEvent     item   = (PreviousEvent)parent.getAdapter().getItem( position );
		
		String            itemId = item.getId();
		String            caller = context.getClass().getName();
		
		// A non-null sourceName wins. With sourceName null and an Activity context, caller stays
		// that activity's fully qualified class name.
		caller = sourceName != null ? sourceName : caller; 
		
		AgendaNavigator.openEvent( itemId, context, "list", caller );
	}

	/**
	 * Asks whether the long-clicked event should be removed from the agenda.
	 * 
	 * @param parent   - the item parent (a ListView)
	 * @param view     - the current view
	 * @param position - the clicked position
	 * @param itemId   - the row id (not used)
	 * 
	 * @return boolean - always true
	 */
	@Override
	public boolean onItemLongClick( 
		AdapterView<?> parent, View view, int position, long itemId )
	{
		NowListAdapter    listAdapter = (NowListAdapter)parent.getAdapter();
		PreviousEvent     item = listAdapter.getItem( position );
		AlertDialog.Builder b  = new AlertDialog.Builder(context);
		
		String 			  title = null;
		String 			  msg   = null;
		
		boolean           skip = false;
		
		// An empty page list shows no dialog at all.
		if( listAdapter.isEmpty() )
			skip  = true;
		else
			try
			{
				// If building the texts throws, the exception is only logged and skip stays false,
				// so the dialog below still shows with title and message left null.
				String name = item.getName();
				
				title = context.getResources().getString( R.string.agenda_deletedialog_title_toSee, name );
				msg   = context.getResources().getString( R.string.agenda_deletedialog_msg_toSee, name );
			}
			catch( Exception e )
			{
				Log.e( "SlowFish", "No exhibitor to see to delete: " + e.getMessage() );
			}
		
		if( ! skip )
		{
			b.setTitle( title );
			b.setMessage( msg );

			// The confirm listener gets this page's own list adapter, so the removal affects the
			// page that was pressed.
			b.setPositiveButton( 
					R.string.agenda_deletedialog_positiveButton, 
					new DeleteConfirmListener( this, item, listAdapter ) );
			b.setNegativeButton( 
					R.string.agenda_deletedialog_negativeButton, 
					new DeleteCancelListener( this ) );
			b.show();
		}
		
		// Returning true marks the long press as consumed, even when no dialog was shown.
		return true;
	}

}
