/*
 * Holds an exhibitor's contact details as plain strings and is Serializable. Some accessor names
 * do not match their fields, and the pairs are noted below.
 */
package it.evlalin.client.android.data.entity;

import java.io.Serializable;

/**
 * Contact details of an exhibitor, also kept as a received business card.
 */
public class ContactInfo implements Serializable {
	private String id;
	private String name;
	private String phone;
	private String email;
	private String fax;
	private String address;
	private String webSite;
	private String additionalInfo;

	public String getId() {
		return id;
	}

	/**
	 * Sets the value that getId returns.
	 */
	public void setExhibitorId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Returns the same field as getPhone.
	 */
	public String getTelephone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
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

	/**
	 * Sets the value that getWebSite returns.
	 */
	public void setUrlSite(String webSite) {
		this.webSite = webSite;
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}
}
