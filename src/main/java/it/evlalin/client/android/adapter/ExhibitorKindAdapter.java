/*
 * Shows the exhibitor kinds returned by KindQuery, one text row each, and reuses a holder kept in
 * the row's tag. The entry whose id is "-1" gets a localized all-exhibitors label instead of its
 * stored name.
 */
package it.evlalin.client.android.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.ExhibitorKind;
import it.evlalin.client.android.data.query.KindQuery;

public class ExhibitorKindAdapter extends ArrayAdapter<ExhibitorKind> {
	
	private Context context;

	public ExhibitorKindAdapter(Context activity){
		super(activity, R.layout.elem_event, KindQuery.getKinds(activity));
		context = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExhibitorKind tp = this.getItem(position);
		final EventKindViewHolder holder;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// getView inflates its own row layout, not the resource given to the superclass
			// constructor.
			convertView = vi.inflate(R.layout.exhibitorkind, null);

			// The label-only EventKindViewHolder constructor is used, so only the label field of
			// the holder is set.
			holder = new EventKindViewHolder(this, (TextView) convertView.findViewById(R.id.exhibitorKindName));
            convertView.setTag(holder);
		} else{
			holder = (EventKindViewHolder) convertView.getTag();
		}

		// id "-1" stands for the "all exhibitors" entry
		if (tp.getId().equals("-1")){
			holder.label.setText(context.getResources().getText(R.string.exhibitorKind_all_exhibitor));
		} else{
			holder.label.setText(tp.getName());
		}
		return convertView;
	}
	
	@Override
	public void unregisterDataSetObserver (DataSetObserver observer){
		// A null observer is ignored rather than forwarded.
		if (null != observer)
			super.unregisterDataSetObserver(observer);
	}

}
