package it.evlalin.client.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TitlePageIndicator;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.AgendaPagerAdapter;
import it.evlalin.client.android.common.ScreenUtils;
import it.evlalin.client.android.data.callback.EmptyStateListener;
import it.evlalin.client.android.data.query.EventDataLoader;

import java.util.GregorianCalendar;

/**
 * A ViewPager of agenda events from a query described by the arguments; the title indicator moves
 * with it.
 */
public class EventPagerFragment extends Fragment {
	
	ViewPager pager = null;
	AgendaPagerAdapter adapter = null;
	TitlePageIndicator indicator = null;
	boolean inAgenda = false;
	
	public EventPagerFragment() {
	}

	/**
	 * Get an EventPagerFragment to display agenda events with the given query conditions.
	 * @param searchBy Selector for searching
	 * @param item Selector argument for searching
	 * @param name Section name stored in the arguments
	 * @param fromClassName Name of the class the user is coming from
	 */
	public static EventPagerFragment newInstance(
			int searchBy, 
			String item, 
			String name,
			String fromClassName,
			boolean inAgenda) {
		// A null item stays null, so no one-element array holding null is built.
		String [] items = null;
		
		if (item != null) {
			items = new String[1];
			items[0] = item;
		}
		
		return EventPagerFragment.newInstance(searchBy, items, name, fromClassName, inAgenda);
	}
	
	/**
	 * Get an EventPagerFragment to display agenda events with the given query conditions.
	 * @param searchBy Selector for searching
	 * @param items Array of selector arguments for searching
	 * @param name Section name stored in the arguments
	 * @param fromClassName Name of the class the user is coming from
	 */
	public static EventPagerFragment newInstance(
			int searchBy, 
			String[] items, 
			String name,
			String fromClassName,
			boolean inAgenda) {
		EventPagerFragment ret_val = new EventPagerFragment();
		Bundle args = new Bundle();
		
		args.putInt("searchBy", searchBy);
		// Always stored as a String array, so onCreateView always takes the String[] branch for
		// fragments made here.
		args.putStringArray("item", items);
		args.putString("name", name);
		args.putString("fromClassName", fromClassName);
		args.putBoolean("inAgenda", inAgenda);
		ret_val.setArguments(args);
		
		return ret_val;
	}

    /**
     * Only on event days: it pages to today's day of month, as the adapter maps it.
     */
    private void selectToday() {
    	
    	if (ScreenUtils.isEventDay()) {
    		int day = new GregorianCalendar().get(GregorianCalendar.DAY_OF_MONTH);
    		int item = adapter.findPageIndex(day);
    		
    		pager.setCurrentItem(item);
    	}
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_event_pager, container, false);
		
		pager = (ViewPager)rootView.findViewById(R.id.eventpager);
		
		// Display the title indicator which also changes the view pager
		indicator = (TitlePageIndicator)rootView.findViewById(R.id.eventpager_indicator);
		
		Bundle args = getArguments();
		// With no arguments nothing is loaded and the pager gets no adapter; only the inAgenda
		// styling below still runs.
		if (args != null) {
			int searchBy = args.getInt("searchBy");
			String name = args.getString("name");
			String fromClassName = args.getString("fromClassName");

			inAgenda = args.getBoolean("inAgenda");
			
			Object item = args.get("item");
			// Reads a single String if one was put here, and otherwise casts to String[], which
			// may be null.
			if (item instanceof String) {
				adapter = new AgendaPagerAdapter(
					this.getActivity(),
					EventDataLoader.loadEvents(
							searchBy, (String)item, this.getActivity()),
	    			fromClassName,
	    			inAgenda);
			}
			else {
				adapter = new AgendaPagerAdapter(
					this.getActivity(),
					EventDataLoader.loadEvents(
							searchBy, (String[])item, this.getActivity()),
	    			fromClassName,
	    			inAgenda);
			}
			
			// Tells the parent when no events were found. A non-null parent must implement
			// EmptyStateListener, or this cast throws.
			if ((adapter.getEventCount() == 0) && (getParentFragment() != null)) {
				((EmptyStateListener)getParentFragment()).onEmptyState();
			}
			
			pager.setAdapter(adapter);
			indicator.setViewPager(pager);
			// Runs after setAdapter, since setCurrentItem needs the adapter's pages.
			selectToday();
			
		}
		if (inAgenda) {
			indicator.setBackgroundResource(android.R.color.transparent);
		}
		return rootView;
	}
}
