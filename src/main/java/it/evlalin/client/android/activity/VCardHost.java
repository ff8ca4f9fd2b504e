package it.evlalin.client.android.activity;

/**
 * Implemented by the activity that shows a VCardDetailFragment, which asks it to close the detail.
 */
public interface VCardHost {
	/**
	 * Called by the detail fragment; the host decides how the detail goes away.
	 */
	public void closeDetail();
}
