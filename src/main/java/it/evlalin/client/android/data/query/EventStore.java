package it.evlalin.client.android.data.query;

import android.content.Context;

import it.evlalin.client.android.data.model.EventOrganizer;
import it.evlalin.client.android.data.model.RiotEvent;
import it.evlalin.client.android.data.model.VenueInfo;
import it.evlalin.client.android.db.Database;

import java.util.List;

/**
 * Event kinds and single events with the user's notes on them.
 */
public class EventStore {

	/**
	 * The kinds as VenueInfo (name = kind id, address = label), after an entry named "-1" for all
	 * events.
	 */
	public static List<VenueInfo> getEventKinds(Context ctx) {
		List<VenueInfo> kinds = Database.getInstance(ctx).query("SELECT kindId, name FROM event_kinds ORDER BY name", c -> {
			VenueInfo k = new VenueInfo();
			k.setName(c.getString(0));
			k.setAddress(c.getString(1));
			return k;
		});
		// The all entry has only its name set; its address label stays null.
		VenueInfo all = new VenueInfo();
		all.setName("-1");
		kinds.add(0, all);
		return kinds;
	}

	/**
	 * The event with its room name as location, its organizers (names joined as organizer, rows as
	 * organizers), its description and the user's notes as attachments; null when unknown.
	 */
	public static RiotEvent getEvent(String id, Context ctx) {
		Database db = Database.getInstance(ctx);
		// The LEFT JOIN keeps an event whose room matches no place, with a null location; e.id is
		// qualified because places also has an id.
		List<RiotEvent> l = db.query("SELECT e.id, title, description, e.kind, kindName, startMillis, endMillis,"
				+ " p.name FROM events e LEFT JOIN places p ON p.id = e.room WHERE e.id = ?", c -> {
			RiotEvent e = new RiotEvent();
			e.setId(c.getString(0));
			e.setTitle(c.getString(1));
			// title fills both title and name, and kindName fills both kindName and category.
			e.setName(c.getString(1));
			e.setDescription(c.getString(2));
			e.setKind(c.getString(3));
			e.setKindName(c.getString(4));
			e.setCategory(c.getString(4));
			e.setStartMillis(c.getLong(5));
			e.setEndMillis(c.getLong(6));
			e.setTime(c.getLong(5), true);
			e.setLocation(c.getString(7));
			return e;
		}, id);
		// An unknown id returns before organizers or notes are read.
		if (l.isEmpty())
			return null;
		RiotEvent e = l.get(0);
		List<EventOrganizer> organizers = db.query("SELECT eventId, organizerId, organizerName FROM event_organizers"
				+ " WHERE eventId = ?", c -> {
			EventOrganizer o = new EventOrganizer();
			o.setEventId(c.getString(0));
			o.setOrganizerId(c.getString(1));
			o.setOrganizerName(c.getString(2));
			return o;
		}, id);
		StringBuilder names = new StringBuilder();
		for (EventOrganizer o : organizers)
			names.append(names.length() > 0 ? ", " : "").append(o.getOrganizerName());
		e.setOrganizer(names.toString());
		e.setOrganizers(organizers);
		// Every note on this id comes back, whatever its type.
		e.setAttachments(ContactStore.loadNotes(id, ctx));
		return e;
	}
}
