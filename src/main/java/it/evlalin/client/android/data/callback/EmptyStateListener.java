package it.evlalin.client.android.data.callback;

/**
 * Told by a child pager that it has nothing to show.
 */
public interface EmptyStateListener {
	/**
	 * The implementer decides what to show in place of the empty pager.
	 */
	public void onEmptyState();
}
