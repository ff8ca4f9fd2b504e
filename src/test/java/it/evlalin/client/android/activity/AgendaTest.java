/*
 * Robolectric tests that drive the agenda from the home screen as a user would: they put items on
 * the agenda through ContactStore or by clicking, go through real activities and check the views
 * and, where it matters, what ContactStore keeps. Robolectric records started activities instead
 * of starting them, so start builds each recorded intent by hand, and idle runs the main looper
 * after clicks for the work the screens post. Two tests answer a confirmation with the negative
 * button first to show nothing changes, then with the positive one.
 */
package it.evlalin.client.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.agenda.AgendaEntry;
import it.evlalin.client.android.data.agenda.ToSeeItem;
import it.evlalin.client.android.data.entity.ContactInfo;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.data.query.EventDataLoader;
import it.evlalin.client.android.data.sync.UpdaterManager;
import it.evlalin.client.android.util.AgendaNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The agenda, opened from the home screen: to-see exhibitors, the events pager, business cards, the list. */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {
	Context ctx;
	Activity home;

	@Before
	public void openHome() {
		ctx = RuntimeEnvironment.getApplication();
		// Loads the bundled data before the home screen opens, so exhibitor 301 and event 1001
		// used below exist.
		new UpdaterManager(ctx, null).loadBundledData();
		home = Robolectric.setupActivity(InizialSelectionActivity.class);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen an intent names, as the system would. */
	static Activity start(Intent intent) {
		// setup runs create, start and resume; a class name that cannot be loaded fails the test
		// as an AssertionError.
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	AgendaActivity openAgenda() {
		home.findViewById(R.id.home_agenda).performClick();
		// getNextStartedActivity consumes the recorded intent, so each click's intent can be read
		// only once.
		AgendaActivity agenda = (AgendaActivity) start(shadowOf(home).getNextStartedActivity());
		idle();
		return agenda;
	}

	static void confirm(int button) {
		// Answers the dialog most recently shown; button is BUTTON_POSITIVE or BUTTON_NEGATIVE.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Switches the to-see section to the exhibitors and returns the first row. */
	static View firstExhibitorToSee(AgendaActivity agenda) {
		agenda.findViewById(R.id.tosee_section_change).performClick();
		idle();
		// getChildAt counts laid-out rows, so this is null when the list shows no rows.
		return ((ListView) agenda.findViewById(R.id.events_tosee_list)).getChildAt(0);
	}

	@Test
	public void exhibitorMarkedToSeeIsListedWithTitlesAndKeepsItsSeenBox() {
		// The exhibitor detail reads the id from fromRemainder_id; clicking its to-see button is
		// what puts exhibitor 301 on the agenda.
		AgendaNavigator.openExhibitor("301", home, "list", home.getClass().getName());
		start(shadowOf(home).getNextStartedActivity()).findViewById(R.id.exhibitorDetail_toSee).performClick();

		AgendaActivity agenda = openAgenda();
		View row = firstExhibitorToSee(agenda);
		// In the exhibitors section the title names exhibitors and the switch offers the events;
		// the two swap back at the end of the test.
		assertEquals(agenda.getString(R.string.agenda_tosee_exhi_title), text(agenda, R.id.tosee_section_title));
		assertEquals(agenda.getString(R.string.agenda_tosee_eventi_title), text(agenda, R.id.tosee_section_change));
		assertEquals("Caseificio Valle Verde", ((TextView) row.findViewById(R.id.tosee_listElem_objName)).getText().toString());
		((CheckBox) row.findViewById(R.id.agenda_tosee_seenCB)).performClick();
		// Finishing and reopening proves the seen tick is stored, not only kept by the row's view.
		agenda.finish();

		agenda = openAgenda();
		assertTrue(((CheckBox) firstExhibitorToSee(agenda).findViewById(R.id.agenda_tosee_seenCB)).isChecked());
		agenda.findViewById(R.id.tosee_section_change).performClick();
		idle();
		assertEquals(agenda.getString(R.string.agenda_tosee_eventi_title), text(agenda, R.id.tosee_section_title));
		assertEquals(agenda.getString(R.string.agenda_tosee_exhi_title), text(agenda, R.id.tosee_section_change));
	}

	@Test
	public void longClickRemovesAnAgendaEventAfterConfirmation() {
		AgendaEntry entry = new AgendaEntry();
		entry.setId("1001");
		entry.setState(1);
		// State 1 puts event 1001 on the agenda, so the first pager page must list exactly that
		// one event.
		ContactStore.saveEntry(entry, ctx);
		AgendaActivity agenda = openAgenda();
		ListView day = (ListView) ((ViewPager) agenda.findViewById(R.id.eventpager)).getChildAt(0);
		assertEquals(1, day.getAdapter().getCount());

		day.getOnItemLongClickListener().onItemLongClick(day, day.getChildAt(0), 0, 0);
		// Cancelling leaves the row; confirming must empty both the page's adapter and the stored
		// event list.
		confirm(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, day.getAdapter().getCount());
		day.getOnItemLongClickListener().onItemLongClick(day, day.getChildAt(0), 0, 0);
		confirm(DialogInterface.BUTTON_POSITIVE);
		assertTrue(day.getAdapter().isEmpty());
		assertTrue(EventDataLoader.loadEventList(20, null, ctx).isEmpty());
	}

	/** Stores a received card, opens the agenda's card list and taps the card. */
	ActivityController<AgendaActivity> openCard() {
		ContactInfo card = new ContactInfo();
		card.setExhibitorId("303");
		card.setName("Frantoio Ulivi Antichi");
		card.setAddress("Via del Porto 1");
		card.setPhone("010 123456");
		ContactStore.saveContact(card, ctx);
		home.findViewById(R.id.home_agenda).performClick();
		// Built through a controller, unlike start, so the recreate test can rebuild the screen.
		ActivityController<AgendaActivity> controller = Robolectric.buildActivity(AgendaActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		idle();
		controller.get().findViewById(R.id.agenda_tab_contacts).performClick();
		idle();
		ListView cards = (ListView) controller.get().findViewById(R.id.agenda_contact_list);
		assertEquals("Frantoio Ulivi Antichi", ((TextView) cards.getChildAt(0)).getText().toString());
		// Tapping the row shows the card's detail in this same activity.
		cards.performItemClick(cards.getChildAt(0), 0, 0);
		idle();
		return controller;
	}

	@Test
	public void aShownCardIsShownAgainWhenTheScreenIsMadeAgain() {
		ActivityController<AgendaActivity> controller = openCard();
		// recreate destroys the activity and builds a new one, so the name must come back on the
		// rebuilt screen.
		controller.recreate();
		idle();
		assertEquals("Frantoio Ulivi Antichi", text(controller.get(), R.id.vcard_detail_name));
	}

	@Test
	public void storedCardIsListedShownAndDeletedAfterConfirmation() {
		AgendaActivity agenda = openCard().get();
		ListView cards = (ListView) agenda.findViewById(R.id.agenda_contact_list);
		assertEquals("Frantoio Ulivi Antichi", text(agenda, R.id.vcard_detail_name));
		// The contact text is the address, a line break, then the phone label followed by the
		// number.
		assertEquals("Via del Porto 1\n" + agenda.getString(R.string.agenda_contactdetail_tel) + "010 123456",
				text(agenda, R.id.vcard_detail_contact));
		agenda.findViewById(R.id.vcard_detail_goExhibitor).performClick();
		// The open-exhibitor button must carry the card's exhibitor id in the extra the exhibitor
		// detail reads.
		assertEquals("303", shadowOf(agenda).getNextStartedActivity().getStringExtra("fromRemainder_id"));

		agenda.findViewById(R.id.agenda_contact_but_delete).performClick();
		confirm(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, ContactStore.getContacts(ctx).size());
		agenda.findViewById(R.id.agenda_contact_but_delete).performClick();
		confirm(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ContactStore.getContacts(ctx).isEmpty());
		// With no cards left, the list's first row is the empty-list message.
		assertEquals(agenda.getString(R.string.agenda_contact_empty), ((TextView) cards.getChildAt(0)).getText().toString());
	}

	@Test
	public void agendaListSwitchesOpensAndDeletesTheSelection() {
		// A to-see item of kind 1 for exhibitor 302; the list's switch must move to the exhibitors
		// to show it.
		ContactStore.save(new ToSeeItem(1, "302", "Acciughe del Golfo"), ctx);
		AgendaActivity agenda = openAgenda();
		agenda.findViewById(R.id.agenda_tab_list).performClick();
		idle();
		agenda.findViewById(R.id.agenda_list_switch).performClick();
		idle();
		assertEquals(agenda.getString(R.string.agenda_tosee_exhi_title), text(agenda, R.id.agenda_list_title));
		ListView list = (ListView) agenda.findViewById(R.id.agenda_list);
		// The open button acts on the selected row, so the row is clicked first.
		list.performItemClick(list.getChildAt(0), 0, 0);
		agenda.findViewById(R.id.agenda_list_open).performClick();
		assertEquals("302", shadowOf(agenda).getNextStartedActivity().getStringExtra("fromRemainder_id"));

		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		confirm(DialogInterface.BUTTON_POSITIVE);
		// Confirming the long-click removal must empty the kind 1 to-see store and hide the open
		// button.
		assertTrue(ContactStore.loadToSee(ctx, 1).isEmpty());
		assertFalse(agenda.findViewById(R.id.agenda_list_open).isShown());
	}
}
