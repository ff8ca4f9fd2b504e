/*
 * Callback that receives the feed items an RssLoaderTask loaded, or null.
 */
package it.evlalin.client.android.network;

import java.util.List;

import org.mcsoxford.rss.RSSItem;

public interface RssListener {
    public void onItemsLoaded(List<RSSItem> result);
}
