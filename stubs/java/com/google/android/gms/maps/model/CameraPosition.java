// Stand-in for the Google Maps Android API (Play services): a camera position and its builder.
package com.google.android.gms.maps.model;

/** Where the camera looks, how near and how tilted. */
public final class CameraPosition {
	public final LatLng target;
	public final float zoom;
	public final float tilt;

	CameraPosition(LatLng target, float zoom, float tilt) {
		this.target = target;
		this.zoom = zoom;
		this.tilt = tilt;
	}

	/** Builds a camera position. */
	public static final class Builder {
		private LatLng target;
		private float zoom, tilt;

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		/** Sets the tilt in degrees. */
		public Builder tilt(float tilt) {
			this.tilt = tilt;
			return this;
		}

		public CameraPosition build() {
			// No checks here; the Maps API throws for a null target or a tilt outside 0 to 90.
			return new CameraPosition(target, zoom, tilt);
		}
	}
}
