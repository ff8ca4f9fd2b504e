/*
 * Callback that receives the content items a PageLoaderTask loaded.
 */
package it.evlalin.client.android.network;

import it.evlalin.client.android.data.model.ContentItem;

import java.util.List;

public interface PageLoadListener {
	public void onPagesLoaded(List<ContentItem> result);	
}
