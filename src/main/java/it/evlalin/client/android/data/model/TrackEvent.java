/*
 * Mutable record of one usage event: the installation, the object and its numeric type, the action
 * with extra info, a timestamp and a posRef value, each read and written through a plain getter
 * and setter.
 */
package it.evlalin.client.android.data.model;

/**
 * A usage event (an action on an object) to be sent to the server.
 */
public class TrackEvent {
	private String installationId;
	private String objectId;
	private int objectType;
	private String action;
	private String info;
	private long timestamp;
	private String posRef;

	/**
	 * Leaves the strings null and objectType and timestamp at zero until the setters fill them.
	 */
	public TrackEvent() {
	}

	/**
	 * Stores each argument as given, with no checks, so null strings pass straight through.
	 */
	public TrackEvent(String installationId, String objectId, int objectType, String action, String info,
			long timestamp, String posRef) {
		this.installationId = installationId;
		this.objectId = objectId;
		this.objectType = objectType;
		this.action = action;
		this.info = info;
		this.timestamp = timestamp;
		this.posRef = posRef;
	}

	public String getInstallationId() {
		return installationId;
	}

	public void setInstallationId(String installationId) {
		this.installationId = installationId;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public int getObjectType() {
		return objectType;
	}

	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getPosRef() {
		return posRef;
	}

	public void setPosRef(String posRef) {
		this.posRef = posRef;
	}
}
