/*
 * Holds the data of one business-card exchange request: who asks, which exhibitor, an object type,
 * a time and a note.
 */
package it.evlalin.client.android.data.entity;

/**
 * A request to exchange business cards with an exhibitor, queued for sending.
 */
public class Vcard {
	private String installationId;
	private String exhibitorId;
	/**
	 * The class gives no meaning to the values it stores here.
	 */
	private int objectType;
	private String exhibitorName;
	/**
	 * Stored exactly as it is set; no unit is applied here.
	 */
	private long timestamp;
	private String note;

	public String getInstallationId() {
		return installationId;
	}

	public void setInstallationId(String installationId) {
		this.installationId = installationId;
	}

	public String getExhibitorId() {
		return exhibitorId;
	}

	public void setExhibitorId(String exhibitorId) {
		this.exhibitorId = exhibitorId;
	}

	public int getObjectType() {
		return objectType;
	}

	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}

	public String getExhibitorName() {
		return exhibitorName;
	}

	public void setExhibitorName(String exhibitorName) {
		this.exhibitorName = exhibitorName;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
