/*
 * Plain data holder for one exhibitor kind; KindQuery.getKinds fills it from a database row and
 * the getters hand the values back without any logic.
 */
package it.evlalin.client.android.data.model;

/**
 * A kind of exhibitor; the id "-1" stands for all exhibitors.
 */
public class ExhibitorKind {
	private String name;
	private String info;
	private String description;
	private String kindId;
	private String logo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Reads the same field that setKindId writes; the two accessors of this pair are named
	 * differently.
	 */
	public String getId() {
		return kindId;
	}

	public void setKindId(String kindId) {
		this.kindId = kindId;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
