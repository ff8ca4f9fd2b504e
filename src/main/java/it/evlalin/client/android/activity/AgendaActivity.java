package it.evlalin.client.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.ContactAdapter;
import it.evlalin.client.android.data.entity.ContactInfo;
import it.evlalin.client.android.fragment.AgendaListFragment;
import it.evlalin.client.android.fragment.ToSeeFragment;
import it.evlalin.client.android.fragment.VCardDetailFragment;

/**
 * The agenda: the things to see (section 0), the received business cards (section 1) and the
 * agenda list (section 2). A tapped card opens its detail in place of the sections.
 */
public class AgendaActivity extends FragmentActivity implements VCardHost {

	/**
	 * Stays null until section 1 is first shown; list taps only arrive once the list is visible,
	 * after that.
	 */
	ListView contactList = null;
	ContactAdapter contactAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.agenda);
		findViewById(R.id.agenda_navbut).setOnClickListener(new AgendaBackListener(this));
		findViewById(R.id.agenda_tab_tosee).setOnClickListener(new AgendaSectionListener(this, 0));
		findViewById(R.id.agenda_tab_contacts).setOnClickListener(new AgendaSectionListener(this, 1));
		findViewById(R.id.agenda_tab_list).setOnClickListener(new AgendaSectionListener(this, 2));
		contactList = (ListView) findViewById(R.id.agenda_contact_list);
		contactList.setOnItemClickListener(new AgendaContactListener(this));
		// Only on a fresh start: after a restore the fragment manager puts the last section
		// fragment back itself.
		if (savedInstanceState == null) {
			showSection(0);
		}
	}

	/**
	 * Section 1 is the card list, reloaded on every showing; the others are fragments.
	 */
	final void showSection(int section) {
		Fragment fragment = null;
		if (section == 0) {
			fragment = new ToSeeFragment();
		} else if (section == 2) {
			fragment = new AgendaListFragment();
		} else {
			contactAdapter = new ContactAdapter(this);
			contactList.setAdapter(contactAdapter);
		}
		// The card list and the fragment container are never shown together: the list only when
		// there is no fragment.
		contactList.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
		// With null this removes the previous section's fragment, so it does not stay behind the
		// card list.
		showFragment(fragment);
	}

	final void openDetail(ContactInfo vcard) {
		contactList.setVisibility(View.GONE);
		// The detail replaces whatever section fragment was in the container.
		showFragment(new VCardDetailFragment(vcard));
	}

	/**
	 * Back to the card list, which no longer shows a card deleted in the detail.
	 */
	@Override
	public void closeDetail() {
		showSection(1);
	}

	/**
	 * Puts the fragment in the container, or empties the container when it is null.
	 */
	private void showFragment(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		// Looked up only to be removed when the card list takes over; replace needs no old
		// fragment.
		Fragment old = fm.findFragmentById(R.id.agenda_container);
		FragmentTransaction ft = fm.beginTransaction();
		if (fragment != null) {
			ft.replace(R.id.agenda_container, fragment);
		} else if (old != null) {
			ft.remove(old);
		}
		ft.commit();
	}
}
