/*
 * Declares a single void callback that takes no arguments.
 */
package it.evlalin.client.android.customView;

public interface SimpleCallback {

    public abstract void onCallback();

}
