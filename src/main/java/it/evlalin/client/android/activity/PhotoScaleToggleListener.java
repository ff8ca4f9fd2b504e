/*
 * Toggles the photo view on each click between CENTER_INSIDE, where the whole image fits inside
 * the view, and CENTER, where it keeps its own size.
 */
package it.evlalin.client.android.activity;

import android.view.View;
import android.widget.ImageView.ScaleType;

class PhotoScaleToggleListener implements View.OnClickListener {
	final PhotoActivity activity;
	PhotoScaleToggleListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any scale type other than CENTER_INSIDE switches to CENTER_INSIDE.
		if (activity.photoView.getScaleType()==ScaleType.CENTER_INSIDE) {
			activity.photoView.setScaleType(ScaleType.CENTER);
		} else {
			activity.photoView.setScaleType(ScaleType.CENTER_INSIDE);								
		}
	}
}
