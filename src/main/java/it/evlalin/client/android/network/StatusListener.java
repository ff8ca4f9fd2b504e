/*
 * Callback that receives a loaded list of twitter4j Status objects.
 */
package it.evlalin.client.android.network;

import java.util.List;

import twitter4j.Status;

public interface StatusListener {
    public void onStatusesLoaded(List<Status> result);
}
