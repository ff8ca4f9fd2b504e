/*
 * Checks the information screens reached from home under Robolectric: the info and food lists, the
 * walking tour, the organizer pager, the settings screen and the web page screen they open. Each
 * test starts the home screen, taps a view or a list row, and replays the intent the screen
 * recorded into the next screen. It then checks titles, row counts and the address the web view
 * was told to load. The language is loaded before each test from saved settings, English when
 * nothing is saved; one test switches to Italian and checks that the choice is stored and shown.
 */
package it.evlalin.client.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.util.LanguageSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
	/**
	 * Base of the remote page addresses; a page's online address is this base followed by its file
	 * name.
	 */
	static final String REMOTE = "http://www.static-pages.example/slow_fish/pagine_statiche//";
	Activity home;

	@Before
	public void openHome() {
		// A fresh home screen per test, the start of every walk.
		home = Robolectric.buildActivity(InizialSelectionActivity.class).setup().get();
		// As the launcher does: nothing saved yet, so the device language (English here).
		LanguageSettings.loadLanguage(home);
	}

	/** Clicks the view and starts the screen it asked for. */
	static <T extends Activity> T tap(Activity screen, int viewId) {
		screen.findViewById(viewId).performClick();
		return follow(screen);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity screen) {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		try {
			// The unchecked cast lets the caller name the expected screen type; a wrong guess
			// fails at the caller's assignment with ClassCastException.
			Class<T> next = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(next, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static <T extends Activity> T tapRow(Activity screen, int row) {
		ListView list = screen.findViewById(R.id.infoList);
		// Clicks the row at the given position, then follows whatever screen it started.
		shadowOf(list).performItemClick(row);
		return follow(screen);
	}

	static String loaded(WebClientActivity page) {
		// The last URL the web view was asked to load, not what a page rendered.
		return shadowOf((WebView) page.findViewById(R.id.webClient_webView)).getLastLoadedUrl();
	}

	static String text(Activity screen, int viewId) {
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	@Test
	public void infoListInEnglishShowsSixPagesAndOpensTheTappedOneOnline() {
		InfoActivity info = tap(home, R.id.home_info);
		ListView list = info.findViewById(R.id.infoList);
		assertEquals(6, list.getCount());
		assertEquals("Useful information", ((TextView) list.getChildAt(0)).getText().toString());
		// Row 2 opens online at the remote address, while openUrl keeps the address of the bundled
		// English copy.
		WebClientActivity page = tapRow(info, 2);
		assertEquals("Tourist information", text(page, R.id.webClient_title));
		assertEquals(REMOTE + "info_turistiche_eng.html", loaded(page));
		assertEquals("file:///android_asset/eng/informazioni/info_turistiche.html", page.openUrl);
	}

	@Test
	public void foodModeListsTheFoodPages() {
		InfoActivity food = tap(home, R.id.home_food);
		assertEquals("Where to eat", text(food, R.id.infolist_title));
		ListView list = food.findViewById(R.id.infoList);
		assertEquals(6, list.getCount());
		// The last of the six food rows opens a bundled page.
		WebClientActivity page = tapRow(food, 5);
		assertEquals("World kitchens", text(page, R.id.webClient_title));
		assertEquals("file:///android_asset/a_spasso_per/cucinaterramadre_en.html", page.openUrl);
	}

	@Test
	public void walkingTourPagesOpenWithTheTopBar() {
		ASpassoPerActivity walk = tap(home, R.id.home_walk);
		WebClientActivity page = tapRow(walk, 1);
		assertEquals("Pizza", text(page, R.id.webClient_title));
		assertEquals(ASpassoPerActivity.class.getName(), page.getIntent().getStringExtra("fromClassName"));
		// The page gets the walking screen as its parent and the up button flag.
		assertTrue(page.getIntent().getBooleanExtra("upButton", false));
	}

	@Test
	public void organizerPagerShowsBothTitledPages() {
		InfoOrganizerPagerActivity organizer = tap(home, R.id.home_organizer);
		TextView indicator = organizer.findViewById(R.id.infoOrganizerPagerIndicator);
		assertEquals("The fair", indicator.getText().toString());
		// The first pager child loads the bundled organizer page.
		WebView first = (WebView) organizer.viewPager.getChildAt(0);
		assertEquals("file:///android_asset/eng/slow_fish.html", shadowOf(first).getLastLoadedUrl());
		// Moving the pager changes the indicator to the second page's title.
		organizer.viewPager.setCurrentItem(1);
		assertEquals("Beyond the fair", indicator.getText().toString());
		assertEquals(2, organizer.viewPager.getAdapter().getCount());
	}

	@Test
	public void italianChosenInSettingsIsSavedAndShownByHomeAndInfo() {
		RiotSettingsActivity settings = tap(home, R.id.home_settings);
		assertTrue(((RadioButton) settings.findViewById(R.id.settings_langEnglish)).isChecked());
		settings.findViewById(R.id.settings_langItalian).performClick();
		Activity italianHome = tap(settings, R.id.settings_langApply);
		// Applying stores 1 under lang in the langsetting preferences, the value this test expects
		// after choosing Italian.
		assertEquals(1, settings.getSharedPreferences("langsetting", Context.MODE_PRIVATE).getInt("lang", 0));
		// Applying restarts home, whose settings label is now in Italian.
		assertEquals("Impostazioni", text(italianHome, R.id.home_settings));

		InfoActivity info = tap(italianHome, R.id.home_info);
		ListView list = info.findViewById(R.id.infoList);
		// The Italian info list has eight rows, two more than the English one.
		assertEquals(8, list.getCount());
		WebClientActivity page = tapRow(info, 1);
		assertEquals("Scuole", text(page, R.id.webClient_title));
		assertEquals(REMOTE + "scuole_ita.html", loaded(page));
	}

	@Test
	public void privacyOpensTheBundledPageWhenOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connection is reported before settings opens, so the privacy page loads from the
		// bundled copy.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		RiotSettingsActivity settings = tap(home, R.id.home_settings);
		WebClientActivity page = tap(settings, R.id.settings_privacyBut);
		assertEquals("Privacy", text(page, R.id.webClient_title));
		assertEquals("file:///android_asset/eng/privacy.html", loaded(page));
	}
}
