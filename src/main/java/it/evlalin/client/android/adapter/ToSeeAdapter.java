/*
 * Lists the to-see items that ContactStore loads for a filter mode, each with a name, a bracketed
 * kind and a seen checkbox. Ticking a box updates the item and writes it back through
 * ContactStore. When there are no items the list still shows one placeholder row. getCount records
 * that state in showingEmpty, which getItemViewType and getView then read, so the flag reflects
 * whatever the last getCount call found.
 */
package it.evlalin.client.android.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.agenda.ToSeeItem;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.util.CategoryRegistry;

public class ToSeeAdapter extends ArrayAdapter<ToSeeItem> implements CompoundButton.OnCheckedChangeListener {

	private Context context;
    public boolean showingEmpty = false;

	public ToSeeAdapter(Context activity, int filterMode){
		super(activity, R.layout.tosee_list_elem, ContactStore.loadToSee(activity, filterMode));
		this.context = activity;
	}

    // An empty list still reports one row, used for the "nothing to see" placeholder
    @Override
    public int getCount() {
        int count = super.getCount();
        if (count == 0) {
            count = count + 1;
            showingEmpty = true;
        } else {
            showingEmpty = false;
        }
        return count;
    }

    /**
     * IGNORE_ITEM_VIEW_TYPE tells the list not to recycle the placeholder row into the ordinary item layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 && showingEmpty ? IGNORE_ITEM_VIEW_TYPE : super.getItemViewType(position);
    }

    /**
     * Placeholder view, built on first need and reused for every later empty display.
     */
    TextView emptyView = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        if (showingEmpty) {
            if (emptyView == null) {
                emptyView = new TextView(context);
                emptyView.setText(context.getString(R.string.agenda_tosee_empty));
                emptyView.setTextColor(context.getResources().getColor(R.color.agenda_notes_txt_text));
                int padding = (int) context.getResources().getDimension(R.dimen.dim_50dp);
                // Only the top padding uses the 50dp dimension; the other sides use
                // CategoryRegistry.padding.
                emptyView.setPadding(CategoryRegistry.padding, padding, CategoryRegistry.padding, CategoryRegistry.padding);
            }
            convertView = emptyView;
        } else {
            ToSeeItem item = getItem(position);
            final ToSeeViewHolder holder;
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.tosee_list_elem, null);

                TextView name = (TextView) convertView.findViewById(R.id.tosee_listElem_objName);
                TextView kind = (TextView) convertView.findViewById(R.id.tosee_listElem_kind);
                CheckBox cb = (CheckBox) convertView.findViewById(R.id.agenda_tosee_seenCB);
                // The adapter itself listens to every checkbox, and the checkbox tag identifies
                // the row.
                cb.setOnCheckedChangeListener(this);
                holder = new ToSeeViewHolder(this, name, kind, cb);
                convertView.setTag(holder);
            } else {
                holder = (ToSeeViewHolder)convertView.getTag();
            }
            holder.name.setText(item.getName());
            holder.kind.setText("[" + item.getKind() + "]");
            // A tag of -1 keeps the listener from saving while the row is being rebound
            holder.checkBox.setTag(-1);
            holder.checkBox.setChecked((item.isChecked()));
            // After the rebind the tag holds this row's position, so a user tap saves the right
            // item.
            holder.checkBox.setTag(position);
        }
		return convertView;
	}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // A missing or non-Integer tag throws and is caught below, so nothing is saved.
            int position = (Integer) buttonView.getTag();
            if (position >= 0) {
                Log.d("SlowFish", "Scelto position:" + position + "  Selected:" + isChecked);
                ToSeeItem item = getItem(position);
                item.setChecked(isChecked);
                // The change is saved at once using the application context; any exception is
                // printed, and the checkbox and the item keep their new state.
                ContactStore.updateToSee(item, context.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored rather than forwarded.
		if (null != observer)
			super.unregisterDataSetObserver(observer);
	}

}
