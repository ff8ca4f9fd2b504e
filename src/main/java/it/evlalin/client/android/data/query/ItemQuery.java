/*
 * Static helpers that find, test for and store a single content detail through the Database
 * singleton got from the passed Context; nothing is kept between calls.
 */
package it.evlalin.client.android.data.query;

import android.content.Context;

import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.data.model.ContentDetail;

import java.util.Collections;

public class ItemQuery {
		
	public static ContentDetail findItem(String id, Context context) {
		return Database.getInstance(context).findDetail(id);
	}

	public static boolean containsItem(ContentDetail detail, Context context) {
		return Database.getInstance(context).containsDetail(detail);
	}

	/**
	 * Stores the detail in place of the saved one of its table.
	 */
	public static void saveItem(ContentDetail detail, Context context) {
		// Wraps the detail in a one-element immutable list so the batch save method can be reused
		// for a single item.
		Database.getInstance(context).saveContentDetails(Collections.singletonList(detail));
	}

}
