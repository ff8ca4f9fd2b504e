/*
 * Shows the events and then the exhibitors found for the search query in one list, and opens the
 * detail of the row that is tapped. onCreate reads the query, loads both result lists, and builds
 * one text row per result, events first, so that a row's position tells onItemClick which list and
 * which index it came from. The empty-state view is shown only when neither search returns
 * anything.
 */
package it.evlalin.client.android.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.ExhibitorItem;
import it.evlalin.client.android.data.model.PreviousEvent;
import it.evlalin.client.android.data.query.EventDataLoader;
import it.evlalin.client.android.data.query.ExhibitorRepository;
import it.evlalin.client.android.util.AgendaNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The searchable screen: the events, then the exhibitors, whose names contain the query; tapping
 * one opens its detail.
 */
public class SearchObjectsResultActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Kept after onCreate so that onItemClick can map a tapped position back to its result; its
	 * size marks where the exhibitor rows begin.
	 */
	List<PreviousEvent> events;
	List<ExhibitorItem> exhibitors;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView adds content, or Android
		// rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_objects_result);
		findViewById(R.id.searchResult_navButt).setOnClickListener(new SearchObjectsResultBackListener(this));

		String query = getIntent().getStringExtra(SearchManager.QUERY);
		// With no query in the intent, the title and both searches get an empty string instead of
		// null.
		if (query == null) query = "";
		((TextView) findViewById(R.id.searchResult_title)).setText(getString(R.string.events_search_title, query));
		events = EventDataLoader.loadEventList(5, query, this);
		exhibitors = ExhibitorRepository.query(5, query, this);

		List<String> rows = new ArrayList<String>();
		// The rows are built events first and then exhibitors, and onItemClick depends on this
		// order to split positions between the two lists.
		for (PreviousEvent event : events) rows.add(event.getName() + "\n" + event.getTimeText());
		for (ExhibitorItem exhibitor : exhibitors) rows.add(exhibitor.getName() + "\n" + getString(R.string.events_search_exhibitor));
		ListView list = (ListView) findViewById(R.id.searchResult_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(this);
		findViewById(R.id.searchResult_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions below the event count are events, and the rest are exhibitors offset by that
		// count. For example, with 2 events and 3 exhibitors, position 3 opens exhibitor 1.
		if (position < events.size()) {
			AgendaNavigator.openEvent(events.get(position).getId(), this, "search", getClass().getName());
		} else {
			AgendaNavigator.openExhibitor(exhibitors.get(position - events.size()).getId(), this, "search", getClass().getName());
		}
	}
}
