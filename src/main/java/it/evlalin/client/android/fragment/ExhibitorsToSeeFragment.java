/*
 * Shows the to-see exhibitors as a list: the returned view is the inflated ListView itself, filled
 * by a ToSeeAdapter of kind 1.
 */
package it.evlalin.client.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.ToSeeAdapter;

/**
 * The exhibitors to see, each with its seen box, in ToSeeFragment's exhibitors section.
 */
public class ExhibitorsToSeeFragment extends Fragment {

	/**
	 * The framework recreates fragments through this public no-argument constructor.
	 */
	public ExhibitorsToSeeFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout's root must be a ListView for this cast; attachToRoot is false because the
		// fragment manager adds the returned view to the container.
		ListView list = (ListView) inflater.inflate(R.layout.fragment_events, container, false);
		list.setAdapter(new ToSeeAdapter(getActivity(), 1));
		return list;
	}
}
