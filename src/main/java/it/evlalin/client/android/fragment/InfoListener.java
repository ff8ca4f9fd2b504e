package it.evlalin.client.android.fragment;

/**
 * Implemented by the activity hosting InfoFragment, which opens the info page picked there.
 */
public interface InfoListener {
	/**
	 * @param assetUrl URL of a local HTML asset
	 * @param title page title
	 * @param remoteUrl remote URL of the page
	 */
	public void openInfo(String assetUrl, String title, String remoteUrl);
}
