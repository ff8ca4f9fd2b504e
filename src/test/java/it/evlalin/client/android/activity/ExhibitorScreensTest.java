/*
 * Walks the exhibitor screens under Robolectric: listing by kind or by stand, the exhibitor detail
 * with its to-see, card, note, rating and share actions, and the recipe and photo screens opened
 * from it. Before each test, the app's server helper starts the event-data server, AsyncTask work
 * runs inline, a fixed installation id is set and the bundled data is loaded. After each test the
 * server stops and the shared database instance is closed. Screens are reached either by replaying
 * the intent the previous screen recorded or by opening the detail directly by id.
 */
package it.evlalin.client.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.StartApp;
import it.evlalin.client.android.customView.MultiDirectionSlidingDrawer;
import it.evlalin.client.android.data.model.ExhibitorItem;
import it.evlalin.client.android.data.notes.Attachment;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.data.query.ExhibitorRepository;
import it.evlalin.client.android.data.sync.UpdaterManager;
import it.evlalin.client.android.db.Database;
import it.evlalin.client.android.util.InstallationId;
import it.evlalin.stub.EventDataServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The exhibitor list, the exhibitor detail and the recipe screen, as a user goes through them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorScreensTest {

	EventDataServer server;
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		// Returns the running server whose recorded requests the tests read.
		server = StartApp.startServer();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Set before any screen starts, so every screen in the test reads the same installation
		// id.
		InstallationId.installationId = "user-1";
		new UpdaterManager(context, null).loadBundledData();
	}

	@After
	public void stop() {
		server.stop();
		// Closes the shared database instance, so the next test starts from its own setup.
		Database.getInstance(context).close();
	}

	static <T extends Activity> T started(Class<T> screen, Activity from) {
		// Replays the last intent the from screen started into the given class; the class is not
		// checked against the intent's component.
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	static void tapRow(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is cast to TextView, so this helper suits lists whose rows are bare text
			// views; a missing row fails with its text.
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			if (row.getText().toString().equals(text)) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError(text + " not listed");
	}

	ExhibitorDetailActivity detail(String id) {
		// Opens the detail directly, with the id under fromRemainder_id, the extra the lists use
		// to pass an exhibitor.
		Intent open = new Intent(context, ExhibitorDetailActivity.class).putExtra("fromRemainder_id", id);
		return Robolectric.buildActivity(ExhibitorDetailActivity.class, open).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aKindListsItsExhibitorsAndATapOpensTheDetail() {
		InizialSelectionActivity home = Robolectric.setupActivity(InizialSelectionActivity.class);
		home.findViewById(R.id.home_exhibitors).performClick();
		ExhibitorListActivity list = started(ExhibitorListActivity.class, home);
		ListView rows = list.findViewById(R.id.exhibitorList_list);
		// The kinds list and the exhibitor list share one screen: tapping a kind refills the same
		// list view and sets the title.
		tapRow(rows, "Producers");
		assertEquals("Producers", text(list, R.id.exhibitorList_title));
		assertEquals(2, rows.getCount());
		assertEquals("Acciughe del Golfo", ((ExhibitorItem) rows.getItemAtPosition(0)).getName());
		// fast scroll: A starts at the first row, C at the second, Z past the end stays on the last
		SectionIndexer index = (SectionIndexer) rows.getAdapter();
		assertEquals(0, index.getPositionForSection(1));
		assertEquals(1, index.getPositionForSection(3));
		assertEquals(1, index.getPositionForSection(26));
		// With a null view, the listener still gets position 1, so the second exhibitor opens.
		rows.performItemClick(null, 1, 1);

		ExhibitorDetailActivity detail = started(ExhibitorDetailActivity.class, list);
		assertEquals("Caseificio Valle Verde", text(detail, R.id.exhibitorDetail_name));
		assertEquals("Raw-milk cheeses from mountain pastures.", text(detail, R.id.exhib_detail_description));
		assertTrue(text(detail, R.id.exhib_detail_contact).contains("info@valleverde.example"));
	}

	@Test
	public void aLocationWithAPercentSignIsShownAsItIs() {
		// Writes an area containing a percent sign straight into the table; the detail must show
		// it as literal text and not read it as a format code.
		Database.getInstance(context).getWritableDatabase().execSQL("UPDATE exhibitors SET area = ? WHERE id = ?",
				new Object[] { "Hall A, 10% organic", "301" });
		assertTrue(text(detail("301"), R.id.exhib_detail_loc).contains("Hall A, 10% organic"));
	}

	@Test
	public void aStandGroupListsTheStandsExhibitors() {
		// searchBy 3 with a stand code lists only the exhibitors at that stand.
		Intent fromMap = new Intent(context, ExhibitorListActivity.class).putExtra("searchBy", 3)
				.putExtra("item", "A03").putExtra("name", "Stand A03");
		ExhibitorListActivity list = Robolectric.buildActivity(ExhibitorListActivity.class, fromMap).setup().get();
		ListView rows = list.findViewById(R.id.exhibitorList_list);
		assertEquals(1, rows.getCount());
		assertEquals("Frantoio Ulivi Antichi", ((ExhibitorItem) rows.getItemAtPosition(0)).getName());
	}

	@Test
	public void toSeeSavesTheExhibitorOnce() {
		ExhibitorDetailActivity detail = detail("303");
		detail.findViewById(R.id.exhibitorDetail_toSee).performClick();
		assertEquals("\"Frantoio Ulivi Antichi\" added to your list", ShadowToast.getTextOfLatestToast());
		// The second press finds the exhibitor already saved and says so; only one entry is
		// stored.
		detail.findViewById(R.id.exhibitorDetail_toSee).performClick();
		assertEquals("\"Frantoio Ulivi Antichi\" is already in your list", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ContactStore.loadToSee(context, 1).size());
	}

	@Test
	public void theBusinessCardReachesTheServer() throws Exception {
		ExhibitorDetailActivity detail = detail("303");
		// The card dialog shows the exhibitor name; leaving a comment and pressing leave sends the
		// exhibitor id and the note to the server.
		detail.findViewById(R.id.exhibitorDetail_visitCard).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Frantoio Ulivi Antichi", ((TextView) dialog.findViewById(R.id.vcard_exchange_name)).getText().toString());
		((EditText) dialog.findViewById(R.id.vcard_exchange_comment)).setText("met at the stand");
		dialog.findViewById(R.id.vcard_exchange_leave).performClick();
		assertEquals("303", server.vcards().get(0).getString("exhibitorId"));
		assertEquals("met at the stand", server.vcards().get(0).getString("note"));
	}

	@Test
	public void aNoteNeedsText() {
		ExhibitorDetailActivity detail = detail("301");
		MultiDirectionSlidingDrawer notes = detail.findViewById(R.id.exhibitorDetail_sliderNote);
		detail.findViewById(R.id.exhibitorDetail_noteHandle).performClick();
		// The drawer opens with an animation, so the main looper is advanced a second of virtual
		// time before checking it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(notes.isOpened());
		((EditText) detail.findViewById(R.id.myNotesDialog_enterTextNote)).setText("try the aged one");
		detail.findViewById(R.id.myNotesDialog_addNoteButton).performClick();
		// The second press adds nothing, leaving one note in the list and one on the stored
		// exhibitor.
		detail.findViewById(R.id.myNotesDialog_addNoteButton).performClick();
		ListView list = detail.findViewById(R.id.myNotesDialog_noteslist);
		assertEquals(1, list.getCount());
		assertEquals("try the aged one", ((Attachment) list.getItemAtPosition(0)).getText());
		assertEquals(1, ExhibitorRepository.getById("301", context).getNotes().size());
		// With the drawer open, back closes the drawer.
		detail.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(notes.isOpened());
	}

	@Test
	public void aRatingIsStored() throws Exception {
		ExhibitorDetailActivity detail = detail("303");
		((RatingBar) detail.findViewById(R.id.rateExhibContent)).setRating(4);
		// saved and sent off the UI thread; the "rate" tracking event is the last thing sent
		for (int i = 0; i < 50 && !server.trackEvents().toString().contains("\"rate\""); i++)
			Thread.sleep(100);
		// The wait above is at most 50 polls of 100 ms, five seconds, and the test goes on either
		// way; a timeout shows up as these asserts failing.
		assertEquals(4f, ExhibitorRepository.getById("303", context).getUserRating(), 0.001);
		assertEquals(4, server.ratings().get(0).getDouble("rating"), 0.001);
	}

	@Test
	public void shareStartsTheChooserWithTheExhibitorsText() {
		ExhibitorDetailActivity detail = detail("303");
		// The button with this id starts a share chooser that wraps a send intent whose text names
		// the exhibitor.
		detail.findViewById(R.id.exhibitorDetail_goToMap).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Visit Frantoio Ulivi Antichi at the fair"));
	}

	@Test
	public void theRecipeGoesToTheDiaryAsARecipeNoteAndIsShared() {
		ExhibitorDetailActivity detail = detail("301");
		detail.findViewById(R.id.exhib_detail_recipe_butt).performClick();
		// The recipe button starts the recipe screen, which is replayed from the detail's intent.
		RecipeActivity recipe = started(RecipeActivity.class, detail);
		assertTrue(text(recipe, R.id.recipe_text).startsWith("Cheese fritters"));
		recipe.findViewById(R.id.recipe_addToDiary).performClick();
		assertEquals("Recipe added to your diary", ShadowToast.getTextOfLatestToast());
		List<Attachment> notes = ContactStore.loadNotes("301", context);
		// The note is stored under the exhibitor id with type 1 and the recipe text.
		assertEquals(1, notes.get(0).getType());
		assertTrue(notes.get(0).getText().startsWith("Cheese fritters"));
		recipe.findViewById(R.id.recipe_share).performClick();
		// Share wraps a send intent in a chooser; the inner intent carries the recipe text.
		Intent send = shadowOf(recipe).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Cheese fritters"));
	}

	@Test
	public void thePhotoButtonOpensTheExhibitorsPhoto() {
		ExhibitorDetailActivity detail = detail("301");
		detail.findViewById(R.id.exhib_detail_picture_butt).performClick();
		PhotoActivity photo = started(PhotoActivity.class, detail);
		// The photo screen's title joins a fixed label with the exhibitor name.
		assertEquals("Photo: Caseificio Valle Verde", text(photo, R.id.photoView_title));
	}
}
