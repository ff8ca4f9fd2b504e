/*
 * Exercises the fair map, its place lists, the tourism list with its pages, and the city map under
 * Robolectric. Before each test the bundled data is loaded, and after it the shared database is
 * closed. Screens are started with setup so their views exist, and follow checks that the recorded
 * intent names the expected class before replaying it. Taps on the fair map are sent as raw touch
 * events to the map image, and markers on the city map are read from the map fragment. The static
 * category visibility array on the zoom image view outlives each map activity, which one test
 * relies on.
 */
package it.evlalin.client.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import it.evlalin.client.android.R;
import it.evlalin.client.android.customView.ZoomGestureImageView;
import it.evlalin.client.android.data.model.Place;
import it.evlalin.client.android.data.sync.UpdaterManager;
import it.evlalin.client.android.db.Database;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The fair map and its place lists, the tourism list, its pages and the city map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {
	/**
	 * Base of the bundled tourism page addresses.
	 */
	static final String PAGES = "file:///android_asset/eng/turismo/";

	@Before
	public void loadBundledData() {
		new UpdaterManager(RuntimeEnvironment.getApplication(), null).loadBundledData();
	}

	@After
	public void closeDatabase() {
		Database.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setClass points the intent at the screen to build, so callers can pass bare intents; it
		// also replaces any component an intent already had.
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** Starts the screen the activity asked for, checking it is the expected one. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails early when the screen started something other than expected.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs work the click posted to the main looper before the caller checks results.
		ShadowLooper.idleMainLooper();
	}

	static void clickRow(ListView list, int position) {
		// The id argument is 0 for every row.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	static String row(ListView list, int position) {
		// Rows here are bare TextViews; any other row layout would fail the cast.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	/** Taps the unzoomed fair map at a point of the image and picks the first container listed there. */
	static PlaceContainerListActivity openContainer(MapManagerActivity map, float x, float y, String name) {
		// Down and up at one point 50 ms apart make a tap, not a drag or a long press; obtain
		// takes the down time and then the event time.
		long now = SystemClock.uptimeMillis();
		map.mapImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		map.mapImage.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Advances the main looper one second, so delayed tap handling runs and the container
		// dialog is shown.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The dialog's content view holds the container list as its first child.
		ListView containers = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(name, row(containers, 0));
		clickRow(containers, 0);
		return follow(map, PlaceContainerListActivity.class);
	}

	static GoogleMap cityMap(GenovaActivity activity) {
		// The markers the screen placed are read from the map held by this fragment.
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	@Test
	public void homeCellsOpenTheFairMapAndTheTourismList() {
		Activity home = start(InizialSelectionActivity.class, new Intent());
		click(home, R.id.home_map);
		follow(home, MapManagerActivity.class);
		click(home, R.id.home_tourism);
		follow(home, InfoTurismoActivity.class);
	}

	@Test
	public void gotoIdSelectsAPlaceAndBringsItOnScreen() {
		// goto_id carries the place ids to select and bring into view.
		MapManagerActivity map = start(MapManagerActivity.class, new Intent().putExtra("goto_id", new int[] { 12 }));
		assertArrayEquals(new int[] { 12 }, map.mapImage.getPlaceIdSelected());
		// Stand A02 spans x 200..320 of the 1000 pixel wide image, off the right of the narrow screen until moved.
		float centre = (260 + map.mapImage.getPosX()) * map.mapImage.getZoomFactor();
		// The stand centre at image x 260, shifted by the pan offset and scaled by the zoom, must
		// land within 2 pixels of the screen centre; for example, at zoom 1 on a 480 pixel screen
		// an offset of -20 gives 240.
		assertEquals(map.getResources().getDisplayMetrics().widthPixels / 2, centre, 2);

		map = start(MapManagerActivity.class, new Intent().putExtra("goto_id", new int[0]));
		// An empty array selects nothing.
		assertArrayEquals(new int[0], map.mapImage.getPlaceIdSelected());
		map = start(MapManagerActivity.class, new Intent().putExtra("goto_id", new int[] { 9999, 12 }));
		// An unknown id is dropped while the known one stays selected.
		assertArrayEquals(new int[] { 12 }, map.mapImage.getPlaceIdSelected());
	}

	@Test
	public void upFromAMapOpenedByARelatedExhibitorReturnsToThatExhibitor() {
		String detail = ExhibitorDetailActivity.class.getName();
		// openFromRelated with an object kind and id marks the map as opened from a related
		// exhibitor, so up returns there with that id.
		MapManagerActivity map = start(MapManagerActivity.class, new Intent().putExtra("openFromRelated", "yes")
				.putExtra("objKind", 1).putExtra("objId", "301").putExtra("upButton", true)
				.putExtra("fromClassName", detail).putExtra("fromClassNameRelated", detail));
		click(map, R.id.locationMap_navButt);
		Intent up = shadowOf(map).getNextStartedActivity();
		assertEquals(detail, up.getComponent().getClassName());
		assertEquals("301", up.getStringExtra("fromRemainder_id"));
		assertTrue(map.isFinishing());
	}

	@Test
	public void aHallListsItsStandsAndRoomsWhichOpenTheExhibitorOrTheEvents() {
		MapManagerActivity map = start(MapManagerActivity.class, new Intent());
		// At the unzoomed scale, point 100,300 of the image falls in Hall A and 600,300 in Hall B.
		PlaceContainerListActivity hall = openContainer(map, 100, 300, "Hall A");
		ListView stands = (ListView) hall.findViewById(R.id.placecontaninerList);
		assertEquals(5, stands.getAdapter().getCount());
		assertEquals("Stand A01", row(stands, 0));
		clickRow(stands, 0);
		Intent exhibitor = shadowOf(hall).getNextStartedActivity();
		// A stand row opens that stand's exhibitor by id.
		assertEquals("301", exhibitor.getStringExtra("fromRemainder_id"));

		hall = openContainer(map, 600, 300, "Hall B");
		ListView rooms = (ListView) hall.findViewById(R.id.placecontaninerList);
		assertEquals("Yellow Room", row(rooms, 0));
		clickRow(rooms, 0);
		Intent events = shadowOf(hall).getNextStartedActivity();
		assertEquals(RiotEventListPagerActivity.class.getName(), events.getComponent().getClassName());
		// A room row opens the events pager for that place group.
		assertEquals("21", events.getStringExtra("item"));
	}

	@Test
	public void anUncheckedCategoryHidesItsIconsAndStaysUncheckedWhenTheMapReopens() {
		MapManagerActivity map = start(MapManagerActivity.class, new Intent());
		// itemsVisible is static, so a category unchecked on one map instance stays hidden on the
		// next.
		assertTrue(ZoomGestureImageView.itemsVisible[0]);
		click(map, R.id.locationMap_filterButt);
		AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Information", filter.getListView().getAdapter().getItem(0).toString());
		clickRow(filter.getListView(), 0);
		assertFalse(ZoomGestureImageView.itemsVisible[0]);

		map = start(MapManagerActivity.class, new Intent());
		assertFalse(ZoomGestureImageView.itemsVisible[0]);
		// Only the unchecked category is affected.
		assertTrue(ZoomGestureImageView.itemsVisible[1]);
		click(map, R.id.locationMap_filterButt);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().getListView().isItemChecked(0));
	}

	@Test
	public void aTourismPlaceOpensItsPageWhoseMapButtonShowsThatPlace() {
		InfoTurismoActivity tourism = start(InfoTurismoActivity.class, new Intent());
		ListView places = (ListView) tourism.findViewById(R.id.tursimoList);
		// One row per entry of the static places list.
		assertEquals(Place.places.size(), places.getAdapter().getCount());
		clickRow(places, 0);
		WebClientActivity page = follow(tourism, WebClientActivity.class);
		assertEquals(PAGES + "acquario.html", shadowOf((WebView) page.findViewById(R.id.webClient_webView)).getLastLoadedUrl());
		assertEquals("Acquario di Genova", ((TextView) page.findViewById(R.id.webClient_title)).getText().toString());

		// The page's map button opens the city map with only this page's place marked.
		click(page, R.id.webClient_mappa);
		List<Marker> markers = cityMap(follow(page, GenovaActivity.class)).getMarkers();
		assertEquals(1, markers.size());
		assertEquals("Acquario di Genova", markers.get(0).getTitle());
	}

	@Test
	public void anInfoWindowTapOnTheCityMapOpensThePlacePage() {
		InfoTurismoActivity tourism = start(InfoTurismoActivity.class, new Intent());
		click(tourism, R.id.infolist_mappa);
		GenovaActivity city = follow(tourism, GenovaActivity.class);
		List<Marker> markers = cityMap(city).getMarkers();
		Marker lighthouse = null;
		// Picks the marker by title; if several share it the last one wins, and with none,
		// lighthouse stays null.
		for (Marker marker : markers)
			if (marker.getTitle().equals("The Lighthouse"))
				lighthouse = marker;
		cityMap(city).clickInfoWindow(lighthouse);
		WebClientActivity page = follow(city, WebClientActivity.class);
		assertEquals(PAGES + "lanterna.html", shadowOf((WebView) page.findViewById(R.id.webClient_webView)).getLastLoadedUrl());
	}

	@Test
	public void aFailingRemotePageFallsBackToTheBundledOne() {
		// The remote address points at a port nothing is expected to listen on; the web view is
		// told to load it first.
		WebClientActivity page = start(WebClientActivity.class, new Intent().putExtra("toOpen", PAGES + "bigo.html")
				.putExtra("toOpenRemote", "http://127.0.0.1:9/bigo.html").putExtra("title", "Bigo"));
		WebView web = (WebView) page.findViewById(R.id.webClient_webView);
		assertEquals("http://127.0.0.1:9/bigo.html", shadowOf(web).getLastLoadedUrl());
		// The load error is fired by hand because the shadowed web view loads nothing; the client
		// then loads the bundled page given in toOpen.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", "http://127.0.0.1:9/bigo.html");
		assertEquals(PAGES + "bigo.html", shadowOf(web).getLastLoadedUrl());
	}
}
