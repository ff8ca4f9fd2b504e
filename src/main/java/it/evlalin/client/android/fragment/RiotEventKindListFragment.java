/*
 * Lists event kinds from an EventKindAdapter in single-choice mode and reports the tapped kind to
 * the hosting activity, which must implement EventKindSelectListener. The listener is bound in
 * onAttach and the adapter is created in onCreateView, so a tap reaches the activity only after
 * both have run.
 */
package it.evlalin.client.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.EventKindAdapter;

public class RiotEventKindListFragment extends Fragment implements
	AdapterView.OnItemClickListener {
	
	EventKindAdapter adapter = null;
	EventKindSelectListener listener = null;
	int selectedIndex = 0;
	ListView listView = null;
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// A host activity that does not implement the interface fails here with
		// ClassCastException.
		listener = (EventKindSelectListener)activity;
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_eventkind_list, container, false);
		
		adapter = new EventKindAdapter(getActivity());
		
		listView = (ListView)rootView.findViewById(R.id.eventKindList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		return rootView;
	}
	

	@Override
	public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
		String kind = null;

		// The item's name (its kind id) is passed to the listener as the kind selector, and its address
		// as the label.
		kind = adapter.getItem(pos).getName();
		// Keeps the tapped row highlighted as the single choice before the host is told about it.
		listView.setItemChecked(pos, true);
		listener.onEventKindSelected(kind, adapter.getItem(pos).getAddress());
		
		return;
	}


}
