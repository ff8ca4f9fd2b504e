/*
 * Wraps one SQLite file through SQLiteOpenHelper, with a single shared helper per application
 * context. Every definition in TABLES is created on first open. Each save goes through putAll,
 * which maps a list of model objects to ContentValues with values() and inserts them in one
 * transaction with replace-on-conflict. Reads go through query, which maps each cursor row with a
 * function and closes the cursor. The clear methods delete every row of a table, so a full refresh
 * is a clear followed by a save.
 */
package it.evlalin.client.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.evlalin.client.android.data.entity.ContactInfo;
import it.evlalin.client.android.data.model.Bio;
import it.evlalin.client.android.data.model.ContentDetail;
import it.evlalin.client.android.data.model.ContentItem;
import it.evlalin.client.android.data.model.EventOrganizer;
import it.evlalin.client.android.data.model.EventPeople;
import it.evlalin.client.android.data.model.Exhibitor;
import it.evlalin.client.android.data.model.ExhibitorKind;
import it.evlalin.client.android.data.model.Guide;
import it.evlalin.client.android.data.model.MapItem;
import it.evlalin.client.android.data.model.RiotEvent;
import it.evlalin.client.android.data.model.VenueInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The app's one SQLite database: the tables the updaters fill from the bundled data or the server,
 * and the user's own data (agenda, to-see items, notes, cards, ratings) with the queued uploads.
 * Saves replace rows with the same key, so an incremental save updates rows in place.
 */
public class Database extends SQLiteOpenHelper {

	/**
	 * The shared helper; getInstance replaces it when it is asked with a different application
	 * context.
	 */
	private static Database instance;
	/**
	 * Compared against the caller's application context in getInstance.
	 */
	private final Context appContext;

	/**
	 * Each entry is a table name followed by its column list, the text that onCreate puts after
	 * CREATE TABLE. Primary keys decide which rows a save replaces. attributes has no key, so
	 * saving the same rows twice stores them twice until clearAttributes runs.
	 */
	private static final String[] TABLES = {
		"versions (tableName TEXT PRIMARY KEY, version INTEGER, since INTEGER)",
		"events (id TEXT PRIMARY KEY, title TEXT, description TEXT, kind TEXT, kindName TEXT, room TEXT,"
			+ " startMillis INTEGER, endMillis INTEGER)",
		"event_kinds (kindId TEXT PRIMARY KEY, name TEXT)",
		"exhibitors (id TEXT PRIMARY KEY, name TEXT, description TEXT, shortDescription TEXT, kind TEXT,"
			+ " kindName TEXT, link TEXT, placeId TEXT, area TEXT, averageRating REAL, numRatings INTEGER,"
			+ " sortName TEXT, contactInfoStr TEXT, phone TEXT, email TEXT, fax TEXT, address TEXT, urlSite TEXT)",
		"exhibitor_kinds (kindId TEXT PRIMARY KEY, name TEXT, info TEXT, description TEXT, logo TEXT)",
		"bios (_id INTEGER PRIMARY KEY, id TEXT UNIQUE, name TEXT, surname TEXT, description TEXT,"
			+ " kindId TEXT, kindName TEXT, TOORDER TEXT, image TEXT)",
		"places (key INTEGER PRIMARY KEY, kind TEXT, id TEXT, name TEXT, code TEXT, grp TEXT, level INTEGER,"
			+ " parent INTEGER, l INTEGER, t INTEGER, r INTEGER, b INTEGER, path TEXT)",
		"attributes (objId TEXT, objKindId INTEGER, name TEXT, value TEXT)",
		"tags (id TEXT PRIMARY KEY, name TEXT, groupName TEXT, priority INTEGER)",
		"tag_objects (tagId TEXT, objId TEXT, objKind INTEGER, PRIMARY KEY (tagId, objId, objKind))",
		"event_people (eventId TEXT, personId TEXT, personName TEXT, PRIMARY KEY (eventId, personId))",
		"event_organizers (eventId TEXT, organizerId TEXT, organizerName TEXT, PRIMARY KEY (eventId, organizerId))",
		"content (id INTEGER PRIMARY KEY, title TEXT, shortDescription TEXT, date INTEGER, url TEXT, kind INTEGER)",
		"agenda (id TEXT PRIMARY KEY, state INTEGER)",
		"tosee (kind INTEGER, id TEXT, name TEXT, checked INTEGER, PRIMARY KEY (kind, id))",
		"notes (_id INTEGER PRIMARY KEY, type INTEGER, contentId TEXT, contentTitle TEXT, text TEXT,"
			+ " imagePath TEXT, time INTEGER)",
		"cards (exhibitorId TEXT PRIMARY KEY, name TEXT, phone TEXT, email TEXT, fax TEXT, address TEXT,"
			+ " urlSite TEXT, additionalInfo TEXT)",
		"vcards (_id INTEGER PRIMARY KEY, exhibitorId TEXT, body TEXT, sent INTEGER)",
		"ratings (contentKind INTEGER, contentId TEXT, rating REAL, body TEXT, sent INTEGER,"
			+ " PRIMARY KEY (contentKind, contentId))",
		"tracking (_id INTEGER PRIMARY KEY, body TEXT)"
	};

