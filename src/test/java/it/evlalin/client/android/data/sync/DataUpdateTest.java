/*
 * Checks how UpdaterManager and the per-table updaters fill the database, first from the bundled
 * files, then from a local event-data server whose tables the tests change with putItem.
 * startServer also makes AsyncTask work run on the calling thread. update() idles the main looper
 * so the manager's callback has run before the assertions. stopServer stops the server and closes
 * the Database singleton after each test.
 */
package it.evlalin.client.android.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;

import it.evlalin.client.android.data.grouping.EventDayGroups;
import it.evlalin.client.android.data.model.Exhibitor;
import it.evlalin.client.android.data.model.MapItem;
import it.evlalin.client.android.data.model.RiotEvent;
import it.evlalin.client.android.data.query.EventDataLoader;
import it.evlalin.client.android.data.query.EventStore;
import it.evlalin.client.android.data.query.ExhibitorRepository;
import it.evlalin.client.android.data.query.ItemQuery;
import it.evlalin.client.android.data.query.KindQuery;
import it.evlalin.client.android.data.query.ListQuery;
import it.evlalin.client.android.data.query.PlaceRepository;
import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.StartApp;
import it.evlalin.stub.EventDataServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * First start from the bundled files, then updates from the event-data server.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUpdateTest {

	EventDataServer server;
	Context context = RuntimeEnvironment.getApplication();
	/**
	 * Counts how many times the callback from update() has run, across all update() calls in a
	 * test.
	 */
	int finished;

	@Before
	public void startServer() throws Exception {
		server = StartApp.startServer();
		// With Runnable::run, background work runs inline, and only what is posted to the main
		// looper waits for idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop();
		Database.getInstance(context).close();
	}

	UpdaterManager update() {
		// The callback passed here increments finished.
		UpdaterManager manager = new UpdaterManager(context, () -> finished++);
		manager.updateFromServer();
		shadowOf(Looper.getMainLooper()).idle();
		return manager;
	}

	static int eventCount(EventDayGroups groups) {
		int n = 0;
		// The events are spread over pages, so the count sums every page; the bundled data gives 9
		// events over 3 pages.
		for (int page = 0; page < groups.getPageCount(); page++)
			n += groups.getEvents(page).size();
		return n;
	}

	@Test
	public void firstStartFillsTheDatabaseFromTheBundledFiles() {
		assertFalse(UpdaterManager.hasBundledData(context));
		new UpdaterManager(context, null).loadBundledData();
		assertTrue(UpdaterManager.hasBundledData(context));

		EventDayGroups all = EventDataLoader.loadEvents(1, "-1", context);
		assertEquals(3, all.getPageCount());
		assertEquals(9, eventCount(all));
		assertEquals(7, EventStore.getEventKinds(context).size());
		List<MapItem> rooms = PlaceRepository.getRooms(context);
		assertEquals(4, rooms.size());
		assertNotNull(rooms.get(0).getBounds());
		Exhibitor e = ExhibitorRepository.getById("301", context);
		assertNotNull(e.getRecipe());
		assertNotNull(e.getPhotoLink());
		assertEquals(3, ListQuery.getItems(1, context).size());
		assertEquals(1, ItemQuery.findItem("EVENT", context).getVersion());

		// the bundled versions are the server's: nothing to update
		UpdaterManager manager = update();
		// The callback still runs once even when no table changed.
		assertEquals(1, finished);
		assertTrue(manager.tablesToUpdate.isEmpty() && manager.tablesToSince.isEmpty());
	}

	@Test
	public void updateFetchesTheChangedTablesOnce() throws Exception {
		new UpdaterManager(context, null).loadBundledData();
		server.putItem("en", "EVENT", new JSONObject("{\"id\":\"1010\",\"title\":\"Late tasting\",\"description\":\"d\","
				+ "\"kind\":\"557\",\"kindName\":\"Taste workshops\",\"room\":\"22\",\"startMillis\":1761300000000,"
				+ "\"endMillis\":1761303600000,\"priority\":0}"));
		server.putItem("en", "EVENT_KIND", new JSONObject("{\"kindId\":\"900\",\"name\":\"Walks\",\"description\":\"d\"}"));

		UpdaterManager manager = update();
		assertEquals(1, finished);
		// The new kind puts EVENT_KIND first in tablesToUpdate, and the new event puts EVENT first
		// in tablesToSince.
		assertEquals("EVENT_KIND", manager.tablesToUpdate.get(0).getTableName());
		assertEquals("EVENT", manager.tablesToSince.get(0).getTableName());
		// The 9 bundled events plus 1010 give 10.
		assertEquals(10, eventCount(EventDataLoader.loadEvents(1, "-1", context)));
		// Event 1010 is in room 22, so the list loaded for 2 and "22" holds it exactly once.
		assertEquals(1, EventDataLoader.loadEventList(2, "22", context).stream().filter(x -> x.getId().equals("1010")).count());
		// The 7 bundled kinds plus 900 give 8.
		assertEquals(8, EventStore.getEventKinds(context).size());
		assertEquals(server.version("en", "EVENT"), ItemQuery.findItem("EVENT", context).getVersion());

		// A second update finds nothing new. finished reaches 2 and both lists stay empty, so a
		// changed table is fetched only once.
		manager = update();
		assertEquals(2, finished);
		assertTrue(manager.tablesToUpdate.isEmpty() && manager.tablesToSince.isEmpty());
	}

	@Test
	public void anUpdateWithNothingStoredFetchesEveryTableWhole() {
		// No bundled data is loaded here, so every table has to come from the server.
		update();
		assertEquals("Caseificio Valle Verde", EventStore.getEvent("1002", context).getOrganizer());
		// The server's data gives 5 rows in event_people.
		assertEquals(5, DatabaseUtils.queryNumEntries(Database.getInstance(context).getReadableDatabase(), "event_people"));
	}

	@Test
	public void newsPagesBringTheNewerItems() throws Exception {
		new UpdaterManager(context, null).loadBundledData();
		server.putItem("en", "CONTENT", new JSONObject("{\"id\":104,\"title\":\"Extra\",\"shortDescription\":\"s\","
				+ "\"date\":1761300000000,\"url\":\"http://news.example/104\",\"kind\":1}"));
		// Passing 103, the first item returned is the new 104.
		assertEquals(104, new PageRepository(context).getPages(1, 103).get(0).getId());
		// ListQuery then reads 4 items, the bundled 3 plus 104, so the fetched page was stored.
		assertEquals(4, ListQuery.getItems(1, context).size());
	}

	@Test
	public void brokenOrEmptyAnswersKeepTheStoredRows() {
		new UpdaterManager(context, null).loadBundledData();
		new EventUpdater(context).updateFromServer(Long.MAX_VALUE);
		// English requests now go to the server's base URL for "xx", which the refreshes below use
		// to get broken or empty answers.
		ServerUrls.englishUrl = server.baseUrl("xx");
		new EventUpdater(context).refresh(false);
		new ExhibitorUpdater(context).refresh(false);
		new PlaceUpdater(context).refresh(false);
		// The bundled counts survive: 9 events, exhibitor 305 and 4 rooms.
		assertEquals(9, eventCount(EventDataLoader.loadEvents(1, "-1", context)));
		assertNotNull(ExhibitorRepository.getById("305", context));
		assertEquals(4, PlaceRepository.getRooms(context).size());
	}

	@Test
	public void anEntryMissingAKeyReplacesNoStoredRows() throws Exception {
		new UpdaterManager(context, null).loadBundledData();
		// each replaced row moves to the end of the server's list, after the good ones
		server.putItem("en", "EXHIBITOR", new JSONObject("{\"id\":\"301\",\"name\":\"No kind\"}"));
		server.putItem("en", "EXHIBITOR_KIND", new JSONObject("{\"kindId\":\"001\",\"name\":\"No logo\"}"));
		new ExhibitorUpdater(context).refresh(false);
		new ExhibitorKindUpdater(context).refresh(false);
		// Exhibitor 301 keeps its bundled name, so the entry without a kind replaced no row.
		assertEquals("Caseificio Valle Verde", ExhibitorRepository.getById("301", context).getName());
		// Index 1 still holds Companies after the kind refresh.
		assertEquals("Companies", KindQuery.getKinds(context).get(1).getName());
	}

	@Test
	public void anEventKeepsTheRoomAndOrganizerSetBeforeItsTimes() {
		RiotEvent e = new RiotEvent();
		e.setLocation("Yellow Room");
		e.setOrganizer("Harbour Cooks");
		e.setStartMillis(1761300000000L);
		e.setEndMillis(1761303600000L);
		// Setting the times after the room and the organizer leaves both as they were.
		assertEquals("Yellow Room", e.getLocation());
		assertEquals("Harbour Cooks", e.getOrganizer());
	}
}
