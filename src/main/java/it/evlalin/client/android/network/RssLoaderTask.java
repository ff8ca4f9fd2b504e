/*
 * Downloads and parses the RSS feed at feedUrl with RSSReader on a background thread. It then
 * passes the items to an RssListener on the main thread.
 */
package it.evlalin.client.android.network;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import org.mcsoxford.rss.RSSItem;
import org.mcsoxford.rss.RSSReader;
import org.mcsoxford.rss.RSSReaderException;

public class RssLoaderTask extends AsyncTask {

    Context context;
    String feedUrl;
    RssListener listener;
    
    public RssLoaderTask(Context context, String feedUrl, RssListener listener) {
        this.listener = listener;
        this.feedUrl = feedUrl;
        this.context = context;
    }
    
    
    /**
     * Ignores its arguments. It returns null when RSSReader throws RSSReaderException, and the
     * listener then receives that null.
     */
    protected List<RSSItem> loadFeed(Void... voids) {
	    RSSReader reader = new RSSReader();
	    List<RSSItem> ris = null;
	    try {
	    	ris= reader.load(feedUrl).getItems();
	    } catch (RSSReaderException e) {
		    e.printStackTrace();
	    }
	    return ris;
    }

    protected void deliverItems(List<RSSItem> result) {
        listener.onItemsLoaded(result);
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        return loadFeed((Void[]) params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        deliverItems((List<RSSItem>) result);
    }
    
}
