/*
 * Loads one page of content items from PageRepository on a background thread and hands them to a
 * PageLoadListener. The kind and afterId fixed at construction choose the page, and execute
 * arguments are ignored.
 */
package it.evlalin.client.android.network;

import android.content.Context;
import android.os.AsyncTask;

import it.evlalin.client.android.data.model.ContentItem;
import it.evlalin.client.android.data.sync.PageRepository;

import java.util.List;

public class PageLoaderTask extends AsyncTask {

	PageLoadListener listener;
	long afterId;
	int kind;
	Context context;
	
	public PageLoaderTask(int kind, long afterId, PageLoadListener listener, Context context) {
		this.afterId = afterId;
		this.kind = kind;
		this.listener = listener;
		this.context = context;
	}
	
	
	/**
	 * The lang arguments are ignored; only kind and afterId select the page.
	 */
	protected List<ContentItem> loadPages(String... lang) {
		PageRepository repository = new PageRepository(this.context);
		return repository.getPages(this.kind, this.afterId);
	}

	protected void deliverPages(List<ContentItem> result) {
		listener.onPagesLoaded(result);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadPages();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread, so the listener is called there with whatever the repository
		// returned.
		deliverPages((List<ContentItem>) result);
	}
	
}
