/*
 * Supplies one bold text view per entry of the owning fragment's parallel arrays ids, labels and
 * iconIds, each showing its icon above its label. Every view sends its clicks to the fragment
 * itself, which can tell the entries apart by view id.
 */
package it.evlalin.client.android.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.evlalin.client.android.R;

public class BorsaIconAdapter extends BaseAdapter {
	final BorsaFragment fragment;

	public BorsaIconAdapter(BorsaFragment bf) {
		fragment = bf;
		
		return;
	}

	@Override
	public int getCount() {
		// The count comes from ids alone, so labels and iconIds need at least as many entries as
		// ids.
		return fragment.ids.length;
	}

	@Override
	public Object getItem(int i) {
		return fragment.ids[i];
	}

	@Override
	public long getItemId(int i) {
		return fragment.ids[i];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view gets all of its styling once. A recycled view keeps that styling and only has
		// its content swapped.
		if (convertView == null) {
			TextView textView = new TextView(fragment.getActivity());
			Drawable icon = null;

			textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			textView.setId(fragment.ids[position]);
			textView.setText(fragment.labels[position]);
			textView.setTextColor(fragment.getResources().getColor(R.color.borsa_icon_txt));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(R.dimen.borsa_icon_txt));
			textView.setTypeface(null, Typeface.BOLD);
			textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			icon = fragment.getResources().getDrawable(fragment.iconIds[position]);
			// setCompoundDrawables draws nothing for a drawable without bounds, so the fragment's
			// icon size is applied here.
			icon.setBounds(0, 0, fragment.iconWidth, fragment.iconHeight);
			textView.setCompoundDrawables(null, icon, null, null);
			textView.setCompoundDrawablePadding(0);
			textView.setOnClickListener(fragment);
			convertView = textView;
		}
		else {
			TextView textView = (TextView)convertView;

			// The view id records which entry a view shows. If a recycled view already shows this
			// entry, it is returned untouched: a view with id 7 reused at a position whose id is 7
			// skips the icon reload.
			if (convertView.getId() != fragment.ids[position]) {
				Drawable icon = null;
				
				textView.setId(fragment.ids[position]);
				textView.setText(fragment.labels[position]);
				icon = fragment.getResources().getDrawable(fragment.iconIds[position]);
				icon.setBounds(0, 0, fragment.iconWidth, fragment.iconHeight);
				textView.setCompoundDrawables(null, icon, null, null);
				textView.setOnClickListener(fragment);
			}
		}

		return convertView;
	}
}
