// Stand-in for Google Play services' GooglePlayServicesUtil, answering as where Play services are absent.
package com.google.android.gms.common;

import android.content.Context;

/** Play services are absent here, so there is no licence text. */
public final class GooglePlayServicesUtil {
	private GooglePlayServicesUtil() {}

	public static String getOpenSourceSoftwareLicenseInfo(Context context) {
		return null;
	}
}
