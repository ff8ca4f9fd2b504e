package it.evlalin.client.android.customView;

/**
 * Callback with a primary and a secondary action.
 */
public interface DualActionCallback {

    public abstract void onPanelOpened();

    public abstract void onPanelClosed();

}
