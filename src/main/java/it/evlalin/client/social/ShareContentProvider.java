package it.evlalin.client.social;

/**
 * A screen whose content can be shared: the payload for a post, a short text for a tweet and the
 * plain text for the platform share.
 */
public interface ShareContentProvider {
	ShareContent getShareContent();

	String getTwitterText();

	/**
	 * RemainderSocialUtils.share sends this as EXTRA_TEXT.
	 */
	String getShareText();
}
