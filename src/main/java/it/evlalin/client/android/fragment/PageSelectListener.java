package it.evlalin.client.android.fragment;

/**
 * Implemented by whatever receives a page picked from a list.
 */
public interface PageSelectListener {
	/**
	 * Callback for a page selected by the user from a list.
	 * @param pageTitle page title
	 * @param assetUrl URL of a local HTML asset
	 * @param remoteUrl remote URL of the page
	 */
	public void onPageSelected(String pageTitle, String assetUrl, String remoteUrl);
}
