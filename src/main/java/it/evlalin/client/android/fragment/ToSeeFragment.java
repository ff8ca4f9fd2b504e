/*
 * Holds one child fragment in a container and swaps it when the button is pressed. The event pager
 * this class creates finds it as its parent fragment and calls onEmptyState when it has no events,
 * which is why the class implements EmptyStateListener.
 */
package it.evlalin.client.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.callback.EmptyStateListener;

/**
 * Swaps between an event pager and ExhibitorsToSeeFragment in one container. The title and the
 * button always show opposite sections.
 */
public class ToSeeFragment extends Fragment implements
	View.OnClickListener, EmptyStateListener {
	
	Button toggleButton = null;
	TextView titleView = null;
	/**
	 * True while the event pager fills the container. onClick flips it after choosing which
	 * fragment to show.
	 */
	boolean showingEvents = true;
	/**
	 * Fallback texts. onCreateView replaces them with string resources before any click can read
	 * them.
	 */
	String eventsTitle = "Eventi";
	String exhibitorsTitle = "Espositori";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View ret_val = inflater.inflate(R.layout.fragment_agenda_tosee, container, false);
		// Uses the same arguments as onClick: selector 20, no item, name or origin, and inAgenda
		// set to true, which makes the pager's indicator background transparent.
		EventPagerFragment ef = EventPagerFragment.newInstance(
				20, (String) null, null, null, true);
		// Using the child fragment manager ties the pager to this fragment. As a result,
		// getParentFragment in the pager returns this fragment and the empty-state call arrives
		// here.
		FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
		
		ft.replace(R.id.tosee_section_container, ef);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		
		ft.commit();
		
		eventsTitle = getActivity().getString(R.string.agenda_tosee_eventi_title);
		exhibitorsTitle = getActivity().getString(R.string.agenda_tosee_exhi_title);
		titleView = (TextView)ret_val.findViewById(R.id.tosee_section_title);
		
		toggleButton = (Button)ret_val.findViewById(R.id.tosee_section_change);
		toggleButton.setOnClickListener(this);
		
        return ret_val;
	}
	
	@Override
	public void onClick(View v) {
		FragmentTransaction ft = null;
		Fragment newPager = null;
		
		if (showingEvents) {
			newPager = new ExhibitorsToSeeFragment();
			// The button names the section it would switch to, and the title names the section now
			// shown. Before the first click, both texts are whatever the layout holds.
			toggleButton.setText(eventsTitle);
			titleView.setText(exhibitorsTitle);
		}
		else {
			newPager = EventPagerFragment.newInstance(
					20, (String) null, null, null, true);
			toggleButton.setText(exhibitorsTitle);
			titleView.setText(eventsTitle);
		}
		showingEvents = !showingEvents;
		
		ft = this.getChildFragmentManager().beginTransaction();
		// Each click builds a new fragment, so the replaced fragment's page position is not kept.
		ft.replace(R.id.tosee_section_container, newPager);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
		
		return;
	}


	/**
	 * No action is taken when the event pager reports that it has no events.
	 */
	@Override
	public void onEmptyState() {
		
	}
}
