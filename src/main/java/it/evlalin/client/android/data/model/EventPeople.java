/*
 * Links an event to one person taking part by their ids, and also keeps the person's name for
 * display.
 */
package it.evlalin.client.android.data.model;

/**
 * Links an event to one of the people taking part.
 */
public class EventPeople {
	private String eventId;
	private String personName;
	private String personId;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}
}
