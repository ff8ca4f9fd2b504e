/*
 * Positive-button handler of the agenda delete dialog. It drops the event from the page's list and
 * refreshes that list. It then stores, through ContactStore, an agenda entry with the event's id
 * and state 0.
 */
package it.evlalin.client.android.adapter;

import android.content.DialogInterface;

import it.evlalin.client.android.data.agenda.AgendaEntry;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.data.model.PreviousEvent;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	private final NowListAdapter list;
	private final PreviousEvent  event;
	
	final AgendaPagerAdapter pagerAdapter;
	
	DeleteConfirmListener( AgendaPagerAdapter pagerAdapter, PreviousEvent item, NowListAdapter list )
	{
		this.pagerAdapter = pagerAdapter;
		event = item;
		this.list  = list;
	}
	
	public void onClick( DialogInterface dialog, int which )
	{
		AgendaEntry entry = new AgendaEntry();
		entry.setId(event.getId());
		entry.setState( 0 );
		// The row leaves the list before the save runs, whatever the save's outcome.
		list.remove( event );
		list.notifyDataSetChanged();
		
		// Saves with the pager adapter's context field, reached through package access.
		ContactStore.saveEntry( entry, pagerAdapter.context );
	}
	
}
