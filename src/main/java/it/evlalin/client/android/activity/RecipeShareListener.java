/*
 * Logs a share_recipe tracking event labelled with the recipe's share label, then asks the
 * activity to share the recipe.
 */
package it.evlalin.client.android.activity;

import android.view.View;

class RecipeShareListener implements View.OnClickListener {
	final RecipeActivity activity;
	RecipeShareListener(RecipeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("share_recipe", activity.recipe.getShareLabel(), null);			
		activity.shareRecipe();			
	}
}
