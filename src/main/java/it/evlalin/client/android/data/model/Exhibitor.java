/*
 * Holds an exhibitor's data together with the user's own state for it: their rating, notes, and
 * the "to see" and business-card flags. Several accessors do not share their field's name, and the
 * pairs are noted below. The contact data comes in three separate forms: a string, a ContactInfo
 * object and separate address and web site fields. Nothing here keeps these in sync.
 */
package it.evlalin.client.android.data.model;

import it.evlalin.client.android.data.entity.ContactInfo;
import it.evlalin.client.android.data.notes.Attachment;
import java.util.List;

/**
 * An exhibitor with its contact details, ratings, notes and the user's agenda flags.
 */
public class Exhibitor {
	private String id;
	private String name;
	private String description;
	private String shortDescription;
	private String kind;
	private String kindName;
	private String link;
	private String placeId;
	private String area;
	/**
	 * This is the average rating, set through setAverageRating. It is kept apart from the user's
	 * own userRating.
	 */
	private float rating;
	/**
	 * Read through getNRates.
	 */
	private int numRatings;
	private String sortName;
	/**
	 * Returned by getContact. It is separate from the contactInfo object.
	 */
	private String contactInfoStr;
	private ContactInfo contactInfo;
	private String address;
	private String webSite;
	private String photoLink;
	private String recipe;
	private String location;
	private float userRating;
	/**
	 * The setter keeps the list it is given, so later changes to that list show up here.
	 */
	private List<Attachment> notes;
	private boolean events;
	private boolean toSee;
	private boolean vcardReceived;
	private boolean vcardLeft;

	public String getId() {
		return id;
	}

	/**
	 * Returns the same id as getId.
	 */
	public String getUniqueId() {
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	/**
	 * Returns the value set by setKind.
	 */
	public String getCategory() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getKindName() {
		return kindName;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPlaceId() {
		return placeId;
	}

	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public float getRating() {
		return rating;
	}

	/**
	 * Sets the value that getRating returns.
	 */
	public void setAverageRating(float rating) {
		this.rating = rating;
	}

	/**
	 * Returns the value set by setNumRatings.
	 */
	public int getNRates() {
		return numRatings;
	}

	public void setNumRatings(int numRatings) {
		this.numRatings = numRatings;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	/**
	 * Returns the string form of the contact, not contactInfo.
	 */
	public String getContact() {
		return contactInfoStr;
	}

	public void setContactInfoStr(String contactInfoStr) {
		this.contactInfoStr = contactInfoStr;
	}

	public ContactInfo getContactInfo() {
		return contactInfo;
	}

	public void setContactInfo(ContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getPhotoLink() {
		return photoLink;
	}

	public void setPhotoLink(String photoLink) {
		this.photoLink = photoLink;
	}

	public String getRecipe() {
		return recipe;
	}

	public void setRecipe(String recipe) {
		this.recipe = recipe;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public float getUserRating() {
		return userRating;
	}

	public void setUserRating(float userRating) {
		this.userRating = userRating;
	}

	public List<Attachment> getNotes() {
		return notes;
	}

	public void setNotes(List<Attachment> notes) {
		this.notes = notes;
	}

	/**
	 * Returns the flag set by setHasEvents.
	 */
	public boolean hasEvents() {
		return events;
	}

	public void setHasEvents(boolean events) {
		this.events = events;
	}

	public boolean isToSee() {
		return toSee;
	}

	public void setToSee(boolean toSee) {
		this.toSee = toSee;
	}

	/**
	 * The received and left card flags are independent, and either can be true on its own.
	 */
	public boolean isVcardReceived() {
		return vcardReceived;
	}

	public void setVcardReceived(boolean vcardReceived) {
		this.vcardReceived = vcardReceived;
	}

	public boolean isVcardLeft() {
		return vcardLeft;
	}

	public void setVcardLeft(boolean vcardLeft) {
		this.vcardLeft = vcardLeft;
	}
}
