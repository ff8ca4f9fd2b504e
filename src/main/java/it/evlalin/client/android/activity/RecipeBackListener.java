/*
 * Forwards a click on its view to the recipe activity's onBackPressed, so it acts as back.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class RecipeBackListener implements View.OnClickListener {
	final RecipeActivity activity;
	RecipeBackListener(RecipeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
