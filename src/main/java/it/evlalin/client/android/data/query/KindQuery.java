/*
 * Reads the exhibitor kinds from the local database in name order and puts an extra entry first,
 * so lists can offer every exhibitor ahead of the single kinds.
 */
package it.evlalin.client.android.data.query;

import android.content.Context;

import it.evlalin.client.android.data.model.ExhibitorKind;
import it.evlalin.client.android.db.Database;

import java.util.List;

/**
 * The exhibitor kinds.
 */
public class KindQuery {

	/**
	 * The kinds by name, after an entry with id "-1" for all exhibitors.
	 */
	public static List<ExhibitorKind> getKinds(Context ctx) {
		List<ExhibitorKind> kinds = Database.getInstance(ctx).query("SELECT kindId, name, info, description, logo"
				+ " FROM exhibitor_kinds ORDER BY name", c -> {
			ExhibitorKind k = new ExhibitorKind();
			k.setKindId(c.getString(0));
			k.setName(c.getString(1));
			k.setInfo(c.getString(2));
			k.setDescription(c.getString(3));
			k.setLogo(c.getString(4));
			return k;
		});
		ExhibitorKind all = new ExhibitorKind();
		// Only the id is set; name, info, description and logo stay null for this entry.
		all.setKindId("-1");
		kinds.add(0, all);
		return kinds;
	}
}
