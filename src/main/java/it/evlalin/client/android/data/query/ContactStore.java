package it.evlalin.client.android.data.query;

import android.content.Context;

import it.evlalin.client.android.data.agenda.AgendaEntry;
import it.evlalin.client.android.data.agenda.ToSeeItem;
import it.evlalin.client.android.data.entity.ContactInfo;
import it.evlalin.client.android.data.notes.Attachment;
import it.evlalin.client.android.db.Database;

import java.util.List;

/**
 * The user's agenda: events in the agenda, to-see bookmarks (0 event, 1 exhibitor), notes and the
 * business cards received from exhibitors.
 */
public class ContactStore {

	/**
	 * State 0 takes the event out of the agenda (and its to-see bookmark), any other puts it in.
	 */
	public static void saveEntry(AgendaEntry entry, Context ctx) {
		Database db = Database.getInstance(ctx);
		// State 0 is written to the agenda too rather than dropping the row; EventDataLoader mode
		// 20 lists only rows with state <> 0.
		db.put("agenda", Database.values("id", entry.getId(), "state", entry.getState()));
		// Only the event bookmark (kind 0) goes; an exhibitor bookmark with the same id stays.
		if (entry.getState() == 0)
			db.delete("tosee", "kind = 0 AND id = ?", entry.getId());
	}

	/**
	 * Bookmarks the item; an event bookmark also puts the event in the agenda.
	 */
	public static void save(ToSeeItem item, Context ctx) {
		Database db = Database.getInstance(ctx);
		db.put("tosee", Database.values("kind", item.getKind(), "id", item.getId(), "name", item.getName(),
				"checked", item.isChecked()));
		// State 1 makes the event show in EventDataLoader mode 20.
		if (item.getKind() == 0)
			db.put("agenda", Database.values("id", item.getId(), "state", 1));
	}

	/**
	 * Writes the same columns as save but leaves the agenda untouched, for changing name or
	 * checked only.
	 */
	public static void updateToSee(ToSeeItem item, Context ctx) {
		Database.getInstance(ctx).put("tosee", Database.values("kind", item.getKind(), "id", item.getId(),
				"name", item.getName(), "checked", item.isChecked()));
	}

	/**
	 * Removes the bookmark; an event also leaves the agenda.
	 */
	public static void delete(ToSeeItem item, Context ctx) {
		// Only events touch the agenda; an exhibitor bookmark just loses its tosee row.
		if (item.getKind() == 0) {
			AgendaEntry entry = new AgendaEntry();
			entry.setId(item.getId());
			saveEntry(entry, ctx);
		}
		// Matching on kind and id keeps an event and an exhibitor with the same id as separate
		// bookmarks.
		Database.getInstance(ctx).delete("tosee", "kind = ? AND id = ?", String.valueOf(item.getKind()), item.getId());
	}

	/**
	 * The bookmarks of one kind (0 events, 1 exhibitors; any other value gives both), by name.
	 */
	public static List<ToSeeItem> loadToSee(Context ctx, int filterMode) {
		// The argument array must match the placeholder: one value with the WHERE, none without.
		boolean one = filterMode == 0 || filterMode == 1;
		// ORDER BY name uses SQLite's default binary collation, so uppercase names sort before
		// lowercase ones.
		return Database.getInstance(ctx).query("SELECT kind, id, name, checked FROM tosee"
				+ (one ? " WHERE kind = ?" : "") + " ORDER BY name", c -> {
			ToSeeItem t = new ToSeeItem(c.getInt(0), c.getString(1), c.getString(2));
			// Any nonzero stored value reads as checked.
			t.setChecked(c.getInt(3) != 0);
			return t;
		}, one ? new String[] { String.valueOf(filterMode) } : new String[0]);
	}

	public static void saveNote(Attachment note, Context ctx) {
		// Every field is written as given, so a note without a photo keeps a null imagePath.
		Database.getInstance(ctx).put("notes", Database.values("type", note.getType(), "contentId",
				note.getContentId(), "contentTitle", note.getContentTitle(), "text", note.getText(),
				"imagePath", note.getImagePath(), "time", note.getTime()));
	}

	/**
	 * The notes on one event or exhibitor (all notes when contentId is null), newest first.
	 */
	public static List<Attachment> loadNotes(String contentId, Context ctx) {
		// Only contentId is matched, not type.
		return Database.getInstance(ctx).query("SELECT type, contentId, contentTitle, text, imagePath, time FROM notes"
				+ (contentId != null ? " WHERE contentId = ?" : "") + " ORDER BY time DESC", c -> {
			Attachment a = new Attachment();
			a.setType(c.getInt(0));
			a.setContentId(c.getString(1));
			a.setContentTitle(c.getString(2));
			a.setText(c.getString(3));
			a.setImagePath(c.getString(4));
			a.setTime(c.getLong(5));
			return a;
		}, contentId != null ? new String[] { contentId } : new String[0]);
	}

	/**
	 * Keeps a business card received from an exhibitor.
	 */
	public static void saveContact(ContactInfo card, Context ctx) {
		// Stored under card.getId(); getContacts reads that column back through setExhibitorId,
		// and delete matches on getId.
		Database.getInstance(ctx).put("cards", Database.values("exhibitorId", card.getId(), "name", card.getName(),
				"phone", card.getPhone(), "email", card.getEmail(), "fax", card.getFax(), "address", card.getAddress(),
				"urlSite", card.getWebSite(), "additionalInfo", card.getAdditionalInfo()));
	}

	/**
	 * The received business cards, by name.
	 */
	public static List<ContactInfo> getContacts(Context ctx) {
		return Database.getInstance(ctx).query("SELECT exhibitorId, name, phone, email, fax, address, urlSite,"
				+ " additionalInfo FROM cards ORDER BY name", c -> {
			ContactInfo i = new ContactInfo();
			i.setExhibitorId(c.getString(0));
			i.setName(c.getString(1));
			i.setPhone(c.getString(2));
			i.setEmail(c.getString(3));
			i.setFax(c.getString(4));
			i.setAddress(c.getString(5));
			i.setUrlSite(c.getString(6));
			i.setAdditionalInfo(c.getString(7));
			return i;
		});
	}

	public static void delete(ContactInfo card, Context ctx) {
		// Removes every card stored under that exhibitor id.
		Database.getInstance(ctx).delete("cards", "exhibitorId = ?", card.getId());
	}
}
