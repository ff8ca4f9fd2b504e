/*
 * Lists rooms, as MapItem entries from an EventRoomAdapter, in single-choice mode and reports the
 * tapped room's numeric id and name to the hosting activity. The activity must implement
 * EventRoomSelectListener. It is bound in onAttach, while the adapter is created in onCreateView.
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
import it.evlalin.client.android.adapter.EventRoomAdapter;
import it.evlalin.client.android.data.model.MapItem;

public class RiotEventRoomListFragment extends Fragment implements
	AdapterView.OnItemClickListener {
	
	EventRoomAdapter adapter = null;
	EventRoomSelectListener listener = null;
	int selectedIndex = 0;
	ListView listView = null;
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// A host activity that does not implement the interface fails here with
		// ClassCastException.
		listener = (EventRoomSelectListener)activity;
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_eventroom_list, container, false);
		
		adapter = new EventRoomAdapter(getActivity());
		
		listView = (ListView)rootView.findViewById(R.id.eventRoomList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		return rootView;
	}
	

	@Override
	public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
		MapItem room = adapter.getItem(pos);
		// The row is checked before the id is parsed, so it stays highlighted even when parsing
		// throws. For example, id "12" is reported as 12.
		listView.setItemChecked(pos, true);
		// The item's id must be a decimal room id; anything else throws
		// NumberFormatException.
		listener.onEventRoomSelected(Integer.parseInt(room.getId()), room.getName());
		
		return;
	}


}
