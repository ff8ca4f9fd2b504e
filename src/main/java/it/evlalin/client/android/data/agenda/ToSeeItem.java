package it.evlalin.client.android.data.agenda;

/**
 * A "to see" bookmark of an event (kind 0) or an exhibitor (kind 1), checked once seen.
 */
public class ToSeeItem {
	private int kind;
	private String id;
	private String name;
	/**
	 * Starts false, and only setChecked changes it; kind, id and name are fixed at construction.
	 */
	private boolean checked;

	public ToSeeItem(int kind, String id, String name) {
		this.kind = kind;
		this.id = id;
		this.name = name;
	}

	public int getKind() {
		return kind;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
