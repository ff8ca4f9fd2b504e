package it.evlalin.client.android.customView;

/**
 * Told when a SlidePanel opens or closes.
 */
public interface DualActionCallback {

    public abstract void onPanelOpened();

    public abstract void onPanelClosed();

}
