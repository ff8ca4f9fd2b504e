// Stand-in for the android-rss library's RSSItem: one item of a feed.
package org.mcsoxford.rss;

import android.net.Uri;

/** Title, description, link and image link (an image enclosure's URL) of a feed item. */
public class RSSItem {
	String title;
	String description;
	String link;
	String imageLink;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	/** Null when the item has no link. */
	public Uri getLink() {
		return link == null ? null : Uri.parse(link);
	}

	/** Null when the item has no image enclosure. */
	public String getImageLink() {
		return imageLink;
	}
}
