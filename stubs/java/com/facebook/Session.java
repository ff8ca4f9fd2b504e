// Stand-in for the Facebook SDK's Session, a sign-in service: here no session is ever opened.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

/** A sign-in session that stays closed. */
public class Session {
	private static final Session CLOSED = new Session();

	/** The active session: always the closed one, as nobody signs in. */
	public static Session getActiveSession() {
		// Never null here; the SDK returns null when no session is active.
		return CLOSED;
	}

	/** A closed session has no sign-in waiting for a result, so it handles none. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Logout: closing the closed session leaves it closed, and there is no token to forget. */
	public void closeAndClearTokenInformation() {
	}
}
