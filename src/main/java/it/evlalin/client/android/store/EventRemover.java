package it.evlalin.client.android.store;

import android.app.Activity;

import it.evlalin.client.android.data.agenda.AgendaEntry;
import it.evlalin.client.android.data.model.RiotEvent;
import it.evlalin.client.android.data.query.ContactStore;

/**
 * Takes an event out of the agenda.
 */
public class EventRemover {

	/**
	 * Stores the event's agenda entry with state 0, then closes the screen when asked.
	 */
	public static void removeEvent(Activity activity, RiotEvent event, boolean close) {
		// The entry carries only the id and state 0, the state that takes the event out of the
		// agenda.
		AgendaEntry entry = new AgendaEntry();
		entry.setId(event.getId());
		entry.setState(0);
		ContactStore.saveEntry(entry, activity);
		// The entry is saved before the screen closes, so closing does not skip the save.
		if (close)
			activity.finish();
	}
}
