/*
 * Reports whether the device has any camera, front, back or external, through the package manager.
 */
package it.evlalin.client.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Camera availability.
 */
public class CameraUtils {
	public static boolean hasCamera(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}
}
