/*
 * Declares one no-argument, void callback method for implementers to supply.
 */
package it.evlalin.client.android.customView;

public interface ActionCallback {

    public abstract void onAction();

}
