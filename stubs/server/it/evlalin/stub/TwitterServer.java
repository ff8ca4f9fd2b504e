/*
 * Stand-in for the Twitter API that twitter4j-core 2.2.6 calls: the search API
 * ("<searchBaseURL>search.json", answer {"results":[tweets]}) and the REST user timeline
 * ("<restBaseURL>statuses/user_timeline.json", answer [statuses]). It answers from the tweets posted
 * to it. Runs on 127.0.0.1, free port; point twitter4j at it with the system properties
 * twitter4j.searchBaseURL and twitter4j.restBaseURL = baseUrl().
 */
package it.evlalin.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Twitter search and user-timeline server on 127.0.0.1 over the tweets it holds. */
public class TwitterServer {

	/** One tweet: id, author's screen name and display name, text, creation time. */
	static class Tweet {
		long id;
		String screenName;
		String name;
		String text;
		long time;
	}

	final List<Tweet> tweets = new ArrayList<Tweet>();
	long lastId = 1000;
	HttpServer server;

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** Base URL for both twitter4j.searchBaseURL and twitter4j.restBaseURL. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Stores a tweet written now; ids grow with each tweet. Returns its id. */
	public synchronized long post(String screenName, String name, String text) {
		Tweet t = new Tweet();
		t.id = ++lastId;
		t.screenName = screenName;
		t.name = name;
		t.text = text;
		t.time = System.currentTimeMillis();
		tweets.add(t);
		return t.id;
	}

	void handle(HttpExchange ex) throws IOException {
		int code = HttpURLConnection.HTTP_OK;
		String out;
		try {
			Map<String, String> q = params(ex.getRequestURI().getRawQuery());
			String path = ex.getRequestURI().getPath();
			out = path.endsWith("/search.json") ? search(q)
					: path.endsWith("/statuses/user_timeline.json") ? timeline(q) : null;
		} catch (JSONException | RuntimeException e) {
			out = null;
		}
		if (out == null) {
			code = HttpURLConnection.HTTP_NOT_FOUND;
			out = "{\"error\":\"Not found\"}";
		}
		byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	static Map<String, String> params(String raw) {
		Map<String, String> m = new HashMap<String, String>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0) m.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return m;
	}

	static long num(Map<String, String> q, String key, long none) {
		return q.containsKey(key) ? Long.parseLong(q.get(key)) : none;
	}

	/**
	 * Newest first, the tweets passing the filter with since_id < id <= max_id, one page of
	 * the given size.
	 */
	synchronized List<Tweet> select(Map<String, String> q, String sizeKey, int size, java.util.function.Predicate<Tweet> filter) {
		long maxId = num(q, "max_id", Long.MAX_VALUE), sinceId = num(q, "since_id", 0);
		int count = (int) num(q, sizeKey, size), skip = ((int) num(q, "page", 1) - 1) * count;
		List<Tweet> out = new ArrayList<Tweet>();
		for (int i = tweets.size() - 1; i >= 0 && out.size() < count; i--) {
			Tweet t = tweets.get(i);
			if (t.id <= maxId && t.id > sinceId && filter.test(t) && skip-- <= 0) out.add(t);
		}
		return out;
	}

	static String date(String pattern, long time) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(time));
	}

	/** Tweets whose text holds every word of q (ignoring case), in the search API's shape. */
	String search(Map<String, String> q) throws JSONException {
		String[] words = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
		List<Tweet> found = select(q, "rpp", 15, t -> {
			for (String w : words) {
				// Each word only has to appear somewhere in the text, so "cat" also finds
				// "concat". The real search matches whole words and reads operators such as OR and
				// from:.
				if (!t.text.toLowerCase(Locale.ROOT).contains(w)) return false;
			}
			return true;
		});
		JSONArray results = new JSONArray();
		for (Tweet t : found) {
			// iso_language_code is always "en" and profile_image_url is always empty, unlike the
			// real search, which fills both for each tweet.
			results.put(new JSONObject().put("id", t.id).put("id_str", String.valueOf(t.id)).put("text", t.text)
					.put("from_user", t.screenName).put("from_user_name", t.name)
					.put("from_user_id", userId(t.screenName)).put("iso_language_code", "en").put("source", "web")
					.put("profile_image_url", "").put("created_at", date("EEE, dd MMM yyyy HH:mm:ss Z", t.time)));
		}
		long maxId = found.isEmpty() ? num(q, "max_id", -1) : found.get(0).id;
		return new JSONObject().put("results", results).put("max_id", maxId).put("since_id", num(q, "since_id", 0))
				.put("query", q.getOrDefault("q", "")).put("results_per_page", num(q, "rpp", 15))
				.put("page", num(q, "page", 1)).put("completed_in", 0.001).toString();
	}

	/** Statuses written by screen_name (with or without "@"), in the REST API's shape. */
	String timeline(Map<String, String> q) throws JSONException {
		String user = q.getOrDefault("screen_name", "").replaceFirst("^@", "");
		JSONArray out = new JSONArray();
		for (Tweet t : select(q, "count", 20, t -> t.screenName.equalsIgnoreCase(user))) {
			String created = date("EEE MMM dd HH:mm:ss Z yyyy", t.time);
			out.put(new JSONObject().put("id", t.id).put("text", t.text).put("source", "web").put("created_at", created)
					.put("truncated", false).put("favorited", false).put("retweet_count", 0)
					.put("user", new JSONObject().put("id", userId(t.screenName)).put("screen_name", t.screenName)
							.put("name", t.name).put("created_at", created)));
		}
		return out.toString();
	}

	static long userId(String screenName) {
		// User ids are derived from the screen name's hash rather than taken from real account
		// ids.
		return Math.abs((long) screenName.toLowerCase(Locale.ROOT).hashCode());
	}
}
