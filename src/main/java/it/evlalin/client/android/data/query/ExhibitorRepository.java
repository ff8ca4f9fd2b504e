package it.evlalin.client.android.data.query;

import android.content.Context;

import it.evlalin.client.android.data.entity.ContactInfo;
import it.evlalin.client.android.data.model.Exhibitor;
import it.evlalin.client.android.data.model.ExhibitorItem;
import it.evlalin.client.android.data.model2.Rating;
import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.store.RatingStore;
import it.evlalin.client.android.util.InstallationId;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Exhibitor lists and single exhibitors with the user's data on them.
 */
public class ExhibitorRepository {

	public static List<ExhibitorItem> query(int queryMode, String param, Context ctx) {
		// A null param is passed on as one null element, not as no params.
		return query(queryMode, new String[] { param }, ctx);
	}

	/**
	 * The exhibitors in name order, by mode: 1 by kind ("-1" = all), 3 by stand code, 5 by words in
	 * the name. The section key is 0 for names not starting with a letter, else 1-26 for A-Z.
	 */
	public static List<ExhibitorItem> query(int queryMode, String[] params, Context ctx) {
		// One placeholder per param, e.g. two stand codes give " IN (?, ?)".
		String in = " IN (" + String.join(", ", Collections.nCopies(params.length, "?")) + ")";
		// Modes other than 1, 3 and 5 give WHERE 0 and an empty list.
		String where = queryMode == 1 ? "kind" + in : queryMode == 3 ? "placeId" + in
				: queryMode == 5 ? "name LIKE '%' || ? || '%'" : "0";
		// Unlike EventDataLoader, an empty params array in mode 1 does not mean all; it gives IN
		// () and matches nothing.
		if (queryMode == 1 && Arrays.asList(params).contains("-1")) {
			where = "1";
			params = new String[0];
		}
		return Database.getInstance(ctx).query("SELECT name, kindName, id FROM exhibitors WHERE " + where
				+ " ORDER BY sortName COLLATE NOCASE", c -> {
			ExhibitorItem i = new ExhibitorItem();
			i.setName(c.getString(0));
			i.setKind(c.getString(1));
			i.setId(c.getString(2));
			// An empty name becomes a space and lands in section 0; lowercase letters share their
			// capital's section, e.g. "bakery" gives 2, while accented letters such as É give 0.
			char first = Character.toUpperCase(c.getString(0).isEmpty() ? ' ' : c.getString(0).charAt(0));
			i.setSectionKey(String.valueOf(first >= 'A' && first <= 'Z' ? first - 'A' + 1 : 0));
			return i;
		}, queryMode == 5 ? Arrays.copyOf(params, 1) : queryMode == 1 || queryMode == 3 ? params : new String[0]);
	}

	/**
	 * The exhibitor with its contact info, recipe, photo link ("null" or empty = none), the user's
	 * rating, notes and to-see state, whether it has events and whether cards were exchanged; null
	 * when unknown.
	 */
	public static Exhibitor getById(String id, Context ctx) {
		List<Exhibitor> l = Database.getInstance(ctx).query("SELECT id, name, description, shortDescription, kind,"
				+ " kindName, link, placeId, area, averageRating, numRatings, sortName, contactInfoStr, phone, email,"
				+ " fax, address, urlSite,"
				+ " (SELECT value FROM attributes WHERE objId = x.id AND name = 'recipe'),"
				+ " (SELECT rating FROM ratings WHERE contentKind = 1 AND contentId = x.id),"
				+ " EXISTS (SELECT 1 FROM event_organizers WHERE organizerId = x.id),"
				+ " EXISTS (SELECT 1 FROM tosee WHERE kind = 1 AND id = x.id),"
				+ " EXISTS (SELECT 1 FROM cards WHERE exhibitorId = x.id),"
				+ " EXISTS (SELECT 1 FROM vcards WHERE exhibitorId = x.id)"
				+ " FROM exhibitors x WHERE id = ?", c -> {
			Exhibitor e = new Exhibitor();
			e.setId(c.getString(0));
			e.setName(c.getString(1));
			e.setDescription(c.getString(2));
			e.setShortDescription(c.getString(3));
			e.setKind(c.getString(4));
			e.setKindName(c.getString(5));
			String link = c.getString(6);
			e.setLink(link);
			// link itself is kept as read; photoLink is set only when link is non-empty and not
			// the text "null".
			if (link != null && !link.isEmpty() && !link.equals("null"))
				e.setPhotoLink(link);
			e.setPlaceId(c.getString(7));
			e.setArea(c.getString(8));
			// e.g. "Hall 2\nB14"; through string concatenation a null area or placeId shows as
			// "null".
			e.setLocation(c.getString(8) + "\n" + c.getString(7));
			e.setAverageRating(c.getFloat(9));
			e.setNumRatings(c.getInt(10));
			e.setSortName(c.getString(11));
			e.setContactInfoStr(c.getString(12));
			ContactInfo ci = new ContactInfo();
			ci.setExhibitorId(c.getString(0));
			ci.setName(c.getString(1));
			ci.setPhone(c.getString(13));
			ci.setEmail(c.getString(14));
			ci.setFax(c.getString(15));
			ci.setAddress(c.getString(16));
			ci.setUrlSite(c.getString(17));
			e.setContactInfo(ci);
			e.setAddress(c.getString(16));
			e.setWebSite(c.getString(17));
			e.setRecipe(c.getString(18));
			e.setUserRating(c.getFloat(19));
			e.setHasEvents(c.getInt(20) != 0);
			e.setToSee(c.getInt(21) != 0);
			e.setVcardReceived(c.getInt(22) != 0);
			e.setVcardLeft(c.getInt(23) != 0);
			return e;
		}, id);
		if (l.isEmpty())
			return null;
		// Notes are loaded only once the exhibitor is found.
		l.get(0).setNotes(ContactStore.loadNotes(id, ctx));
		return l.get(0);
	}

	/**
	 * The one exhibitor at the stand; null when none or several are there.
	 */
	public static Exhibitor getExhibitorByStand(String stand, Context ctx) {
		List<String> ids = Database.getInstance(ctx).query("SELECT id FROM exhibitors WHERE placeId = ?",
				c -> c.getString(0), stand);
		// Several exhibitors at one stand give null, the same as none, so callers cannot tell the
		// two apart.
		return ids.size() == 1 ? getById(ids.get(0), ctx) : null;
	}

	/**
	 * Saves the user's rating of the exhibitor and sends it; called off the UI thread.
	 */
	public static void saveUserRating(String uniqueId, float rating, Context ctx) {
		Rating r = new Rating();
		// The user id is the installation id.
		r.setUserId(InstallationId.installationId);
		r.setContentId(uniqueId);
		// getById reads the user's rating back with this same kind.
		r.setContentKind(1);
		r.setRating(rating);
		r.setTime(System.currentTimeMillis());
		RatingStore.saveRating(r, ctx);
	}
}
