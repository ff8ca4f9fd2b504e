/*
 * Holds the name, kind and seen-checkbox views of one to-see row, with their adapter, in the row's
 * tag for ToSeeAdapter.getView to reuse.
 */
package it.evlalin.client.android.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class ToSeeViewHolder {
	final ToSeeAdapter adapter;
	TextView name;
	TextView kind;
	CheckBox checkBox;

	public ToSeeViewHolder(ToSeeAdapter adapter, TextView name, TextView kind, CheckBox checkBox) {
		this.adapter = adapter;
		this.name = name;
		this.kind = kind;
		this.checkBox = checkBox;
	}

}
