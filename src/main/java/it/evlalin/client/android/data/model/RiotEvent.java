/*
 * Extends the base event with display text, contact fields, scores, and lists of attachments and
 * organizers. Most members are plain setters and getters. The exceptions are the two time setters,
 * which also fill location or organizer with a formatted date when those are still null, so the
 * order of setter calls decides what those fields end up holding. timeText2 is this class's own
 * time string, separate from the inherited one that setTime fills.
 */
package it.evlalin.client.android.data.model;

import it.evlalin.client.android.data.notes.Attachment;
import it.evlalin.client.android.util.DateFormatter;
import java.util.Date;
import java.util.List;

/**
 * Inherits id, name, kind, kindName, dayNum and the time value and text from PreviousEvent; the
 * inherited timeMillis and the startMillis here are set independently.
 */
public class RiotEvent extends PreviousEvent {

    private String title;
    private String category;
	private String location;
	private String organizer;
	/**
	 * -1 marks a time never set. The setters below skip the text fill only for exactly 0, so
	 * passing -1 still formats a date into location or organizer.
	 */
	private long startMillis = -1;
	private long endMillis = -1;
	private String website;
	private String phone;
	private String email;
	private String imageUrl;
	private int priority;
	private boolean featured; 
	/**
	 * Written only through setTimeTextValue and read through getTimeText2. The inherited setTime
	 * never touches it, and the parent's timeText is private, so the two strings can disagree.
	 */
	private String timeText2;
	private String dateText;
	private String dayText;
	private float rating;
	private int visitors;
	private float distance;
	private String description;
	private boolean expired;
	/**
	 * Both list setters store the caller's reference, so later changes to that list show through
	 * the getters.
	 */
	private List<Attachment> attachments;
	private List<EventOrganizer> organizers;

	public String getTitle() {
		return title;
	}
	
	@Override
	public String toString() {
		// The parent's text already begins with its own tag, giving output of the form
		// RIOT-EVENT-[RIOT-EVENT-PREV:ID:..., ...]. None of this class's own fields appear in it.
		return "RIOT-EVENT-"+super.toString();
	}

	public void setRating(float rating) {
		this.rating = rating;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	/**
	 * Besides storing the value, a non-zero end time fills an organizer not yet set with the
	 * formatted date. Setting organizer afterwards replaces that text again.
	 */
	public void setEndMillis(long endMillis) {
		this.endMillis = endMillis;
		if (endMillis!=0 && organizer==null)
			setOrganizer(DateFormatter.formatDateTime(new Date(endMillis)));
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
		
	}
	public String getLocation() {
		return location;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public void setVisitors(int visitors) {
		this.visitors = visitors;
	}
	/**
	 * A non-zero start time fills a location not yet set with the formatted date. Calling
	 * setLocation afterwards wins, and a location set before is kept.
	 */
	public void setStartMillis(long startMillis) {
		this.startMillis = startMillis;
		if (startMillis!=0 && location==null)
			setLocation(DateFormatter.formatDateTime(new Date(startMillis)));
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setOrganizers(List<EventOrganizer> organizers) {
		this.organizers = organizers;
	}
	public void setFeatured(boolean featured) {
		this.featured = featured;
	}
	public String getOrganizer() {
		return organizer;
	}
	public void setOrganizer(String organizer) {
		this.organizer = organizer;
	}
	public long getEndMillis() {
		return endMillis;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public long getStartMillis() {
		return startMillis;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getWebsite() {
		return website;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPhone() {
		return phone;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getEmail() {
		return email;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setDateText(String dateText) {
		this.dateText = dateText;
	}
	public void setDayText(String dayText) {
		this.dayText = dayText;
	}
	public boolean isExpired() {
		return expired;
	}
	public List<Attachment> getAttachments() {
		return attachments;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
    public String getCategory() {
		return category;
	}
    

    public void setTimeTextValue(String timeTextValue) {
        this.timeText2 = timeTextValue;
    }

	public String getDateText() {
		return dateText;
	}
	public String getDayText() {
		return dayText;
	}
	public float getRating() {
		return rating;
	}
	public int getVisitors() {
		return visitors;
	}
	public float getDistance() {
		return distance;
	}
	public String getDescription() {
		return description;
	}

	public String getTimeText2() {
		return timeText2;
	}
	
	public List<EventOrganizer> getOrganizers() {
		return organizers;
	}

}
