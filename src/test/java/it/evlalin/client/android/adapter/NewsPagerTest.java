/*
 * Opens the news screen through the home screen, then checks what it shows: hashtag tweets, the
 * programme list on page 1, pull to refresh with and without a network, row taps and the add-tweet
 * button. openNews builds NewsPagerActivity itself with an ActivityController from the intent the
 * home cell started. This lets tweets be posted after create, when the adapter's hashtags exist,
 * but before start and resume. shown forces a 480 by 800 layout and gathers every TextView's text
 * for the assertions to search. pull drives a refresh with a down and an up touch.
 */
package it.evlalin.client.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.StartApp;
import it.evlalin.client.android.activity.NewsPagerActivity;
import it.evlalin.client.android.network.UserTimelineTask;
import it.evlalin.client.android.util.LanguageSettings;
import it.evlalin.client.common.SocialUtils;
import it.evlalin.stub.EventDataServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The news screen opened from the home screen: tweets for the hashtag, the content lists, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class NewsPagerTest {
	EventDataServer server;
	/**
	 * news and pager are set by openNews and stay null until it runs, so every test that reads
	 * them calls openNews first.
	 */
	NewsPagerActivity news;
	NewsPagerAdapter pager;

	@Before
	public void startServers() throws Exception {
		server = StartApp.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Starts the app, taps News on the home screen and lets the screen load; the tweets are posted
	 * to the Twitter stand-in first, with "#" standing for the screen's hashtag.
	 */
	void openNews(String... tweets) throws Exception {
		StartApp.launch().findViewById(R.id.home_news).performClick();
		// Runs the work the click posted on the main looper before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The intent is only checked and reused here; the activity below is built from it by hand.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewsPagerActivity.class.getName(), intent.getComponent().getClassName());
		// Only create runs at this point. Start, postCreate and resume wait until the tweets have
		// been posted.
		ActivityController<NewsPagerActivity> controller = Robolectric.buildActivity(NewsPagerActivity.class, intent).create();
		news = controller.get();
		pager = (NewsPagerAdapter) ((ViewPager) news.findViewById(R.id.news_Pager)).getAdapter();
		// The tweets are posted at this point because hashtags[0] only exists once create has
		// built the adapter, and they have to be in place before start for the screen to show
		// them.
		for (String t : tweets)
			StartApp.twitter.post("fairguide", "Fair Guide", t.replace("#", pager.hashtags[0]));
		controller.start().postCreate(null).resume().visible();
		StartApp.settle(news);
	}

	/** The texts shown on the screen, laid out at display size. */
	String shown() {
		View decor = news.getWindow().getDecorView();
		// EXACTLY specs at 480 by 800 give every view a real size. Without a layout pass a
		// ListView has no child rows and getHeight returns 0, and pull and the row-tap test depend
		// on both.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		return texts(decor, new StringBuilder()).toString();
	}

	static StringBuilder texts(View v, StringBuilder out) {
		// Walks the tree depth-first, appending a view's own text before its children's, one text
		// per line. TextView subclasses such as Button are included.
		if (v instanceof TextView)
			out.append(((TextView) v).getText()).append('\n');
		// The instanceof check in the loop condition ends the loop at once for leaf views.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** Drags the list down from its top, as a user pulls to refresh. */
	void pull(ListView list) throws Exception {
		// The list is laid out first so it has a height to drag across.
		shown();
		// The finger goes down at y 5, just inside the list's top, at time 0.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0));
		// The finger lifts 10 ms later at the list height minus 5, near its bottom. No MOVE events
		// are sent in between, so the list sees only the two ends of the drag.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, list.getHeight() - 5, 0));
		StartApp.settle(news);
	}

	/**
	 * Puts item 104 into CONTENT under the activity's language. The tests expect it to appear
	 * above the shown top row, 103.
	 */
	void putProgrammeItem() throws Exception {
		server.putItem(LanguageSettings.isItalian(news) ? "it" : "en", "CONTENT", new JSONObject(
				"{\"id\":104,\"title\":\"Night market\",\"shortDescription\":\"On the quay\",\"date\":1761400000000,\"url\":\"http://news.example/104\",\"kind\":1}"));
	}

	@Test
	public void openingNewsShowsTheHashtagTweetsWithTheUpdateTime() throws Exception {
		// The second tweet has no "#", so it carries no hashtag and must not be shown; each of the
		// other three gets hashtags[0].
		openNews("Stand A03 opens # today", "Nothing about the fair", "Live cooking at noon #", "Welcome to the fair #");
		String screen = shown();
		// Passing screen as the message prints all the collected text if this first check fails.
		assertTrue(screen, screen.contains("Stand A03 opens " + pager.hashtags[0] + " today"));
		assertTrue(screen.contains("Live cooking at noon " + pager.hashtags[0]));
		assertTrue(screen.contains("Welcome to the fair " + pager.hashtags[0]));
		assertFalse(screen.contains("Nothing about the fair"));
		// The author line is the name, then "@" and the screen name given to post.
		assertTrue(screen.contains("Fair Guide @fairguide"));
		assertTrue(screen.contains(news.getString(R.string.pull_to_refresh_last_update)));
	}

	@Test
	public void theFeedTimelineStartsWithItsNewestStatus() throws Exception {
		StartApp.twitter.post("ExampleEventFeed", "Feed", "Older status");
		// The statuses are posted oldest first, and the task must return the later one at index 0.
		StartApp.twitter.post("ExampleEventFeed", "Feed", "Gates open at ten");
		List<List<twitter4j.Status>> loaded = new ArrayList<List<twitter4j.Status>>();
		// Background work runs inline, so execute finishes it before returning, and only the
		// result posted to the main looper waits for the idle below.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// loaded::add receives each list the task delivers; only the first status of the first
		// list is checked.
		new UserTimelineTask(30, -1L, loaded::add).execute("feed");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Gates open at ten", loaded.get(0).get(0).getText());
	}

	@Test
	public void pullingTheProgrammeLoadsNewerItemsAboveTheShownOnes() throws Exception {
		openNews();
		// Before the pull, the newest item in programAdapter is 103.
		assertEquals(103, pager.programAdapter.getItem(0).getId());
		putProgrammeItem();
		pull(pager.pages[1]);
		// The count is 4, the 3 shown items plus 104: the pull adds the new item at the top
		// without dropping the others.
		assertEquals(4, pager.programAdapter.getCount());
		assertEquals("Night market", pager.programAdapter.getItem(0).getTitle());
		assertTrue(shown().contains("Night market"));
	}

	@Test
	public void offlineRefreshShowsTheAlertAndLoadsNothing() throws Exception {
		openNews();
		putProgrammeItem();
		ConnectivityManager cm = (ConnectivityManager) news.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports a Wi-Fi network that exists but is DISCONNECTED, rather than no network at all.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		pull(pager.pages[1]);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(news.getString(R.string.connection_alert_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The count stays at 3: the offline pull loaded nothing, though 104 is waiting on the
		// server.
		assertEquals(3, pager.programAdapter.getCount());
	}

	@Test
	public void tappingAContentRowOpensItsUrl() throws Exception {
		openNews();
		// Lays the list out so it has child rows to click.
		shown();
		ListView list = pager.pages[1];
		// A click at list position 1 must start an ACTION_VIEW intent for the URL ending in 103.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://news.example/103", view.getDataString());
	}

	@Test
	public void withATwitterAppTheAddTweetButtonOpensIt() throws Exception {
		// Registers an activity in SocialUtils.TWITTER_PACKAGE for a plain-text SEND intent, so a
		// query for that intent finds an app. This has to happen before openNews builds the
		// screen.
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new android.content.pm.ActivityInfo();
		app.activityInfo.packageName = SocialUtils.TWITTER_PACKAGE;
		app.activityInfo.name = "Composer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(SocialUtils.TWITTER_PACKAGE), app);
		openNews();
		View addTweet = news.findViewById(R.id.addTweet);
		pager.pages[0].requestFocus();
		assertEquals(View.VISIBLE, addTweet.getVisibility());
		addTweet.performClick();
		// Only the package of the started intent is checked, not its action or extras.
		assertEquals(SocialUtils.TWITTER_PACKAGE, shadowOf(news).getNextStartedActivity().getPackage());
	}
}
