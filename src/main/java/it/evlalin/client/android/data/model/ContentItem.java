/*
 * Holds a news or programme item with a title, a short description, a link and a date. kind tells
 * which list the item belongs to.
 */
package it.evlalin.client.android.data.model;

/**
 * A news or programme item shown in the news lists; kind tells the list it belongs to.
 */
public class ContentItem {
	/**
	 * Unlike the string ids of the other models, this id is a long.
	 */
	private long id;
	private String title;
	private String shortDescription;
	/**
	 * The date is stored as a long and is not converted here.
	 */
	private long date;
	private String url;
	private int kind;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}
}
