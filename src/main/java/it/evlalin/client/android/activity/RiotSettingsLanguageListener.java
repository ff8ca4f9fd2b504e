/*
 * Applies the language radio choice. If the Italian button's state differs from the current
 * setting, it asks the activity to change language with code 1 for Italian or 2 otherwise. If the
 * choice matches the current setting, it just goes back.
 */
package it.evlalin.client.android.activity;

import android.view.View;
import android.widget.RadioButton;

import it.evlalin.client.android.R;
import it.evlalin.client.android.util.LanguageSettings;

class RiotSettingsLanguageListener implements View.OnClickListener {
	final RiotSettingsActivity activity;
	RiotSettingsLanguageListener(RiotSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		boolean checkItalian = ((RadioButton)activity.findViewById(R.id.settings_langItalian)).isChecked();
		// only switch when the chosen language differs from the current one
		if ((checkItalian && !LanguageSettings.isItalian(activity))
				||
				(!checkItalian && LanguageSettings.isItalian(activity))
				) {
			// For example, Italian checked while the app is in English calls changeLanguage(1),
			// and Italian unchecked while the app is in Italian calls changeLanguage(2).
			activity.changeLanguage(checkItalian ? 1 : 2);
		} else {
			activity.onBackPressed();
		}

	}
}
