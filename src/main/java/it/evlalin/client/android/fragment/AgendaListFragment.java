/*
 * Shows the saved to-see entries in a list whose adapter AgendaListLoader rebuilds for the current
 * filterMode. A tap stores the chosen entry in selection and shows the open button labelled with
 * its name. Listener classes that receive this fragment carry out the open and delete actions. The
 * loader writes adapter, selection and the open button's visibility directly, so those fields are
 * shared state.
 */
package it.evlalin.client.android.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.ToSeeAdapter;
import it.evlalin.client.android.data.agenda.ToSeeItem;

/**
 * The agenda list, one section at a time (filter 0 events, 1 exhibitors). A tap selects an entry,
 * which the open button then opens; a long tap asks whether to delete it.
 */
public class AgendaListFragment extends Fragment implements
	AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Set by a tap on a real entry, and cleared by each reload.
	 */
	ToSeeItem selection = null;
	AgendaListLoader listLoader = null;
	/**
	 * 0 for events and 1 for exhibitors; the adapter is built for this value.
	 */
	int filterMode = 0;
	ToSeeAdapter adapter = null;
	ListView list = null;
	TextView titleView = null;
	Button switchButton = null;
	Button openButton = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_agenda_list, container, false);
		titleView = (TextView) rootView.findViewById(R.id.agenda_list_title);
		switchButton = (Button) rootView.findViewById(R.id.agenda_list_switch);
		switchButton.setOnClickListener(new SwitchClickListener(this));
		rootView.findViewById(R.id.agenda_list_refresh).setOnClickListener(new ListRefreshClickListener(this));
		openButton = (Button) rootView.findViewById(R.id.agenda_list_open);
		openButton.setOnClickListener(new AgendaOpenClickListener(this));
		list = (ListView) rootView.findViewById(R.id.agenda_list);
		list.setOnItemClickListener(this);
		list.setOnItemLongClickListener(this);
		// The loader reads list and openButton, so it can only run after the views above are
		// found.
		listLoader = new AgendaListLoader(this);
		listLoader.refresh();
		return rootView;
	}

	/**
	 * Shows the other section; the button names the one being left.
	 */
	void switchSection() {
		// Toggles between 0 and 1. Going from 0 to 1, the title shows exhibitors and the button
		// offers events.
		filterMode = 1 - filterMode;
		titleView.setText(filterMode == 0 ? R.string.agenda_tosee_eventi_title : R.string.agenda_tosee_exhi_title);
		switchButton.setText(filterMode == 0 ? R.string.agenda_tosee_exhi_title : R.string.agenda_tosee_eventi_title);
		listLoader.refresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// While the adapter shows its empty placeholder, a tap selects nothing and the open button
		// stays as it was.
		if (!adapter.showingEmpty) {
			selection = adapter.getItem(position);
			openButton.setText(getString(R.string.agenda_list_open, selection.getName()));
			openButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The long tap first selects the entry as a plain tap does; if nothing is selected
		// afterwards, no dialog opens.
		onItemClick(parent, view, position, id);
		if (selection != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(getString(R.string.agenda_deletedialog_title_toSee, selection.getName()));
			builder.setMessage(getString(R.string.agenda_deletedialog_msg_toSee, selection.getName()));
			builder.setPositiveButton(R.string.agenda_deletedialog_positiveButton, new EventDeleteConfirmListener(this));
			builder.setNegativeButton(R.string.agenda_deletedialog_negativeButton, new EventDeleteCancelListener(this));
			builder.show();
		}
		// Returning true consumes the long tap, so no ordinary click follows it.
		return true;
	}
}
