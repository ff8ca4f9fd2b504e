/*
 * Shows one saved contact card: its name, a contact text built from the fields that are not blank,
 * and buttons to go back, delete, open the matching exhibitor or add the card to the device
 * contacts. The card is carried in the arguments Bundle and read in onCreateView. The small
 * listener classes in this package call back into addToContacts, confirmDelete, host and vcard.
 * Deletion happens only through the dialog built by confirmDelete.
 */
package it.evlalin.client.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.util.Linkify;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.activity.VCardHost;
import it.evlalin.client.android.data.entity.ContactInfo;

public class VCardDetailFragment extends Fragment {

	/**
	 * Set in onAttach. The back listener and the delete confirm listener use it to close the
	 * detail.
	 */
	VCardHost host;
	/**
	 * Null until onCreateView reads it from the arguments. Every listener reads it at click time.
	 */
	ContactInfo vcard;
	
	/**
	 * The card is kept in the arguments Bundle and read from there when the view is made, so the
	 * fragment can be made again after a rotation or a restore.
	 */
	public VCardDetailFragment(ContactInfo vcard) {
		Bundle args = new Bundle();
		args.putSerializable("vcard", vcard);
		setArguments(args);
	}

	public VCardDetailFragment() {
	}

	/**
	 * Fills an insert-or-edit contact intent with the card's name, work phone, work email, work
	 * postal address and a fixed note, so the user can choose a new contact or an existing one.
	 */
	final void addToContacts() {
    	Intent it = new Intent(Intent.ACTION_INSERT_OR_EDIT);

    	it.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
	    it.putExtra(ContactsContract.Intents.Insert.NAME, vcard.getName());
	    it.putExtra(ContactsContract.Intents.Insert.PHONE, vcard.getPhone());
	    it.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
	    it.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
	    it.putExtra(ContactsContract.Intents.Insert.EMAIL, vcard.getEmail());
	    it.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
	    it.putExtra(ContactsContract.Intents.Insert.POSTAL, vcard.getAddress());
	    it.putExtra(ContactsContract.Intents.Insert.NOTES, getActivity().getResources().getString(R.string.agenda_contactdetail_tocontact_note));
	    
	    startActivity(it);
	}
	
	/**
	 * Only shows the dialog. ContactDeleteConfirmListener deletes the card and closes the detail,
	 * while ContactDeleteCancelListener leaves everything as it is.
	 */
	final void confirmDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder (getActivity());
		String title = getResources().getString(R.string.agenda_deletedialog_title_contact);
		String msg = getResources().getString(R.string.agenda_deletedialog_msg_contact_2);
	
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(R.string.agenda_deletedialog_positiveButton, new ContactDeleteConfirmListener(this));
		builder.setNegativeButton(R.string.agenda_deletedialog_negativeButton, new ContactDeleteCancelListener(this));
		builder.show();
	}


	@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			
			// A host activity that is not a VCardHost fails here with ClassCastException.
			host = (VCardHost)activity;
		}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Requires the arguments Bundle. A fragment made with the no-argument constructor and
		// never given arguments has none and fails here.
		vcard = (ContactInfo) getArguments().getSerializable("vcard");
		View rootView = inflater.inflate(R.layout.fragment_vcard_detail, container, false);
		TextView textView = null;
		
    	textView = (TextView)rootView.findViewById(R.id.agenda_contact_view_back);
    	textView.setOnClickListener(new BackClickListener(this));

    	ImageButton deleteButton = (ImageButton)rootView.findViewById(R.id.agenda_contact_but_delete);
    	deleteButton.setOnClickListener(new DeleteClickListener(this));
		
		Button goExhiButton = (Button)rootView.findViewById(R.id.vcard_detail_goExhibitor);
		goExhiButton.setOnClickListener(new GoExhibitorClickListener(this));
		
		Button addToContactsButton = (Button)rootView.findViewById(R.id.vcard_add_to_contact);
		addToContactsButton.setOnClickListener(new AddToContactClickListener(this));
		
		TextView nameView = (TextView)rootView.findViewById(R.id.vcard_detail_name);
		TextView contactView = (TextView)rootView.findViewById(R.id.vcard_detail_contact);
		Resources res = getActivity().getResources();
		// The contact text is built line by line. A field is skipped when it is null, empty or the
		// literal text "null".
		StringBuffer sb = new StringBuffer();
		String s;
		
        // The mask applies to text set after it.
        nameView.setAutoLinkMask(Linkify.ALL);
        nameView.setText(vcard.getName());
        
		s = vcard.getAddress();
        // For example, address "A", phone "1", no fax and email "e" give "A", then a newline, the
        // tel label and "1", then a newline and "e".
        if (s != null && s.length() > 0 && !s.equals("null")) {
        	sb.append(vcard.getAddress());
        }
        s = vcard.getPhone();
        if (s != null && s.length() > 0 && !s.equals("null")) {
        	sb.append("\n");
 	        sb.append(res.getString(R.string.agenda_contactdetail_tel));
       	    sb.append(vcard.getPhone());
        }
        s = vcard.getFax();
        if (s != null && s.length() > 0 && !s.equals("null")) {
        	sb.append("\n");
 	        sb.append(res.getString(R.string.agenda_contactdetail_fax));
       	    sb.append(vcard.getFax());
        }
        
        s = vcard.getEmail();
        if (s != null && s.length() > 0 && !s.equals("null")) {
        	sb.append("\n");
        	sb.append(vcard.getEmail());
        }
       
        s = vcard.getAdditionalInfo();
        if (s != null && s.length() > 0 && !s.equals("null")) {
        	sb.append("\n");
        	sb.append(vcard.getAdditionalInfo());
        }

        // Additional info, when present, becomes the last line of the contact text.
        contactView.setText(sb.toString());
        
        return rootView;
	}

}
