package it.evlalin.client.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.Toast;

import com.facebook.Session;

import it.evlalin.client.android.R;
import it.evlalin.client.android.util.LanguageSettings;

/**
 * Settings: language, feedback, privacy page, legal notices and logout. Its own click handles the
 * logout button by asking for confirmation first.
 */
public class RiotSettingsActivity extends Activity implements View.OnClickListener {

	/**
	 * Only the logout button uses this activity as its click listener, so every click here asks to
	 * confirm logout. The one listener object handles both dialog buttons.
	 */
	@Override
	public void onClick(View v) {
		RiotSettingsLogoutDialogListener listener = new RiotSettingsLogoutDialogListener(this);
		new AlertDialog.Builder(this).setTitle(R.string.settings_logout).setMessage(R.string.settings_logout_msg)
				.setPositiveButton(R.string.settings_logout, listener)
				.setNegativeButton(android.R.string.cancel, listener).show();
	}

	/** Logout confirmed: the sign-in session is closed and its token forgotten. */
	void onDialogAccepted() {
		Session.getActiveSession().closeAndClearTokenInformation();
		Toast.makeText(this, R.string.settings_logout_done, Toast.LENGTH_SHORT).show();
	}

	/** Saves the language (1 Italian, 2 English) and opens the home screen anew, shown in it. */
	void changeLanguage(int lang) {
		LanguageSettings.saveLanguage(this, lang);
		// FLAG_ACTIVITY_CLEAR_TOP closes whatever sits above an existing home screen in the task,
		// so no screen built in the old language stays on the back stack.
		startActivity(new Intent(this, InizialSelectionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the window rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.riot_settings);

		((RadioButton) findViewById(LanguageSettings.isItalian(this) ? R.id.settings_langItalian
				: R.id.settings_langEnglish)).setChecked(true);

		findViewById(R.id.settings_navbut).setOnClickListener(new RiotSettingsBackListener(this));
		findViewById(R.id.settings_langApply).setOnClickListener(new RiotSettingsLanguageListener(this));
		findViewById(R.id.settings_feedbackBut).setOnClickListener(new RiotSettingsFeedbackListener(this));
		findViewById(R.id.settings_privacyBut).setOnClickListener(new RiotSettingsPrivacyListener(this));
		findViewById(R.id.settings_legalBut).setOnClickListener(new RiotSettingsLegalListener(this));
		// The logout button is routed to this activity's own onClick, which shows the confirmation
		// dialog.
		findViewById(R.id.settings_logoutBut).setOnClickListener(this);
	}
}
