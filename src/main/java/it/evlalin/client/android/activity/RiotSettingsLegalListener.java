/*
 * Shows a dialog titled with the legal string, whose message is the open-source licence text
 * supplied by Google Play services. Any exception while building or showing the dialog is caught
 * and ignored, so on failure no dialog appears.
 */
package it.evlalin.client.android.activity;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.common.GooglePlayServicesUtil;

import it.evlalin.client.android.R;

class RiotSettingsLegalListener implements View.OnClickListener {
	final RiotSettingsActivity activity;
	RiotSettingsLegalListener(RiotSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {       							
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.settings_legal);
			String licenseInfo = GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(activity);
			builder.setMessage(licenseInfo).show();
		} catch (Exception e) { }					

	}
}
