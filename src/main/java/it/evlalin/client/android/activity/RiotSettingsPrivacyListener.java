/*
 * Opens the privacy page through AgendaNavigator in Italian or English by the current language. It
 * passes a remote page address, a bundled HTML asset, the privacy title and the settings origin
 * tag.
 */
package it.evlalin.client.android.activity;

import android.view.View;

import it.evlalin.client.android.R;
import it.evlalin.client.android.util.AgendaNavigator;
import it.evlalin.client.android.util.LanguageSettings;

class RiotSettingsPrivacyListener implements View.OnClickListener {
	final RiotSettingsActivity activity;
	RiotSettingsPrivacyListener(RiotSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {    							
		if (LanguageSettings.isItalian(activity)) {
			AgendaNavigator.openWebPage(activity, 
					"http://www.studio.example/festival/pagine_statiche/privacy_ita.html", 
					"file:///android_asset/ita/privacy.html",
					activity.getString(R.string.settings_privacy),
					"settings");
		} else {
			// Every non-Italian setting uses the English remote and asset pages.
			AgendaNavigator.openWebPage(activity, 
					"http://www.studio.example/festival/pagine_statiche/privacy_eng.html", 
					"file:///android_asset/eng/privacy.html",
					activity.getString(R.string.settings_privacy),
					"settings");
		}
	}
}
