/*
 * Stand-in for the event-data server that ServerUrls names ("http://host:port/riot/it/" and
 * ".../riot/en/"). It holds the tables the updaters fetch (loaded from the bundled
 * assets/data/*.json so it starts consistent with the app), serves the version list and each table
 * list in full or since a time, stores the tracking events, business cards and ratings it
 * receives, and computes rating summaries from those ratings. Runs on 127.0.0.1, free port.
 */
package it.evlalin.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Event-data server on 127.0.0.1 over tables it holds per language ("it", "en"). */
public class EventDataServer {

	/** Table name (version list), path name, asset file (%s = language), key fields of a row. */
	static final String[][] TABLES = {
		{"EVENT_KIND", "eventKind", "eventKind_%s", "kindId"},
		{"EVENT", "event", "event_%s", "id"},
		{"EXHIBITOR_KIND", "exhibitorKind", "exhibitorKind_%s", "kindId"},
		{"EXHIBITOR", "exhibitor", "exhibitor_%s", "id"},
		{"BIO", "bio", "bio_%s", "id"},
		{"PLACE", "place", "place_%s", "key"},
		{"TOPIC_TAG", "topicTag", "topicTag_%s", "id"},
		{"TOPICTAG_OBJECT", "topicTagObject", "topicTagObject", "tagId,objId,objKind"},
		{"RATTRIBUTES", "riotAttribute", "attribute_%s", "objId,objKindId,name"},
		{"EVENT_PEOPLE", "eventPeople", "eventPeople", "eId,pId"},
		{"EVENT_ORGANIZER", "eventOrganizer", "eventOrganizer", "eId,oId"},
		{"CONTENT", "content", "content_%s", "id"}};

	/** One table: rows with the time each was last changed (0 for rows loaded from the assets). */
	static class Table {
		final String[] def;
		int version;
		final List<JSONObject> rows = new ArrayList<JSONObject>();
		final List<Long> changed = new ArrayList<Long>();

		Table(String[] def) {
			this.def = def;
		}
	}

	/** language -> path name -> table; language-neutral tables are one object in both. */
	final Map<String, Map<String, Table>> tables = new HashMap<String, Map<String, Table>>();
	final List<JSONObject> trackEvents = Collections.synchronizedList(new ArrayList<JSONObject>());
	final List<JSONObject> vcards = Collections.synchronizedList(new ArrayList<JSONObject>());
	final List<JSONObject> ratings = Collections.synchronizedList(new ArrayList<JSONObject>());
	long lastChange;
	HttpServer server;

	/** Loads every table from the asset folder (src/main/assets/data when run from the project). */
	public EventDataServer(File dataDir) throws IOException, JSONException {
		Map<String, Integer> versions = new HashMap<String, Integer>();
		JSONArray list = read(new File(dataDir, "version.json"));
		for (int i = 0; i < list.length(); i++) {
			versions.put(list.getJSONObject(i).getString("tableName"), list.getJSONObject(i).getInt("version"));
		}
		for (String lang : new String[] {"it", "en"}) {
			Map<String, Table> byName = new LinkedHashMap<String, Table>();
			for (String[] def : TABLES) {
				Table t = tables.isEmpty() || def[2].contains("%s") ? null : tables.get("it").get(def[1]);
				if (t == null) {
					t = new Table(def);
					t.version = versions.containsKey(def[0]) ? versions.get(def[0]) : 1;
					JSONArray rows = read(new File(dataDir, String.format(def[2], lang) + ".json"));
					for (int i = 0; i < rows.length(); i++) {
						t.rows.add(rows.getJSONObject(i));
						t.changed.add(0L);
					}
				}
				byName.put(def[1], t);
			}
			tables.put(lang, byName);
		}
	}

	public EventDataServer() throws IOException, JSONException {
		this(new File("src/main/assets/data"));
	}

	static JSONArray read(File f) throws IOException, JSONException {
		return new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getJSONArray("content");
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/riot/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** Base URL in ServerUrls' form, e.g. "http://127.0.0.1:40123/riot/it/". */
	public String baseUrl(String lang) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/riot/" + lang + "/";
	}

	Table table(String lang, String tableName) {
		for (Table t : tables.get(lang).values()) {
			if (t.def[0].equals(tableName)) return t;
		}
		throw new IllegalArgumentException(tableName);
	}

	/**
	 * Adds the row, or replaces the row with the same key fields, stamps it with the time of the
	 * change and raises the table's version by one.
	 */
	public synchronized void putItem(String lang, String tableName, JSONObject row) {
		Table t = table(lang, tableName);
		lastChange = Math.max(System.currentTimeMillis(), lastChange + 1);
		int at = -1;
		for (int i = 0; i < t.rows.size() && at < 0; i++) {
			boolean same = true;
			for (String key : t.def[3].split(",")) {
				same &= String.valueOf(t.rows.get(i).opt(key)).equals(String.valueOf(row.opt(key)));
			}
			if (same) at = i;
		}
		if (at >= 0) {
			t.rows.remove(at);
			t.changed.remove(at);
		}
		t.rows.add(row);
		t.changed.add(lastChange);
		t.version++;
	}