	private Database(Context appContext) {
		// Database file name and schema version 1; SQLiteOpenHelper calls onCreate when the
		// database is first created.
		super(appContext, "eventguide.db", null, 1);
		this.appContext = appContext;
	}

	/**
	 * One instance per application.
	 */
	public static synchronized Database getInstance(Context context) {
		// Using the application context means the helper never holds an activity, and callers in
		// one process pass the same object to the check below.
		Context app = context.getApplicationContext();
		if (instance == null || instance.appContext != app)
			instance = new Database(app);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs once, on first open, and creates every table in TABLES.
		for (String t : TABLES)
			db.execSQL("CREATE TABLE " + t);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * ContentValues from name/value pairs; booleans are stored as 1/0.
	 */
	public static ContentValues values(Object... pairs) {
		ContentValues v = new ContentValues();
		// Pairs must alternate a String name and a value. An odd count throws
		// ArrayIndexOutOfBoundsException on the last name, and a non-String name throws
		// ClassCastException. Example: values("id", 5, "sent", true, "rating", 4.5f) gives id 5 as
		// a long, sent 1 and rating 4.5 as a double.
		for (int i = 0; i < pairs.length; i += 2) {
			String k = (String) pairs[i];
			Object o = pairs[i + 1];
			// A null value becomes SQL NULL, so the column is written as empty rather than left
			// out.
			if (o == null)
				v.putNull(k);
			else if (o instanceof Boolean)
				v.put(k, ((Boolean) o) ? 1 : 0);
			else if (o instanceof Integer || o instanceof Long)
				v.put(k, ((Number) o).longValue());
			else if (o instanceof Number)
				v.put(k, ((Number) o).doubleValue());
			else
				v.put(k, o.toString());
		}
		return v;
	}

	/**
	 * Inserts the row, replacing one with the same key.
	 */
	public void put(String table, ContentValues row) {
		// With CONFLICT_REPLACE, SQLite deletes any row that clashes on a primary key or UNIQUE
		// column and inserts the new one. Columns missing from row therefore become NULL instead
		// of keeping their old values.
		getWritableDatabase().insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Maps and writes every item. An exception from the mapping or an insert skips
	 * setTransactionSuccessful, so endTransaction rolls back the whole batch and none of the list
	 * is saved.
	 */
	private <T> void putAll(String table, List<T> items, Function<T, ContentValues> row) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (T item : items)
				db.insertWithOnConflict(table, null, row.apply(item), SQLiteDatabase.CONFLICT_REPLACE);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void delete(String table, String where, String... args) {
		getWritableDatabase().delete(table, where, args);
	}

	/**
	 * Runs the query (values as ? arguments) and maps every row.
	 */
	public <T> List<T> query(String sql, Function<Cursor, T> row, String... args) {
		List<T> list = new ArrayList<T>();
		// args are bound in order to the ? placeholders as text. The cursor is closed in finally
		// even when the mapping throws.
		Cursor c = getReadableDatabase().rawQuery(sql, args);
		try {
			while (c.moveToNext())
				list.add(row.apply(c));
		} finally {
			c.close();
		}
		return list;
	}

	// versions

	public ContentDetail findDetail(String tableName) {
		// At most one row matches, since tableName is the primary key; null means no row for that
		// table is stored.
		List<ContentDetail> l = query("SELECT tableName, version, since FROM versions WHERE tableName = ?", c -> {
			ContentDetail d = new ContentDetail();
			d.setTableName(c.getString(0));
			d.setVersion(c.getInt(1));
			d.setSince(c.getLong(2));
			return d;
		}, tableName);
		return l.isEmpty() ? null : l.get(0);
	}

	/**
	 * True when the table is stored at this version.
	 */
	public boolean containsDetail(ContentDetail detail) {
		ContentDetail d = findDetail(detail.getTableName());
		// False both when the table has no stored row and when its version differs, so a table
		// missing locally counts as changed.
		return d != null && d.getVersion() == detail.getVersion();
	}

	public void clearContentDetails() {
		delete("versions", null);
	}

	public void saveContentDetails(List<ContentDetail> list) {
		putAll("versions", list, d -> values("tableName", d.getTableName(), "version", d.getVersion(),
				"since", d.getSince()));
	}

	// content items

	/**
	 * Items of one kind, newest (highest id) first.
	 */
	public List<ContentItem> queryItems(int kind) {
		// The kind is bound as text. SQLite applies the INTEGER affinity of the kind column to it
		// when comparing, so "1" matches rows stored with 1.
		return query("SELECT id, title, shortDescription, date, url, kind FROM content WHERE kind = ? ORDER BY id DESC", c -> {
			ContentItem i = new ContentItem();
			i.setId(c.getLong(0));
			i.setTitle(c.getString(1));
			i.setShortDescription(c.getString(2));
			i.setDate(c.getLong(3));
			i.setUrl(c.getString(4));
			i.setKind(c.getInt(5));
			return i;
		}, String.valueOf(kind));
	}

	public void saveItems(List<ContentItem> list) {
		putAll("content", list, i -> values("id", i.getId(), "title", i.getTitle(), "shortDescription",
				i.getShortDescription(), "date", i.getDate(), "url", i.getUrl(), "kind", i.getKind()));
	}

	// tables of the updaters; the boolean (incremental save) needs no different handling

	public void clearBios() {
		delete("bios", null);
	}

	public void saveBios(List<Bio> list, boolean incremental) {
		// bios keys rows on _id, which is not set here, and keeps id UNIQUE. A saved bio whose id
		// is already stored replaces that row, and the new row gets a new _id.
		putAll("bios", list, b -> values("id", b.getId(), "name", b.getName(), "surname", b.getSurname(),
				"description", b.getDescription(), "kindId", b.getKindId(), "kindName", b.getKindName(),
				"TOORDER", b.getSortKey(), "image", b.getImage()));
	}

	public void clearOrganizers() {
		delete("event_organizers", null);
	}

	public void saveOrganizers(List<EventOrganizer> list, boolean incremental) {
		putAll("event_organizers", list, o -> values("eventId", o.getEventId(), "organizerId", o.getOrganizerId(),
				"organizerName", o.getOrganizerName()));
	}

	public void clearPeople() {
		delete("event_people", null);
	}

	public void savePeople(List<EventPeople> list, boolean incremental) {
		putAll("event_people", list, p -> values("eventId", p.getEventId(), "personId", p.getPersonId(),
				"personName", p.getPersonName()));
	}

	public void clearExhibitors() {
		delete("exhibitors", null);
	}

	public void saveExhibitors(List<Exhibitor> list, boolean incremental) {
		putAll("exhibitors", list, e -> {
			ContactInfo ci = e.getContactInfo();
			// The exhibitor's category fills the kind column, and getNRates fills numRatings.
			ContentValues v = values("id", e.getId(), "name", e.getName(), "description", e.getDescription(),
					"shortDescription", e.getShortDescription(), "kind", e.getCategory(), "kindName", e.getKindName(),
					"link", e.getLink(), "placeId", e.getPlaceId(), "area", e.getArea(), "averageRating", e.getRating(),
					"numRatings", e.getNRates(), "sortName", e.getSortName(), "contactInfoStr", e.getContact());
			// Without contact info the five contact columns are left out, so a replaced row ends
			// up with them NULL.
			if (ci != null)
				v.putAll(values("phone", ci.getPhone(), "email", ci.getEmail(), "fax", ci.getFax(),
						"address", ci.getAddress(), "urlSite", ci.getWebSite()));
			return v;
		});
	}

	public void clearKinds() {
		delete("exhibitor_kinds", null);
	}

	public void saveKinds(List<ExhibitorKind> list) {
		putAll("exhibitor_kinds", list, k -> values("kindId", k.getId(), "name", k.getName(), "info", k.getInfo(),
				"description", k.getDescription(), "logo", k.getLogo()));
	}

	public void clearPlaces() {
		delete("places", null);
	}

	public void savePlaces(List<MapItem> list) {
		// The place's path string is stored as is in path; queryPlaces hands it back through
		// setShape.
		putAll("places", list, p -> values("key", p.getKey(), "kind", p.getKind(), "id", p.getId(),
				"name", p.getName(), "code", p.getCode(), "grp", p.getGroup(), "level", p.getLevel(),
				"parent", p.getParentId(), "l", p.getLeft(), "t", p.getTop(), "r", p.getRight(), "b", p.getBottom(),
				"path", p.getPathData()));
	}

	/**
	 * Places read back with their polygon built from the stored path.
	 */
	public List<MapItem> queryPlaces(String where, String... args) {
		// where is placed into the SQL text after WHERE, so it must be a non-empty condition, and
		// its ? placeholders take args. Rows come back in key order.
		return query("SELECT key, kind, id, name, code, grp, level, parent, l, t, r, b, path FROM places WHERE "
				+ where + " ORDER BY key", c -> {
			MapItem p = new MapItem();
			p.setKey(c.getInt(0));
			p.setKind(c.getString(1));
			p.setId(c.getString(2));
			p.setName(c.getString(3));
			p.setCode(c.getString(4));
			p.setGroup(c.getString(5));
			p.setLevel(c.getInt(6));
			p.setParentId(c.getInt(7));
			p.setLeft(c.getInt(8));
			p.setTop(c.getInt(9));
			p.setRight(c.getInt(10));
			p.setBottom(c.getInt(11));
			p.setShape(c.getString(12));
			return p;
		}, args);
	}

	public void clearAttributes() {
		delete("attributes", null);
	}

	public void saveAttributes(List<Guide> list) {
		// Guide fields are reused here: code holds the object id, level the object kind, title the
		// attribute name and description its value.
		putAll("attributes", list, a -> values("objId", a.getCode(), "objKindId", a.getLevel(), "name", a.getTitle(),
				"value", a.getDescription()));
	}

	public void clearEvents() {
		delete("events", null);
	}

	/**
	 * Events as EventUpdater reads them: the room id in location.
	 */
	public void saveEvents(List<RiotEvent> list, boolean incremental) {
		putAll("events", list, e -> values("id", e.getId(), "title", e.getTitle(), "description", e.getDescription(),
				"kind", e.getKind(), "kindName", e.getKindName(), "room", e.getLocation(),
				"startMillis", e.getStartMillis(), "endMillis", e.getEndMillis()));
	}

	public void clearEventKinds() {
		delete("event_kinds", null);
	}

	/**
	 * Event kinds carried in VenueInfo: name = kind id, address = label.
	 */
	public void saveEventKinds(List<VenueInfo> list) {
		putAll("event_kinds", list, k -> values("kindId", k.getName(), "name", k.getAddress()));
	}

	public void clearTags() {
		delete("tags", null);
	}

	/**
	 * Tags carried in Guide: code = id, title = name, description = group name, level = priority.
	 */
	public void saveTags(List<Guide> list) {
		putAll("tags", list, t -> values("id", t.getCode(), "name", t.getTitle(), "groupName", t.getDescription(),
				"priority", t.getLevel()));
	}

	public void clearTagObjects() {
		delete("tag_objects", null);
	}

	/**
	 * Tag links carried in Guide: code = tag id, title = object id, level = object kind.
	 */
	public void saveTagObjects(List<Guide> list, boolean incremental) {
		// Every column is part of the key, so an incremental save of a link that is already stored
		// just rewrites the same row.
		putAll("tag_objects", list, t -> values("tagId", t.getCode(), "objId", t.getTitle(), "objKind", t.getLevel()));
	}
}
