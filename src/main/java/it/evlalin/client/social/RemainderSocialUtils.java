package it.evlalin.client.social;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a screen's content through the platform share chooser.
 */
public class RemainderSocialUtils {
	private final Activity activity;
	private final ShareContentProvider provider;

	public RemainderSocialUtils(Activity activity, ShareContentProvider provider) {
		this.activity = activity;
		this.provider = provider;
	}

	/** Opens the chooser with the provider's share text. */
	public void share() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, provider.getShareText());
		// A null title gives the chooser its default title. The chooser lets the user pick an app
		// each time.
		activity.startActivity(Intent.createChooser(send, null));
	}
}
