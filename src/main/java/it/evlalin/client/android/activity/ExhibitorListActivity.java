package it.evlalin.client.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.ExhibitorKindAdapter;
import it.evlalin.client.android.adapter.ExhibitorAdapter;
import it.evlalin.client.android.data.model.ExhibitorItem;
import it.evlalin.client.android.data.model.ExhibitorKind;
import it.evlalin.client.android.util.AgendaNavigator;

/**
 * Exhibitor kinds, then the exhibitors of the kind chosen, in alphabetical sections. Opened with
 * "searchBy" 3 and a stand group as "item", it lists that stand's exhibitors at once. A tap on an
 * exhibitor opens its detail.
 */
public class ExhibitorListActivity extends Activity implements AdapterView.OnItemClickListener {

	private ListView listView;
	private TextView title;
	/** True while the kinds are shown instead of the exhibitors. */
	private boolean showingKinds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView; Android refuses window features once content has been
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitor_list);
		listView = (ListView) findViewById(R.id.exhibitorList_list);
		listView.setOnItemClickListener(this);
		title = (TextView) findViewById(R.id.exhibitorList_title);
		findViewById(R.id.exhibitorList_navButt).setOnClickListener(new ExhibitorListBackListener(this));
		Bundle extras = getIntent().getExtras();
		// Extras can be null; getInt gives 0 for a missing key, so only an explicit 3 skips the
		// kinds.
		if (extras != null && extras.getInt("searchBy") == 3) {
			showExhibitors(3, extras.getString("item"), extras.getString("name"));
		} else {
			showKinds();
		}
	}

	private void showKinds() {
		// onItemClick casts rows by this flag, so it must change together with the adapter.
		showingKinds = true;
		title.setText(R.string.exhibitorList_title);
		listView.setAdapter(new ExhibitorKindAdapter(this));
	}

	private void showExhibitors(int queryMode, String param, CharSequence name) {
		showingKinds = false;
		title.setText(name);
		listView.setAdapter(new ExhibitorAdapter(this, queryMode, param));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (showingKinds) {
			ExhibitorKind kind = (ExhibitorKind) parent.getItemAtPosition(position);
			// Query mode 1 with the kind's id; the tapped row's own text becomes the title, so
			// kind rows must be TextViews.
			showExhibitors(1, kind.getId(), ((TextView) view).getText());
		} else {
			AgendaNavigator.openExhibitor(((ExhibitorItem) parent.getItemAtPosition(position)).getId(), this, "list", getClass().getName());
		}
	}

	/** From the exhibitors of a kind, back returns to the kinds. */
	@Override
	public void onBackPressed() {
		// Any searchBy extra, whatever its value, makes back leave the screen, even from the
		// exhibitors of a chosen kind.
		if (showingKinds || getIntent().hasExtra("searchBy")) {
			super.onBackPressed();
		} else {
			showKinds();
		}
	}
}
