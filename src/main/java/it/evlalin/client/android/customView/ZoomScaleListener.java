/*
 * Applies pinch gestures to the view, scaling about the gesture's focus point and keeping the zoom
 * between minZoom and 3.
 */
package it.evlalin.client.android.customView;

import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	
	final ZoomGestureImageView zoomView;
	
	ZoomScaleListener(ZoomGestureImageView view)
    {
        zoomView = view;
    }
	
	
	@Override
     public boolean onScale(ScaleGestureDetector detector) {

		// Get the coordinates in untransformed image space.
		float untransformedX = detector.getFocusX() / zoomView.zoomFactor - zoomView.posX;
		float untransformedY = detector.getFocusY() / zoomView.zoomFactor - zoomView.posY;

		// Scale image
		zoomView.setScaleFactor(zoomView.zoomFactor * detector.getScaleFactor());

		// Don't let the object get too small or too large.
		zoomView.zoomFactor = Math.max(ZoomGestureImageView.minZoom, Math.min(zoomView.zoomFactor, 3.0f));

		// Uses the clamped factor, so the image point under the focus stays under it, with the
		// same formula as the double-tap zoom.
		zoomView.posX = -untransformedX + detector.getFocusX() / zoomView.zoomFactor;
		zoomView.posY = -untransformedY + detector.getFocusY() / zoomView.zoomFactor;

		zoomView.clampPosition();
		zoomView.invalidate();
		
        // Returning true tells the detector the scale was consumed, so the next factor is measured
        // from this event.
        return true;
    }
    
}
