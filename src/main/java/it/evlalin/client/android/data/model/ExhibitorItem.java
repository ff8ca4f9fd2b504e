package it.evlalin.client.android.data.model;

/**
 * One row of the exhibitor list; the section key is the index of its alphabetical section.
 */
public class ExhibitorItem {
	private String id;
	private String name;
	private String kind;
	/**
	 * A number held as text: "0" for names not starting with A-Z, else "1" for A up to "26" for Z,
	 * e.g. "Bakery" gives "2".
	 */
	private String sectionKey;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getSectionKey() {
		return sectionKey;
	}

	public void setSectionKey(String sectionKey) {
		this.sectionKey = sectionKey;
	}
}
