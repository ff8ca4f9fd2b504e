package it.evlalin.client.android.fragment;

/**
 * Implemented by the activity hosting InfoFragment, which opens the info page picked there.
 */
public interface InfoListener {
	/**
	 * @param url URL of a local HTML asset
	 * @param title page title
	 * @param fromClass remote URL of the page
	 */
	public void openInfo(String url, String title, String fromClass);
}
