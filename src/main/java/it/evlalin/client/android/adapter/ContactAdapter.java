/*
 * Lists saved contacts by name, loaded once from ContactStore in the constructor. When that list
 * is empty, the adapter reports a single placeholder row instead, a text view telling the user
 * there are no contacts. getCount sets showingEmpty, and getItemViewType and getView read it, so
 * the flag reflects only the most recent count taken.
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
import it.evlalin.client.android.data.entity.ContactInfo;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.util.CategoryRegistry;

public class ContactAdapter extends ArrayAdapter<ContactInfo>
{
	private Context context;
	/**
	 * Written by getCount, so it is current only after the list has asked for the count.
	 */
	public boolean  showingEmpty = false;
	
	/**
	 * Built on first use in the empty state and reused by every later call in that state.
	 */
	TextView emptyView = null;
	
	public ContactAdapter( Context ctx )
	{
		super( ctx, R.layout.contact_list_elem, ContactStore.getContacts(ctx) );
		this.context = ctx;
	}

	public int getCount()
	{
	    int superCount = super.getCount();
	    // An empty store still yields one row: 0 becomes 1 and the placeholder flag is set, while
	    // 3 contacts give 3 and clear it.
	    if( superCount == 0 )
	    {
	        showingEmpty = true;
	        superCount++;
	    }
	    else
	        showingEmpty = false;
	    
	    return superCount;
	}
	
	public int getItemViewType(int position)
    {
	   // The placeholder gets IGNORE_ITEM_VIEW_TYPE, so the list does not recycle it as a contact
	   // row.
	   if( position == 0 && showingEmpty )
	       return IGNORE_ITEM_VIEW_TYPE;
	   else
	       return super.getItemViewType( position );
	}
	
	public View getView( int position, View convertView, ViewGroup parent )
	{
	    if( showingEmpty )
	    {
	          if( emptyView == null )
	          {
	              emptyView = new TextView( context );
	              emptyView.setText( context.getString(R.string.agenda_contact_empty) );
	              emptyView.setTextColor( context.getResources().getColor(R.color.agenda_notes_txt_text) );
	              
	              // Top padding comes from a dimension resource; the other three sides use
	              // CategoryRegistry.padding.
	              int top = (int) context.getResources().getDimension( R.dimen.dim_50dp );
	              emptyView.setPadding( CategoryRegistry.padding, top, CategoryRegistry.padding, CategoryRegistry.padding );
	          }
	          return emptyView;
	    }
	    else
	    {
    		ContactInfo       info = getItem( position );
    		TextView nameContact;
    		
    		if (convertView == null)
    		{
    		      LayoutInflater vi = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    		      convertView = vi.inflate( R.layout.contact_list_elem_name, null );
    		}
    		
    		// The inflated root is used directly as the TextView, so contact_list_elem_name must
    		// be a single TextView.
    		nameContact = (TextView)convertView;
        	nameContact.setText( info.getName() );
    	}
		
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
