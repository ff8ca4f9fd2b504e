/*
 * Opens the feedback web page through NetworkHelper, in Italian or in English according to the
 * current language setting. This installation's id is appended as the user_id query parameter.
 */
package it.evlalin.client.android.activity;

import android.view.View;

import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.util.InstallationId;
import it.evlalin.client.android.util.LanguageSettings;

class RiotSettingsFeedbackListener implements View.OnClickListener {
	final RiotSettingsActivity activity;
	RiotSettingsFeedbackListener(RiotSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {       							
		// Any language setting other than Italian gets the English page.
		if (LanguageSettings.isItalian(activity)) {
			NetworkHelper.openLink(activity, "http://www.studio.example/festival/feedback/android/feedback_it.php?user_id="+InstallationId.installationId);	
		} else {
			NetworkHelper.openLink(activity, "http://www.studio.example/festival/feedback/android/feedback_en.php?user_id="+InstallationId.installationId);	
		}
	}
}
