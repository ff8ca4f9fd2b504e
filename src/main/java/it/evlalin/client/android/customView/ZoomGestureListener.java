/*
 * Turns single taps into hit tests and double taps into a zoom toggle, reading and writing the
 * view's zoomFactor, posX and posY fields directly. Both handlers map a screen point to image
 * coordinates by dividing by the zoom and subtracting the offset.
 */
package it.evlalin.client.android.customView;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ZoomGestureImageView zoomView;
	
	ZoomGestureListener(ZoomGestureImageView view)
    {
        zoomView = view;
    }

	@Override
	public boolean onDown(MotionEvent event) {
		// Returning true for the down event lets the detector go on to report taps and double
		// taps.
		return true;
	}
	
	@Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // Get the coordinates in untransformed image space.
        float untransformedX = event.getX() / zoomView.zoomFactor - zoomView.posX;
        float untransformedY = event.getY() / zoomView.zoomFactor - zoomView.posY;

        zoomView.handleTap((int)untransformedX, (int)untransformedY, event);
        
		return super.onSingleTapConfirmed(event);
    }
	
	@Override
    public boolean onDoubleTap(MotionEvent event) {
        // Get the coordinates in untransformed image space.
		float x = event.getX();
		float y = event.getY();
        float untransformedX = x / zoomView.zoomFactor - zoomView.posX;
        float untransformedY = y / zoomView.zoomFactor - zoomView.posY;

        float newScale = 2F;
        // A double tap zooms to 2; a second one returns to resetZoom.
        if(zoomView.zoomFactor >= 2F)
        {
        	newScale = ZoomGestureImageView.resetZoom;
        }
        zoomView.setScaleFactor(newScale);
        
        // Keeps the tapped image point under the finger: zoom 1, posX 0, tap at x 100 gives image
        // x 100; at zoom 2 posX becomes -100 + 50 = -50, and (100 - 50) * 2 = 100.
        zoomView.posX = -untransformedX + x / zoomView.zoomFactor;
        zoomView.posY = -untransformedY + y / zoomView.zoomFactor;
        
        zoomView.clampPosition();
		zoomView.invalidate();
		
        return true;
    }
}
