package it.evlalin.client.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.sync.UpdaterManager;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.util.InstallationId;

/**
 * Launcher: makes the installation id, loads the bundled data on first start and the language,
 * asks whether to update when the server has changed tables, then opens the home screen.
 */
public class RiotClientActivity extends Activity {
	UpdaterManager updater;
	boolean checking;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Done first, so the id exists before the screens that follow.
		InstallationId.getInstallationId(this);
		updater = new UpdaterManager(this, new RiotClientUpdateListener(this));
		if (!UpdaterManager.hasBundledData(this))
			updater.loadBundledData();
		// Offline the load task itself goes on to the home screen; online the version check does.
		checking = NetworkHelper.isNetworkAvailable(this);
		new RiotClientLoadTask(this, !checking).execute();
		if (checking)
			updater.checkForUpdates();
	}

	/** End of the version check (dialog or home screen) or of the update (home screen). */
	void onUpdaterFinished() {
		if (checking && updater.hasUpdates()) {
			// Cleared so the update's own end goes straight to the home screen instead of asking
			// again.
			checking = false;
			RiotClientDialogListener listener = new RiotClientDialogListener(this);
			// Not cancelable: startup goes on only through one of the two buttons.
			new AlertDialog.Builder(this).setTitle(R.string.startup_update_title)
					.setMessage(R.string.startup_update_message).setCancelable(false)
					.setPositiveButton(R.string.startup_update_yes, listener)
					.setNegativeButton(R.string.startup_update_no, listener).show();
		} else {
			continueStartup();
		}
	}

	/** The update ends with RiotClientUpdateListener, which continues startup. */
	void onDialogAccepted() {
		updater.updateFromServer();
	}

	/** Also called off the UI thread (RiotClientLoadTask): the home screen is opened on the UI thread. */
	void continueStartup() {
		// finish() removes the launcher, so back from the home screen does not return here.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(RiotClientActivity.this, InizialSelectionActivity.class));
				finish();
			}
		});
	}
}
