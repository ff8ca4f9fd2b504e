/*
 * Holds a person's biography, name and surname, kind, image and a separate sort key.
 */
package it.evlalin.client.android.data.model;

/**
 * A person's biography, with a sort key for alphabetical lists.
 */
public class Bio {
	private String id;
	private String name;
	private String surname;
	private String description;
	/**
	 * The kind is held as both an id and a display name, set separately.
	 */
	private String kindId;
	private String kindName;
	/**
	 * Set independently of name and surname; nothing in this class derives it from them.
	 */
	private String sortKey;
	private String image;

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

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getKindId() {
		return kindId;
	}

	public void setKindId(String kindId) {
		this.kindId = kindId;
	}

	public String getKindName() {
		return kindName;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
