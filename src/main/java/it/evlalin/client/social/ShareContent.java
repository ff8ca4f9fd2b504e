package it.evlalin.client.social;

/**
 * The payload of a social post: name, caption, description and link.
 */
public class ShareContent {
	/**
	 * Each setter stores its value as given, including null.
	 */
	private String name;
	private String caption;
	private String description;
	private String link;

	public void setName(String name) {
		this.name = name;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
