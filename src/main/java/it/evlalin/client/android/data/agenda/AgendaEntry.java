package it.evlalin.client.android.data.agenda;

/**
 * Agenda membership of one event; state 0 means removed from the agenda.
 */
public class AgendaEntry {
	private String id;
	/**
	 * Defaults to 0 until set, which reads as removed.
	 */
	private int state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
