/*
 * Keeps a row's name view in its tag so recycled rows skip lookups.
 */
package it.evlalin.client.android.adapter;

import android.widget.TextView;

public class ExhibitorViewHolder {
	TextView name;
	
	public ExhibitorViewHolder(TextView tv) {
		name = tv;
	}
}
