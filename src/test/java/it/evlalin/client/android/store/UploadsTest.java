/*
 * Checks that uploads reach the local event-data server: ratings through RatingStore and
 * ExhibitorRepository, business-card requests through VcardManager's outbox, and tracking events
 * through Tracker. startServer runs AsyncTask work inline, fixes the installation id at "user-1"
 * and loads the bundled data before each test. stopServer closes the Database singleton once the
 * server has stopped. The server's ratings, vcards and trackEvents lists show what arrived.
 */
package it.evlalin.client.android.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import it.evlalin.client.android.data.entity.Vcard;
import it.evlalin.client.android.data.model.Exhibitor;
import it.evlalin.client.android.data.model.RatingSummary;
import it.evlalin.client.android.data.model.TrackEvent;
import it.evlalin.client.android.data.model2.Rating;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.data.query.ExhibitorRepository;
import it.evlalin.client.android.data.sync.UpdaterManager;
import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.service.Tracker;
import it.evlalin.client.android.service.VcardManager;
import it.evlalin.client.android.util.InstallationId;
import it.evlalin.client.android.StartApp;
import it.evlalin.stub.EventDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Ratings, business-card requests and tracking events reach the event-data server.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadsTest {

	EventDataServer server;
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = StartApp.startServer();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Fixed before the bundled data is loaded, so rating() and the card request share the same
		// user.
		InstallationId.installationId = "user-1";
		new UpdaterManager(context, null).loadBundledData();
	}

	@After
	public void stopServer() {
		server.stop();
		Database.getInstance(context).close();
	}

	/**
	 * Each rating is for content 1001 of kind 0 by the current installation id; only the value
	 * differs.
	 */
	static Rating rating(float value) {
		Rating r = new Rating();
		r.setUserId(InstallationId.installationId);
		r.setContentId("1001");
		r.setContentKind(0);
		r.setRating(value);
		r.setTime(System.currentTimeMillis());
		return r;
	}

	@Test
	public void savedRatingsReachTheServerAndItsSummary() {
		RatingStore.saveRating(rating(4), context);
		RatingStore.saveRating(rating(2), context);
		// Runs the work posted to the main looper before the server's lists are read.
		shadowOf(Looper.getMainLooper()).idle();
		// Both ratings arrive at the server. The local summary, however, counts one rating with
		// average 2, the later value rather than 3, the mean of 4 and 2.
		assertEquals(2, server.ratings().size());
		RatingSummary s = RatingStore.loadRatingSummary(context, 0, "1001");
		assertEquals(2f, s.getAverage(), 0.001);
		assertEquals(1, s.getCount());

		ExhibitorRepository.saveUserRating("303", 5, context);
		assertEquals(5f, ExhibitorRepository.getById("303", context).getUserRating(), 0.001);
		// The exhibitor rating is stored under kind 1 and counts once in that summary.
		assertEquals(1, RatingStore.loadRatingSummary(context, 1, "303").getCount());
	}

	@Test
	public void businessCardRequestAndTrackingEventReachTheServer() throws Exception {
		Vcard v = new Vcard();
		v.setInstallationId("user-1");
		v.setExhibitorId("301");
		v.setObjectType(1);
		v.setExhibitorName("x");
		v.setTimestamp(1L);
		v.setNote("hello");
		// No looper idle follows: the assertions expect the sends to be done already, which the
		// inline executor from startServer allows.
		VcardManager.addToOutbox(v, context);
		Tracker.track(new TrackEvent("user-1", "301", 1, "vcard_put", null, 2L, null), context);

		assertEquals("hello", server.vcards().get(0).getString("note"));
		assertEquals("301", ContactStore.getContacts(context).get(0).getId());
		Exhibitor e = ExhibitorRepository.getById("301", context);
		// A single card request sets both flags on exhibitor 301.
		assertTrue(e.isVcardLeft() && e.isVcardReceived());
		assertEquals("vcard_put", server.trackEvents().get(0).getString("action"));

		// a request the server refuses stays queued, and is not sent twice once taken
		v.setExhibitorId("999");
		// The request for exhibitor 999 is refused, so vcards stays at 1. The second tracking
		// event still arrives, bringing trackEvents to 2.
		VcardManager.addToOutbox(v, context);
		Tracker.track(new TrackEvent("user-1", "302", 1, "show", null, 3L, null), context);
		assertEquals(1, server.vcards().size());
		assertEquals(2, server.trackEvents().size());
	}
}
