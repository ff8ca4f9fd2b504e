/*
 * Static lookup that returns the content items of one kind straight from the Database singleton
 * for the given Context.
 */
package it.evlalin.client.android.data.query;

import android.content.Context;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.ContentItem;

import java.util.List;

public class ListQuery {
	
	public static List<ContentItem> getItems(int kind, Context context) {
		return Database.getInstance(context).queryItems(kind);
	}

}
