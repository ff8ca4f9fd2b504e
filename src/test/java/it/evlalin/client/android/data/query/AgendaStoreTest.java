/*
 * Saves to-see items, an agenda entry and a note through ContactStore, then reads them back
 * through ContactStore, EventDataLoader and ExhibitorRepository. The single test runs in order,
 * and each assertion depends on rows that earlier steps wrote to the shared Database singleton.
 * close shuts that singleton after the test.
 */
package it.evlalin.client.android.data.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import it.evlalin.client.android.data.agenda.AgendaEntry;
import it.evlalin.client.android.data.agenda.ToSeeItem;
import it.evlalin.client.android.data.notes.Attachment;
import it.evlalin.client.android.data.sync.UpdaterManager;
import it.evlalin.client.android.db.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the user saves comes back from the stores' queries.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaStoreTest {

	Context context = RuntimeEnvironment.getApplication();

	@After
	public void close() {
		Database.getInstance(context).close();
	}

	@Test
	public void toSeeItemsNotesAndAgendaEntriesComeBack() {
		// The bundled data has to be loaded first so that event 1001 and exhibitor 302 exist for
		// the lookups below.
		new UpdaterManager(context, null).loadBundledData();
		// Kind 0 goes with event 1001 and kind 1 with exhibitor 302. loadToSee is queried with the
		// same numbers.
		ContactStore.save(new ToSeeItem(0, "1001", "The sea on the plate"), context);
		ContactStore.save(new ToSeeItem(1, "302", "Cheese maker"), context);
		// Saving 1001 as to-see puts exactly one event on page 0 of the loaded events.
		assertEquals(1, EventDataLoader.loadEvents(20, (String) null, context).getEvents(0).size());
		assertEquals("302", ContactStore.loadToSee(context, 1).get(0).getId());
		// Saving as to-see also shows through ExhibitorRepository as isToSee on 302.
		assertTrue(ExhibitorRepository.getById("302", context).isToSee());

		ToSeeItem seen = ContactStore.loadToSee(context, 0).get(0);
		seen.setChecked(true);
		// The checked flag is written by updateToSee and read back from a fresh query.
		ContactStore.updateToSee(seen, context);
		assertTrue(ContactStore.loadToSee(context, 0).get(0).isChecked());

		AgendaEntry removed = new AgendaEntry();
		removed.setId("1001");
		// Saving an AgendaEntry with only the id 1001 takes that event off page 0, leaving 0
		// events. loadToSee(context, -1) then returns a single row.
		ContactStore.saveEntry(removed, context);
		assertEquals(0, EventDataLoader.loadEvents(20, (String) null, context).getEvents(0).size());
		assertEquals(1, ContactStore.loadToSee(context, -1).size());

		Attachment note = new Attachment();
		note.setType(1);
		note.setContentId("302");
		note.setText("buy the aged one");
		note.setTime(5L);
		ContactStore.saveNote(note, context);
		// A note of type 1 for content 302 comes back as the exhibitor's first note.
		assertEquals("buy the aged one", ExhibitorRepository.getById("302", context).getNotes().get(0).getText());
	}
}
