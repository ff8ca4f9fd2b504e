package it.evlalin.client.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A panel that is shown or hidden as a whole and tells its callback when it opens or closes.
 */
public class SlidePanel extends LinearLayout {

	DualActionCallback callback;

	public SlidePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallback(DualActionCallback callback) {
		this.callback = callback;
	}

	public boolean isOpen() {
		// Only VISIBLE counts as open; INVISIBLE reads as closed.
		return getVisibility() == View.VISIBLE;
	}

	public void open() {
		setVisibility(View.VISIBLE);
		// The callback fires on every call, even when the panel was already open.
		if (callback != null) callback.onPanelOpened();
	}

	public void close() {
		setVisibility(View.GONE);
		if (callback != null) callback.onPanelClosed();
	}

	public void toggle() {
		if (isOpen()) close(); else open();
	}
}
