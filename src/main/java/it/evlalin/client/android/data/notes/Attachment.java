/*
 * Mutable holder for one user note; ContactStore.saveNote writes every field to a column of the
 * notes table and loadNotes rebuilds it column by column, so a new field needs both changed.
 */
package it.evlalin.client.android.data.notes;

/**
 * A user's note on an event (type 0) or a recipe (type 1): text and an optional photo.
 */
public class Attachment {
	private String imagePath;
	private String text;
	private int type;
	private String contentId;
	private String contentTitle;
	/**
	 * Sort key of the notes list: loadNotes orders by it with the newest first.
	 */
	private long time;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
