package it.evlalin.client.android.data.model;

/**
 * Average and number of the ratings given to one content item.
 */
public class RatingSummary {
	/**
	 * Both read 0 until set, so an unset summary looks like no ratings.
	 */
	private float average;
	private int count;

	public float getAverage() {
		return average;
	}

	public void setAverage(float average) {
		this.average = average;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
