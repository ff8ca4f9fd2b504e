/*
 * Plain data holder for one rating: an int id, a user id, a content id with an int content kind, a
 * float score, a long time and a sent flag. Getters and setters store and return values without
 * any checks, and toString lists every field in one bracketed line.
 */
package it.evlalin.client.android.data.model2;

public class Rating {
	private int id;
	private String userId;
	private String contentId;
	private int contentKind;
	private float rating;
	private long time;
	/**
	 * Starts false and changes only through setSent.
	 */
	private boolean sent;

	public int getId() {
		return id;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setSent(boolean sent) {
		this.sent = sent;
	}

	public String getUserId() {
		return userId;
	}

	public void setContentKind(int contentKind) {
		this.contentKind = contentKind;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getContentId() {
		return contentId;
	}

	public int getContentKind() {
		return contentKind;
	}

	public float getRating() {
		return rating;
	}

	public long getTime() {
		return time;
	}

	public boolean isSent() {
		return sent;
	}

	@Override
	public String toString() {
		return "Rating [id=" + id + ", userId=" + userId + ", contentId="
				+ contentId + ", contentKind=" + contentKind + ", rating="
				+ rating + ", time=" + time + ", sent=" + sent + "]";
	}

}