	public synchronized int version(String lang, String tableName) {
		return table(lang, tableName).version;
	}

	public List<JSONObject> trackEvents() {
		return trackEvents;
	}

	public List<JSONObject> vcards() {
		return vcards;
	}

	public List<JSONObject> ratings() {
		return ratings;
	}

	void handle(HttpExchange ex) throws IOException {
		int code = HttpURLConnection.HTTP_OK;
		String out;
		try {
			String[] p = ex.getRequestURI().getPath().split("/");
			// p: "", "riot", lang, name, ...
			boolean upload = !ex.getRequestMethod().equals("GET");
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			out = p.length < 5 || !tables.containsKey(p[2]) ? null
					: upload ? upload(p[2], p[3] + "/" + p[4], body) : get(p[2], p);
		} catch (JSONException | RuntimeException e) {
			out = null;
		}
		if (out == null) {
			code = HttpURLConnection.HTTP_NOT_FOUND;
			out = "{}";
		}
		byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	synchronized String get(String lang, String[] p) throws JSONException {
		if (p[3].equals("version") && p[4].equals("list")) {
			JSONArray arr = new JSONArray();
			for (Table t : tables.get(lang).values()) {
				if (!t.def[0].equals("CONTENT")) arr.put(new JSONObject().put("tableName", t.def[0]).put("version", t.version));
			}
			return new JSONObject().put("content", arr).toString();
		}
		if (p[3].equals("rating") && p[4].equals("summary") && p.length == 7) {
			return summary(Integer.parseInt(p[5]), p[6]).toString();
		}
		Table t = tables.get(lang).get(p[3]);
		if (t == null || !p[4].equals("list")) return null;
		// "<name>/list", "<name>/list/-1" and "place/list/all" give every row.
		long since = p.length > 5 && p[5].matches("-?\\d+") ? Long.parseLong(p[5]) : -1;
		JSONArray arr = new JSONArray();
		for (int i = 0; i < t.rows.size(); i++) {
			if (since < 0 || t.changed.get(i) > since) arr.put(t.rows.get(i));
		}
		return new JSONObject().put("content", arr).toString();
	}

	/** Stores a JSON object, or each object of its "content" array, and answers for the last. */
	String upload(String lang, String path, String body) throws JSONException {
		JSONObject in = new JSONObject(body);
		JSONArray items = in.optJSONArray("content");
		if (items == null) items = new JSONArray().put(in);
		JSONObject answer = new JSONObject().put("result", "ok");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (path.equals("track/add")) {
				trackEvents.add(item);
			} else if (path.equals("vcard/add")) {
				answer = card(lang, item.getString("exhibitorId"));
				if (answer == null) return null;
				vcards.add(item);
			} else if (path.equals("rating/add")) {
				ratings.add(item);
				answer = summary(item.getInt("contentKind"), item.getString("contentId"));
			} else {
				return null;
			}
		}
		return answer.toString();
	}

	/** The exhibitor's own business card, given back in exchange for the visitor's. */
	synchronized JSONObject card(String lang, String exhibitorId) throws JSONException {
		for (JSONObject e : table(lang, "EXHIBITOR").rows) {
			if (e.getString("id").equals(exhibitorId)) {
				JSONObject c = e.optJSONObject("contactInfo");
				JSONObject card = new JSONObject().put("exhibitorId", exhibitorId).put("name", e.getString("name"));
				for (String k : new String[] {"phone", "email", "fax", "urlSite"}) {
					card.put(k, c == null ? "" : c.optString(k));
				}
				card.put("address", c == null ? "" : c.optString("address") + ", " + c.optString("cap") + " "
						+ c.optString("city") + " (" + c.optString("prov") + ")");
				return card.put("additionalInfo", e.optString("shortDescription"));
			}
		}
		return null;
	}

	/** Average and count over the latest rating of each user for one content item. */
	JSONObject summary(int contentKind, String contentId) throws JSONException {
		Map<String, Double> byUser = new HashMap<String, Double>();
		synchronized (ratings) {
			for (JSONObject r : ratings) {
				if (r.getInt("contentKind") == contentKind && r.getString("contentId").equals(contentId)) {
					byUser.put(r.optString("userId"), r.getDouble("rating"));
				}
			}
		}
		double sum = 0;
		for (double v : byUser.values()) sum += v;
		return new JSONObject().put("average", byUser.isEmpty() ? 0 : sum / byUser.size()).put("count", byUser.size());
	}
}
