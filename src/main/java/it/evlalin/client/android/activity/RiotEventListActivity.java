/*
 * Shows one event list built by NowListAdapter from the intent's extras, and opens the detail of
 * the tapped event.
 */
package it.evlalin.client.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.NowListAdapter;
import it.evlalin.client.android.util.AgendaNavigator;

/**
 * One list of the events a caller asks for ("searchBy" and "item"; all events without them);
 * tapping one opens its detail.
 */
public class RiotEventListActivity extends android.app.Activity implements AdapterView.OnItemClickListener {

	NowListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.riot_event_list);
		findViewById(R.id.eventList_navButt).setOnClickListener(new RiotEventListBackListener(this));

		Bundle extras = getIntent().getExtras();
		// Without extras the list defaults to searchBy 1 with item "-1", the all-events query the
		// class describes.
		int searchBy = extras != null ? extras.getInt("searchBy", 1) : 1;
		String item = extras != null && extras.getString("item") != null ? extras.getString("item") : "-1";
		// The title keeps its layout text unless a "name" extra is given.
		if (extras != null && extras.getString("name") != null) {
			((TextView) findViewById(R.id.eventList_title)).setText(extras.getString("name"));
		}
		adapter = new NowListAdapter(this, searchBy, item);
		ListView list = (ListView) findViewById(R.id.eventList_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes the adapter directly; "list" and this class name tell the
		// detail where it was opened from.
		AgendaNavigator.openEvent(adapter.getItem(position).getId(), this, "list", getClass().getName());
	}
}
