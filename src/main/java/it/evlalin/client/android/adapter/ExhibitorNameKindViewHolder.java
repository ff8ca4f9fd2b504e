/*
 * Adds the kind view to the name holder for ExhibitorAdapter's name-and-kind rows.
 */
package it.evlalin.client.android.adapter;

import android.widget.TextView;

public class ExhibitorNameKindViewHolder extends ExhibitorViewHolder {
	TextView kind;

	public ExhibitorNameKindViewHolder(TextView tv, TextView tk) {
		super(tv);
		kind = tk;
	}
}
