/*
 * Holds a guide's title, description, code and level as plain mutable fields with no checks, so
 * strings stay null and level stays 0 until their setters run.
 */
package it.evlalin.client.android.data.model;

public class Guide {
	private String title;
	private String code;

	public String getTitle() {
		return title;
	}
	
	public String getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}
	
	public int getLevel() {
		return level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}

	public void setTitle(String guideTitle) {
		this.title = guideTitle;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCode(String code) {
		this.code = code;
	}

	private String description;
	private int level;
	
}
