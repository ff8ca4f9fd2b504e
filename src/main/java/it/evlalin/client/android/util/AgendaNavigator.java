package it.evlalin.client.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's screens by class name, with the extras each screen reads. Detail screens get
 * the id of what they show, the source tag, "upButton" and the caller as "fromClassName".
 */
public class AgendaNavigator {
	/**
	 * Screens are started by class name, so renaming an activity class breaks these strings
	 * without any compile error.
	 */
	static final String ACTIVITY = "it.evlalin.client.android.activity.";
	/** The event detail reads its event id from this extra. */
	public static final String EVENT_ID = "objId";

	/**
	 * Every detail intent carries upButton = true and the caller's class name as "fromClassName".
	 */
	static Intent detail(Context ctx, String className, String idKey, String id, String source, String fromClassName) {
		return new Intent().setClassName(ctx, className).putExtra(idKey, id).putExtra("source", source)
				.putExtra("upButton", true).putExtra("fromClassName", fromClassName);
	}

	static Intent event(Context ctx, String id, String source, String fromClassName) {
		return detail(ctx, ACTIVITY + "RiotEventDetailActivity", EVENT_ID, id, source, fromClassName);
	}

	/** The exhibitor detail loads an exhibitor by id only from "fromRemainder_id". */
	static Intent exhibitor(Context ctx, String id, String source, String fromClassName) {
		// Uses the same common extras as the event detail, but the id goes under
		// "fromRemainder_id".
		return detail(ctx, ACTIVITY + "ExhibitorDetailActivity", "fromRemainder_id", id, source, fromClassName);
	}

	static Intent web(Context ctx, String assetUrl, String remoteUrl, String title) {
		return new Intent().setClassName(ctx, ACTIVITY + "WebClientActivity").putExtra("toOpen", assetUrl)
				.putExtra("toOpenRemote", remoteUrl).putExtra("title", title);
	}

	public static void openEvent(String id, Context ctx, String source, String callerClass) {
		ctx.startActivity(event(ctx, id, source, callerClass));
	}

	public static void openExhibitor(String id, Context ctx, String source, String callerClass) {
		ctx.startActivity(exhibitor(ctx, id, source, callerClass));
	}

	public static void openEventRelated(String id, Activity a, String source, String fromClassRelated, String key, String value, int flags) {
		// key/value is put after the common extras, so passing one of their names replaces that
		// extra.
		a.startActivity(event(a, id, source, fromClassRelated).putExtra(key, value).addFlags(flags));
	}

	public static void openExhibitorRelated(String id, Activity a, String source, String fromClassRelated, String key, String value, int flags) {
		a.startActivity(exhibitor(a, id, source, fromClassRelated).putExtra(key, value).addFlags(flags));
	}

	public static void openEventDetail(String id, Activity a, String fromClassName, String className, String key, String value, int flags) {
		// className chooses the screen, which still gets its id under "objId"; source is null
		// here.
		a.startActivity(detail(a, className, EVENT_ID, id, null, fromClassName).putExtra(key, value).addFlags(flags));
	}

	public static void openUrl(Context ctx, String url, String title) {
		// The url goes as the asset page ("toOpen") with no remote URL.
		ctx.startActivity(web(ctx, url, null, title));
	}

	public static void openWebPage(Context ctx, String url, String title) {
		ctx.startActivity(web(ctx, url, null, title));
	}

	/** The remote page is shown when online, the bundled asset page otherwise. */
	public static void openWebPage(Context ctx, String remoteUrl, String assetUrl, String title, String source) {
		ctx.startActivity(web(ctx, assetUrl, remoteUrl, title));
	}

	/** InfoActivity passes the page's remote URL second and its asset URL fourth. */
	public static void openInfoPage(Context ctx, String remoteUrl, String title, String assetUrl, String callerClass) {
		// The parameter order differs from openWebPage: remote URL second, asset URL fourth.
		ctx.startActivity(web(ctx, assetUrl, remoteUrl, title).putExtra("upButton", true).putExtra("fromClassName", callerClass));
	}

	/** Each value is put as its own type: Boolean, Integer, int[] or String. */
	public static void openActivity(Activity a, String className, String[] keys, Object[] values) {
		Intent intent = new Intent().setClassName(a, className);
		// keys and values must be at least as long as keys. Any value that is not Boolean, Integer
		// or int[] is cast to String; other types throw ClassCastException, and null goes in as a
		// null String.
		for (int i = 0; i < keys.length; i++) {
			if (values[i] instanceof Boolean)
				intent.putExtra(keys[i], (Boolean) values[i]);
			else if (values[i] instanceof Integer)
				intent.putExtra(keys[i], (Integer) values[i]);
			else if (values[i] instanceof int[])
				intent.putExtra(keys[i], (int[]) values[i]);
			else
				intent.putExtra(keys[i], (String) values[i]);
		}
		a.startActivity(intent);
	}

	/** Opens the list of the places inside a container; the group is the container's key. */
	public static void navigate(String group, Context ctx, String source, String callerClass) {
		// group must be a decimal integer; parseInt throws NumberFormatException otherwise.
		ctx.startActivity(new Intent().setClassName(ctx, ACTIVITY + "PlaceContainerListActivity")
				.putExtra("item", Integer.parseInt(group)).putExtra("upButton", true).putExtra("fromClassName", callerClass));
	}

	/** Back to the screen named, reusing it when it is below this one, and closes this screen. */
	public static void navigateUp(Activity a, String className) {
		// CLEAR_TOP closes the screens above the target when it is already in the task. SINGLE_TOP
		// then reuses that instance instead of creating a new one.
		a.startActivity(new Intent().setClassName(a, className)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		a.finish();
	}

	public static void navigateToRoot(Activity a, String className) {
		// The same as navigateUp.
		navigateUp(a, className);
	}
}
