/*
 * Drives the app under Robolectric from a launch against a local event-data server. startServer
 * creates the server before each test, and stopServer stops it afterwards. The tests check three
 * paths. A first launch shows no dialog and reaches home with the bundled data. A changed server
 * table brings up the update dialog, and accepting it stores the new version before home. Home
 * cells and navigateUp start screens named by class string.
 */
package it.evlalin.client.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.StartApp;
import it.evlalin.client.android.data.query.ItemQuery;
import it.evlalin.client.android.data.sync.UpdaterManager;
import it.evlalin.client.android.util.AgendaNavigator;
import it.evlalin.client.android.util.InstallationId;
import it.evlalin.client.android.util.LanguageSettings;
import it.evlalin.stub.EventDataServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Startup from the launcher intent, the update dialog, the home screen and navigation by class name. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	EventDataServer server;

	@Before
	public void startServer() throws Exception {
		server = StartApp.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Launches, answers the update dialog and returns the screen the app settles on. */
	Activity launchAndAnswer(int button) throws Exception {
		Activity launcher = StartApp.launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Both conditions are checked before clicking. The launch has to stop on the launcher
		// activity with the dialog showing, otherwise the click below would not answer a dialog.
		assertTrue(launcher instanceof RiotClientActivity && dialog.isShowing());
		// The argument is one of DialogInterface's BUTTON_ constants. getButton returns that
		// button, and the click runs the dialog's listener as a user tap would.
		dialog.getButton(button).performClick();
		// settle is given the launcher, and what it returns is the screen reached after the
		// answer.
		return StartApp.settle(launcher);
	}

	@Test
	public void freshInstallLoadsBundledDataAndReachesHomeWithEveryCell() throws Exception {
		Activity home = StartApp.launch();
		// With the server unchanged, a first launch creates no alert dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(home instanceof InizialSelectionActivity);
		assertNotNull(InstallationId.installationId);
		assertTrue(UpdaterManager.hasBundledData(home));
		// The bundled EVENT table is at version 1.
		assertEquals(1, ItemQuery.findItem("EVENT", home).getVersion());
		ViewGroup grid = (ViewGroup) home.findViewById(R.id.home_events).getParent();
		// The cells are counted through the parent of the events cell, so the 12 covers every
		// child of that grid, not only cells with known ids.
		assertEquals(12, grid.getChildCount());
		assertEquals(home.getString(R.string.home_settings), ((TextView) home.findViewById(R.id.home_settings)).getText());
	}

	@Test
	public void changedServerDataIsOfferedAndAcceptingUpdatesBeforeHome() throws Exception {
		// The item goes under the language that LanguageSettings reports for the application,
		// which is the language the test expects the app to query.
		String lang = LanguageSettings.isItalian(RuntimeEnvironment.getApplication()) ? "it" : "en";
		server.putItem(lang, "BIO", new JSONObject("{\"id\":\"599\",\"name\":\"Anna\",\"surname\":\"Sala\",\"description\":\"\",\"kindId\":\"2\",\"kindName\":\"Cooks\",\"sortKey\":\"S\",\"image\":\"\"}"));
		Activity home = launchAndAnswer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(home instanceof InizialSelectionActivity);
		// After the positive answer the stored BIO version is 2, so the update ran before home was
		// shown.
		assertEquals(2, ItemQuery.findItem("BIO", home).getVersion());
	}

	@Test
	public void cellsOpenScreensByClassNameAndUpGoesToFromClassName() throws Exception {
		Activity home = StartApp.launch();
		home.findViewById(R.id.home_food).performClick();
		// getNextStartedActivity takes the oldest intent not yet read, so the later call only sees
		// the intent from navigateUp.
		Intent food = shadowOf(home).getNextStartedActivity();
		assertEquals("it.evlalin.client.android.activity.InfoActivity", food.getComponent().getClassName());
		// The food cell opens InfoActivity with infoFood set. The default of false makes a missing
		// extra fail the check.
		assertTrue(food.getBooleanExtra("infoFood", false));

		// navigateUp gets the target's class name, and the test expects it to start that screen
		// and finish the current one.
		AgendaNavigator.navigateUp(home, "it.evlalin.client.android.activity.NowActivity");
		Intent up = shadowOf(home).getNextStartedActivity();
		assertEquals("it.evlalin.client.android.activity.NowActivity", up.getComponent().getClassName());
		assertTrue(home.isFinishing());
	}
}
