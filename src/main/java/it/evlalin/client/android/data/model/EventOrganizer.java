/*
 * Links an event to one organizer by their ids, and also keeps the organizer's name so it can be
 * shown without a lookup.
 */
package it.evlalin.client.android.data.model;

/**
 * Links an event to one of its organizers.
 */
public class EventOrganizer {
	private String eventId;
	private String organizerName;
	private String organizerId;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getOrganizerName() {
		return organizerName;
	}

	public void setOrganizerName(String organizerName) {
		this.organizerName = organizerName;
	}

	public String getOrganizerId() {
		return organizerId;
	}

	public void setOrganizerId(String organizerId) {
		this.organizerId = organizerId;
	}
}
