package it.evlalin.client.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Status;

/**
 * Rows of the user-timeline tab: the author, the status text and its time. A failed load (null
 * list) shows no rows. The timeline's account name is not shown.
 */
public class StatusAdapter extends ArrayAdapter<Status> {

	public StatusAdapter(Context context, List<Status> list, String account) {
		// A null list becomes an empty one, so a failed load shows no rows.
		super(context, R.layout.news_list_element, list == null ? new ArrayList<Status>() : list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.news_list_element, parent, false);
		Status status = getItem(position);
		((TextView) convertView.findViewById(R.id.news_list_el_title)).setText(status.getUser().getName() + " @" + status.getUser().getScreenName());
		((TextView) convertView.findViewById(R.id.news_list_el_shortdescr)).setText(status.getText());
		((TextView) convertView.findViewById(R.id.news_list_el_date)).setText(DateFormatter.formatDateTime(status.getCreatedAt()));
		return convertView;
	}
}
