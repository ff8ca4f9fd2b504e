package it.evlalin.client.android.customView;

/**
 * Callback with a primary and a secondary action.
 */
public interface DualActionCallback {

    public abstract void onPrimaryAction();

    public abstract void onSecondaryAction();

}
