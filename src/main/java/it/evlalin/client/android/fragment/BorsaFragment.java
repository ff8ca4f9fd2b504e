/*
 * Builds the home grid in code as a three-column GridView. Its cells come from parallel arrays of
 * view ids, label strings and icons, and a click opens the activity listed at the same index in
 * SCREENS. The four arrays each hold twelve entries and must stay in the same order.
 */
package it.evlalin.client.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.util.AgendaNavigator;

/**
 * Home screen grid: one icon cell per section; a click opens that section's screen.
 */
public class BorsaFragment extends Fragment implements View.OnClickListener {
	/**
	 * Index i of ids, labelIds, iconIds and SCREENS describes the same cell.
	 */
	int[] ids = { R.id.home_events, R.id.home_now, R.id.home_exhibitors, R.id.home_map, R.id.home_agenda, R.id.home_news,
			R.id.home_info, R.id.home_food, R.id.home_organizer, R.id.home_tourism, R.id.home_walk, R.id.home_settings };
	int[] labelIds = { R.string.home_events, R.string.home_now, R.string.home_exhibitors, R.string.home_map,
			R.string.home_agenda, R.string.home_news, R.string.home_info, R.string.home_food, R.string.home_organizer,
			R.string.home_tourism, R.string.home_walk, R.string.home_settings };
	int[] iconIds = { R.drawable.home_events, R.drawable.home_now, R.drawable.home_exhibitors, R.drawable.home_map,
			R.drawable.home_agenda, R.drawable.home_news, R.drawable.home_info, R.drawable.home_food,
			R.drawable.home_organizer, R.drawable.home_tourism, R.drawable.home_walk, R.drawable.home_settings };
	/** The screen each cell opens; the food cell opens the info screen with "infoFood". */
	static final String[] SCREENS = { "RiotEventKindAndListActivity", "NowActivity", "ExhibitorListActivity",
			"MapManagerActivity", "AgendaActivity", "NewsPagerActivity", "InfoActivity", "InfoActivity",
			"InfoOrganizerPagerActivity", "InfoTurismoActivity", "ASpassoPerActivity", "RiotSettingsActivity" };
	String[] labels;
	int iconWidth, iconHeight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The labels and the icon size are set before the adapter is built, since the adapter
		// receives this fragment.
		labels = new String[labelIds.length];
		for (int i = 0; i < labels.length; i++)
			labels[i] = getString(labelIds[i]);
		// 48 dp converted to pixels, used for both width and height. At density 2.0 this is 96 px,
		// and the rows are spaced half that, 48 px.
		iconWidth = iconHeight = (int) (48 * getResources().getDisplayMetrics().density);
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(3);
		grid.setGravity(Gravity.CENTER_HORIZONTAL);
		grid.setVerticalSpacing(iconHeight / 2);
		grid.setAdapter(new BorsaIconAdapter(this));
		return grid;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < ids.length; i++) {
			// The clicked view's id picks the index. The food cell passes the name "infoFood" with
			// the value true, and every other cell passes no names with the same single value.
			if (ids[i] == v.getId())
				AgendaNavigator.openActivity(getActivity(), "it.evlalin.client.android.activity." + SCREENS[i],
						ids[i] == R.id.home_food ? new String[] { "infoFood" } : new String[0], new Object[] { true });
		}
	}
}
