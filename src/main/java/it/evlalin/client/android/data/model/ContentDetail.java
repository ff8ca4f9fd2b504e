package it.evlalin.client.android.data.model;

/**
 * Version of one data table, and the time from which its rows are fetched again.
 */
public class ContentDetail {
	private String tableName;
	/**
	 * Both version and since read 0 until set.
	 */
	private int version;
	private long since;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public long getSince() {
		return since;
	}

	public void setSince(long since) {
		this.since = since;
	}
}
