// Stand-in for the android-rss library's RSSFeed: the items of a parsed feed.
package org.mcsoxford.rss;

import java.util.ArrayList;
import java.util.List;

/** A parsed feed. */
public class RSSFeed {
	final List<RSSItem> items = new ArrayList<RSSItem>();

	public List<RSSItem> getItems() {
		return items;
	}
}
