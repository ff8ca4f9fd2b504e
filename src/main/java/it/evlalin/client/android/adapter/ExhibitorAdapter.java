/*
 * Lists the exhibitors that ExhibitorRepository returns for a query mode and one or more
 * parameters, and backs a fast-scroll index. Each row's section number is parsed from its item's
 * section key and indexes the 27 labels of getSections. getPositionForSection scans the rows for
 * the first one at or past a section. The row layout is fixed at construction, so recycled views
 * always carry the same holder type.
 */
package it.evlalin.client.android.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.ExhibitorItem;
import it.evlalin.client.android.data.query.ExhibitorRepository;

import java.util.Arrays;

/**
 * Exhibitor list with a fast-scroll index; the sections are "0-9" followed by A to Z.
 */
public class ExhibitorAdapter extends ArrayAdapter<ExhibitorItem> implements SectionIndexer{
	private Context appContext;
	private boolean useNameKind = true;
    private int textColor;
	
	public ExhibitorAdapter(Context activity, int queryMode, String param){
        this(activity, queryMode, param, R.color.exhibitor_list_txt);
	}

    public ExhibitorAdapter(Context activity, int queryMode, String param, int textColor){
        super(activity, R.layout.exhibitor, ExhibitorRepository.query(queryMode, param, activity));

        // Query mode 1 with a specific parameter gets the name-only layout; any other mode, or the
        // "-1" parameter, shows both name and kind.
        if (queryMode != 1 || param.equals("-1")){
            useNameKind = true;
		} else{
			useNameKind = false;
		}
		appContext = activity.getApplicationContext();
        this.textColor = textColor;
    }
	
	public ExhibitorAdapter(Context activity, int queryMode, String[] params){
		super(activity, R.layout.exhibitor, ExhibitorRepository.query(queryMode, params, activity));
		// Same rule as the single-parameter constructor, but "-1" anywhere among the parameters
		// selects the name-and-kind layout.
		if (queryMode != 1 || Arrays.asList(params).contains("-1")){
			useNameKind = true;
		} else{
			useNameKind = false;
		}
		appContext = activity.getApplicationContext();
        textColor = R.color.exhibitor_list_txt;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExhibitorItem item = this.getItem(position);
		final ExhibitorViewHolder holder;
		View vi;
		if (convertView == null) {
			LayoutInflater vl = (LayoutInflater) appContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
			if (useNameKind){
				vi = vl.inflate(R.layout.exhibitor_name_kind_el, null);
				holder = new ExhibitorNameKindViewHolder((TextView) vi.findViewById(R.id.exhibitornk_Name),(TextView) vi.findViewById(R.id.exhibitornk_Kind));
                // textColor is a color resource id that is resolved here; the color is applied
                // only when a view is inflated, and only in the name-and-kind layout.
                holder.name.setTextColor(appContext.getResources().getColor(textColor));
            } else{
				vi = vl.inflate(R.layout.exhibitor, null);
				holder = new ExhibitorViewHolder((TextView) vi.findViewById(R.id.exhibitorName));
			}
			vi.setTag(holder);
		} else{
			vi = convertView;
			// The cast holds for both layouts because ExhibitorNameKindViewHolder extends
			// ExhibitorViewHolder, and useNameKind never changes after construction.
			holder = (ExhibitorViewHolder)vi.getTag();
		}

		holder.name.setText(item.getName());
		if (useNameKind){
			((ExhibitorNameKindViewHolder)holder).kind.setText(item.getKind());
		}

		return vi;
	}
	
	@Override
	public void unregisterDataSetObserver (DataSetObserver observer){
		// A null observer is ignored rather than passed to the superclass.
		if (null != observer)
			super.unregisterDataSetObserver(observer);
	}

	@Override
	public int getPositionForSection(int section) {
		// the first row of the section, or of the next one that has rows
		int position = 0;
		// Linear scan: with section keys 0, 0, 2, 3 and section 1 requested, rows 0 and 1 are
		// below 1, so the result is 2. An empty list gives 0, and a section past every row gives
		// the last row.
		while (position < getCount() - 1 && getSectionForPosition(position) < section)
			position++;
		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		ExhibitorItem item = this.getItem(position);
		// The key must be a decimal integer string, or parseInt throws; the number is used as an
		// index into getSections, so it must fall within its 27 entries.
		return Integer.parseInt(item.getSectionKey());
	}

	@Override
	public Object[] getSections() {
		return new String[]{"0-9", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",  "X",  "Y",  "Z"};
	}

}
