/*
 * Plain holder for a venue's contact details, opening hours, name, rating and an update timestamp,
 * each set and read independently with no checks. Strings start as null, and rating and updatedAt
 * start at zero until their setters run.
 */
package it.evlalin.client.android.data.model;

public class VenueInfo {
	
	private String address;
	private String phone;
	private String email;
	private String website;
	/**
	 * Kept as one free-form string, not parsed into times.
	 */
	private String hours;
	private String name;
	private float rating;
	private long updatedAt;
	
	public String getName() {
		return name;
	}
	public void setRating(float rating) {
		this.rating = rating;
	}
	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}

}
