package it.evlalin.client.android.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads the bundled page when the remote page fails to load.
 */
class WebClientViewClient extends WebViewClient {
	final WebClientActivity activity;
	WebClientViewClient(WebClientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Any reported error loads activity.openUrl in its place, whatever the failing URL was.
		view.loadUrl(activity.openUrl);
	}
}
