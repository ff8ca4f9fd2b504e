package it.evlalin.client.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.data.query.EventDataLoader;
import it.evlalin.client.android.data.sync.UpdaterManager;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.util.AgendaNavigator;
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

	EventDataServer server;
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = new EventDataServer();
		server.start();
		ServerUrls.italianUrl = ServerUrls.italianFallbackUrl = server.baseUrl("it");
		ServerUrls.englishUrl = server.baseUrl("en");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new UpdaterManager(context, null).loadBundledData();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity the last one asked for. */
	static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The first text of each row, as the user reads it. */
	static List<String> names(ListView list) {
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
		while (!names(list).get(pos).startsWith(text))
			pos++;
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	static ListView currentPage(Activity pagerScreen) {
		ViewPager pager = (ViewPager) pagerScreen.findViewById(R.id.eventpager);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return (ListView) pager.getChildAt(i);
		throw new AssertionError("no page shown");
	}

	@Test
	public void pagerForAPlaceGroupShowsTheEventsOfEachDay() {
		Activity screen = start(RiotEventListPagerActivity.class, new Intent(context, RiotEventListPagerActivity.class)
				.putExtra("searchBy", 3).putExtra("item", "22").putExtra("name", "Blue Room").putExtra("upButton", true)
				.putExtra("fromClassName", "it.evlalin.client.android.activity.MapManagerActivity"));
		ViewPager pager = (ViewPager) screen.findViewById(R.id.eventpager);
		List<List<String>> days = new ArrayList<List<String>>();
		for (int page = 0; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page, false);
			days.add(names(currentPage(screen)));
		}
		assertEquals(List.of(List.of("Mountain cheeses"), List.of("Wines of the coast"), List.of("New olive oil")), days);
	}

	@Test
	@Config(instrumentedPackages = "it.evlalin.client.android.data.query")
	public void nowAndNextListTheEventsRunningAtAGivenTime() {
		SystemClock.setCurrentTimeMillis(1761208200000L); // 23 October, 10:30 in Rome
		Activity home = start(InizialSelectionActivity.class, null);
		home.findViewById(R.id.home_now).performClick();
		Activity now = follow(home);
		assertEquals(List.of("The sea on the plate"), names((ListView) now.findViewById(R.id.nowOnList)));
		assertEquals(List.of("Mountain cheeses"), names((ListView) now.findViewById(R.id.nowNextList)));
		click((ListView) now.findViewById(R.id.nowOnList), "The sea");
		assertEquals("1001", shadowOf(now).getNextStartedActivity().getStringExtra(AgendaNavigator.EVENT_ID));
	}
}
