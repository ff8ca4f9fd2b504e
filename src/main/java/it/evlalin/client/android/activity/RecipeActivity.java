package it.evlalin.client.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.Exhibitor;
import it.evlalin.client.android.data.model.TrackEvent;
import it.evlalin.client.android.service.Tracker;
import it.evlalin.client.android.util.InstallationId;

/**
 * Shows the recipe of an exhibitor, with buttons to share it and to add it to the diary.
 */
public class RecipeActivity extends Activity {

	/** An exhibitor's recipe: its text, the exhibitor's id, a title and the label tracked on share. */
	static class Recipe {
		private final String text, id, title, shareLabel;

		Recipe(String text, String id, String title, String shareLabel) {
			this.text = text;
			this.id = id;
			this.title = title;
			this.shareLabel = shareLabel;
		}

		String getText() { return text; }
		String getId() { return id; }
		String getTitle() { return title; }
		String getShareLabel() { return shareLabel; }
	}

	/** Static hand-off slot filled by the exhibitor detail before it starts this screen. */
	private static Exhibitor pendingExhibitor;
	private static String pendingSiteUrl;

	Recipe recipe;
	private String siteUrl;

	static void setPendingExhibitor(Exhibitor exhibitor, String siteUrl) {
		pendingExhibitor = exhibitor;
		pendingSiteUrl = siteUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView; Android refuses window features once content has been
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipe);
		// setPendingExhibitor must run before this screen starts, or exhibitor is null here. The
		// slot is never cleared, so recreating the screen reads the same exhibitor again.
		Exhibitor exhibitor = pendingExhibitor;
		siteUrl = pendingSiteUrl;
		// Title comes from recipe_title with the exhibitor's name; the name alone is the share
		// label.
		recipe = new Recipe(exhibitor.getRecipe(), exhibitor.getUniqueId(), getString(R.string.recipe_title, exhibitor.getName()),
				exhibitor.getName());
		((TextView) findViewById(R.id.recipe_title)).setText(recipe.getTitle());
		((TextView) findViewById(R.id.recipe_text)).setText(recipe.getText());
		findViewById(R.id.recipe_navButt).setOnClickListener(new RecipeBackListener(this));
		findViewById(R.id.recipe_share).setOnClickListener(new RecipeShareListener(this));
		findViewById(R.id.recipe_addToDiary).setOnClickListener(new RecipeAddToDiaryListener(this));
	}

	/** Sends one TrackEvent about the recipe's exhibitor. */
	void trackEvent(String action, String info, String posRef) {
		// Object type 1 here, where RiotEventDetailActivity tracks with 0; recipe.getId() is the
		// exhibitor's unique id.
		Tracker.track(new TrackEvent(InstallationId.installationId, recipe.getId(), 1, action, info,
				System.currentTimeMillis(), posRef), getApplicationContext());
	}

	/** Opens the share chooser with the recipe's title, text and the site link. */
	void shareRecipe() {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, getString(R.string.recipe_share_text, recipe.getTitle(), recipe.getText(), siteUrl));
		// A null title gives the system's default chooser title.
		startActivity(Intent.createChooser(send, null));
	}
}
