/*
 * Drives the event screens through Robolectric as a user would: each test starts an activity,
 * clicks views or list rows, and replays the intent the activity recorded into the next screen. It
 * then checks what is shown, what is stored locally and what the local event-data server received.
 * Before each test, setup starts that server, points the app's server URLs at it, makes AsyncTask
 * work run inline on the calling thread and loads the bundled data; teardown stops the server. The
 * helpers start, follow, names and click combine into those walks, and currentPage finds the pager
 * page actually on screen.
 */
package it.evlalin.client.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.NoteAdapter;
import it.evlalin.client.android.data.notes.Attachment;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.data.query.EventDataLoader;
import it.evlalin.client.android.data.sync.UpdaterManager;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.util.AgendaNavigator;
import it.evlalin.client.android.util.ImageStorage;
import it.evlalin.stub.EventDataServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The event screens as a user reaches them, over the bundled data and the event-data server.
 */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

	/**
	 * A fresh server per test, so the track events and ratings it records start empty in each
	 * test.
	 */
	EventDataServer server;
	/**
	 * The Robolectric application, used to read stores and system services outside any activity.
	 */
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = new EventDataServer();
		server.start();
		// Both Italian URLs share one base so either of them reaches the same server; all URLs
		// must be set before any screen makes a request.
		ServerUrls.italianUrl = ServerUrls.italianFallbackUrl = server.baseUrl("it");
		ServerUrls.englishUrl = server.baseUrl("en");
		// Runs AsyncTask work synchronously on the calling thread, so results are in place when
		// performClick returns and assertions need no waiting.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Fills the local data from the bundled set before any screen starts, so the lists and
		// detail screens have events to show.
		new UpdaterManager(context, null).loadBundledData();
	}

	@After
	public void tearDown() {
		// Stopping the server here keeps each test's server to itself.
		server.stop();
	}

	/**
	 * setup() drives the activity through create, start and resume to a visible state, so its
	 * views can be found and clicked; the intent may be null, as for the home screen.
	 */
	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity the last one asked for. */
	static Activity follow(Activity from) {
		// Takes the intent the activity last passed to startActivity; if it started none, the
		// result is null and the next line throws NullPointerException.
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			// Resolves the class named in the intent's component so the intent is replayed into
			// that activity; asSubclass throws if the named class is not an Activity.
			return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		} catch (ClassNotFoundException e) {
			// A class that cannot be found fails the test instead of surfacing as a checked
			// exception.
			throw new AssertionError(e);
		}
	}

	/** The first text of each row, as the user reads it. */
	static List<String> names(ListView list) {
		// Each row is built fresh from the adapter with no recycled view, so the list need not be
		// laid out; the loop then follows first children down to the first TextView.
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			while (!(row instanceof TextView))
				row = ((ViewGroup) row).getChildAt(0);
			names.add(((TextView) row).getText().toString());
		}
		return names;
	}

	static void click(ListView list, String text) {
		int pos = 0;
		// Finds the first row whose text starts with the given prefix, rebuilding the names on
		// each step; with no match, get runs past the end and throws IndexOutOfBoundsException.
		while (!names(list).get(pos).startsWith(text))
			pos++;
		// The position is passed as both position and id, so the screen's item listener sees the
		// row as if it had been tapped.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	/**
	 * Opens the detail straight from an event id in the bundled data, without going through the
	 * lists.
	 */
	static Activity openEvent(String id) {
		return start(RiotEventDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				RiotEventDetailActivity.class).putExtra(AgendaNavigator.EVENT_ID, id));
	}

	@Test
	public void choosingAKindListsItsEventsAndOpensOne() {
		// The home screen is started with a null intent, as a launcher start needs no extras.
		Activity home = start(InizialSelectionActivity.class, null);
		home.findViewById(R.id.home_events).performClick();
		Activity kinds = follow(home);
		click((ListView) kinds.findViewById(R.id.eventKindList), "Cooking shows");
		Activity pager = follow(kinds);
		assertEquals("Cooking shows", ((TextView) pager.findViewById(R.id.eventListPager_title)).getText().toString());
		// The shown day lists only one of the kind's two events.
		ListView day = currentPage(pager);
		assertEquals(List.of("Anchovies three ways"), names(day));
		click(day, "Anchovies three ways");
		Activity detail = follow(pager);
		assertEquals("Anchovies three ways", ((TextView) detail.findViewById(R.id.eventDetail_title)).getText().toString());

		// The list button swaps the day pager for a single list of all the kind's events, here
		// both of them.
		pager.findViewById(R.id.eventListPager_list).performClick();
		assertEquals(List.of("Anchovies three ways", "The perfect focaccia"),
				names((ListView) follow(pager).findViewById(R.id.eventList_list)));
	}

	static ListView currentPage(Activity pagerScreen) {
		ViewPager pager = (ViewPager) pagerScreen.findViewById(R.id.eventpager);
		// Runs posted main-looper work first, so the pager has laid out and attached its pages.
		shadowOf(Looper.getMainLooper()).idle();
		// The page on screen is the child whose left edge equals the pager's scroll offset; for
		// example, after moving to page 1 with pages one screen wide, page 1's left equals
		// scrollX, and the pages kept off screen do not match.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return (ListView) pager.getChildAt(i);
		throw new AssertionError("no page shown");
	}

	@Test
	public void pagerForAPlaceGroupShowsTheEventsOfEachDay() {
		// searchBy 3 with item 22 asks for the events of one place group, with the extras the map
		// screen passes.
		Activity screen = start(RiotEventListPagerActivity.class, new Intent(context, RiotEventListPagerActivity.class)
				.putExtra("searchBy", 3).putExtra("item", "22").putExtra("name", "Blue Room").putExtra("upButton", true)
				.putExtra("fromClassName", "it.evlalin.client.android.activity.MapManagerActivity"));
		ViewPager pager = (ViewPager) screen.findViewById(R.id.eventpager);
		List<List<String>> days = new ArrayList<List<String>>();
		for (int page = 0; page < pager.getAdapter().getCount(); page++) {
			// Without smooth scrolling the pager jumps straight to the page, so currentPage finds
			// it after idling.
			pager.setCurrentItem(page, false);
			days.add(names(currentPage(screen)));
		}
		// One list per day, in page order.
		assertEquals(List.of(List.of("Mountain cheeses"), List.of("Wines of the coast"), List.of("New olive oil")), days);
	}

	@Test
	public void noteWithTextOrPhotoIsSavedAndAnEmptyOneIsRefused() {
		// The notes button opens the panel that holds the save button and the note list.
		Activity detail = openEvent("1001");
		detail.findViewById(R.id.eventDetail_notesButt).performClick();
		ListView notes = (ListView) detail.findViewById(R.id.eventDetail_noteList);

		// Saving with no text and no photo is refused with a toast, and nothing is added.
		detail.findViewById(R.id.eventDetail_noteSave).performClick();
		assertEquals(detail.getString(R.string.agenda_note_new_empty), ShadowToast.getTextOfLatestToast());
		assertEquals(0, notes.getCount());

		((TextView) detail.findViewById(R.id.eventDetail_noteText)).setText("Bring a friend");
		detail.findViewById(R.id.eventDetail_noteSave).performClick();
		// The note shows in the list, is stored under the event id, and a note_new tracking event
		// reaches the server.
		assertEquals("Bring a friend", ((NoteAdapter) notes.getAdapter()).getItem(0).getText());
		assertEquals("Bring a friend", ContactStore.loadNotes("1001", context).get(0).getText());
		assertEquals("note_new", server.trackEvents().get(0).optString("action"));

		// Declares a camera on the device, so the photo button can start a capture intent.
		shadowOf(detail.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		detail.findViewById(R.id.eventDetail_photo).performClick();
		// Answers the capture intent with a 4 by 4 bitmap in the data extra, in the form a camera
		// app returns a thumbnail.
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		((TextView) detail.findViewById(R.id.eventDetail_noteText)).setText("Photo of the oven");
		detail.findViewById(R.id.eventDetail_noteSave).performClick();
		// The photo note is expected at position 0, ahead of the text note saved first.
		Attachment note = ((NoteAdapter) notes.getAdapter()).getItem(0);
		ImageView icon = (ImageView) notes.getAdapter().getView(0, null, notes).findViewById(android.R.id.icon);
		// The row icon must be decoded from the file the note points at, which shows the photo was
		// written to storage and read back.
		assertEquals(ImageStorage.getStoragePath(note.getImagePath()),
				shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromPath());
	}

	@Test
	public void ratingIsSavedAndTheServerSummaryShown() {
		// The rate button opens the rating panel before four stars are set as a user would.
		Activity detail = openEvent("1001");
		detail.findViewById(R.id.eventDetail_rateButt).performClick();
		RatingBar bar = (RatingBar) detail.findViewById(R.id.eventDetail_rating);
		bar.setRating(4);
		// Lets posted work finish so the rating is sent and the summary updated.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1001", server.ratings().get(0).optString("contentId"));
		// The summary counts one rating, the one from this test.
		assertEquals(detail.getString(R.string.event_detail_numRates, 1),
				((TextView) detail.findViewById(R.id.eventDetail_ratingCount)).getText().toString());
		assertEquals(4f, bar.getRating(), 0);
	}

	@Test
	public void offlineRatingShowsAToastAndNoSummary() {
		Activity detail = openEvent("1002");
		// The network is marked as disconnected after the screen opens, so only the rating step
		// sees no connection.
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		((RatingBar) detail.findViewById(R.id.eventDetail_rating)).setRating(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(detail.getString(R.string.event_detail_addRate_notconnection), ShadowToast.getTextOfLatestToast());
		// The count stays empty, showing that no summary was fetched.
		assertEquals("", ((TextView) detail.findViewById(R.id.eventDetail_ratingCount)).getText().toString());
	}

	@Test
	public void removingTheEventFromTheAgendaTakesItOffTheToSeeList() {
		Activity detail = openEvent("1001");
		// The first press adds the event to the agenda, so the loaded list of up to 20 events
		// starts with it.
		detail.findViewById(R.id.eventDetail_action).performClick();
		assertEquals("1001", EventDataLoader.loadEventList(20, null, context).get(0).getId());

		detail.findViewById(R.id.eventDetail_action).performClick();
		// The second press asks before removing; the positive button confirms the removal.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(EventDataLoader.loadEventList(20, null, context).isEmpty());
		assertTrue(ContactStore.loadToSee(context, 0).isEmpty());
		// The detail closes itself once the event is removed.
		assertTrue(detail.isFinishing());
	}

	@Test
	public void searchFindsEventsAndExhibitorsByPartOfTheirName() {
		// Each result row's text holds the name on its first line, so only that line is compared.
		ListView list = (ListView) search("focac").findViewById(R.id.searchResult_list);
		assertEquals(List.of("The perfect focaccia"), names(list).stream().map(n -> n.split("\n")[0]).toList());
		click(list, "The perfect focaccia");
		// An event result opens the event detail, passing the event id.
		assertEquals("1007", shadowOf((Activity) list.getContext()).getNextStartedActivity().getStringExtra(AgendaNavigator.EVENT_ID));

		list = (ListView) search("forno").findViewById(R.id.searchResult_list);
		click(list, "Forno della Marina");
		// An exhibitor result passes the exhibitor id under fromRemainder_id, the extra the
		// exhibitor detail reads.
		assertEquals("305", shadowOf((Activity) list.getContext()).getNextStartedActivity().getStringExtra("fromRemainder_id"));

		// A query with no match shows the empty view.
		assertEquals(View.VISIBLE, search("nothing like this").findViewById(R.id.searchResult_empty).getVisibility());
	}

	static Activity search(String query) {
		// Built as the search framework sends it: ACTION_SEARCH with the query extra.
		return start(SearchObjectsResultActivity.class, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
	}

	/**
	 * Instrumenting the query package routes its reads of the current time through Robolectric's
	 * clock, so they follow the time set below.
	 */
	@Test
	@Config(instrumentedPackages = "it.evlalin.client.android.data.query")
	public void nowAndNextListTheEventsRunningAtAGivenTime() {
		SystemClock.setCurrentTimeMillis(1761208200000L); // 23 October, 10:30 in Rome
		Activity home = start(InizialSelectionActivity.class, null);
		home.findViewById(R.id.home_now).performClick();
		Activity now = follow(home);
		// At that time one event is running and one starts next.
		assertEquals(List.of("The sea on the plate"), names((ListView) now.findViewById(R.id.nowOnList)));
		assertEquals(List.of("Mountain cheeses"), names((ListView) now.findViewById(R.id.nowNextList)));
		click((ListView) now.findViewById(R.id.nowOnList), "The sea");
		assertEquals("1001", shadowOf(now).getNextStartedActivity().getStringExtra(AgendaNavigator.EVENT_ID));
	}
}
