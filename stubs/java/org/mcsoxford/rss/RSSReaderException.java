// Stand-in for the android-rss library's RSSReaderException: a feed could not be read.
package org.mcsoxford.rss;

/** A feed could not be fetched or parsed. */
public class RSSReaderException extends Exception {
	public RSSReaderException(String message, Throwable cause) {
		super(message, cause);
	}
}
