/*
 * Lists the places of one container, loaded by its number, with one row per place showing its
 * name.
 */
package it.evlalin.client.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.MapItem;
import it.evlalin.client.android.data.query.PlaceRepository;

/**
 * The places inside one place container, each row showing the place's name.
 */
public class PlaceContainerAdapter extends ArrayAdapter<MapItem> {

	public PlaceContainerAdapter(Context context, int container) {
		// The container number is turned into the string key that the place lookup takes.
		super(context, R.layout.infolist_elem, PlaceRepository.getPlaces(String.valueOf(container), context));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter inflates infolist_elem with no field id, so that layout's root must be
		// a TextView for this cast to work.
		TextView row = (TextView) super.getView(position, convertView, parent);
		// The name replaces the toString text that the base adapter set.
		row.setText(getItem(position).getName());
		return row;
	}
}
