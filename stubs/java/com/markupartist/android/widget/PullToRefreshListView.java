// Stand-in for the pull-to-refresh ListView.
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks its listener for a refresh when pulled down from its top (or when onRefresh() is
 * called) and shows the last-updated text in a header row.
 */
public class PullToRefreshListView extends ListView {
	/** Told when the list asks for a refresh. */
	public interface OnRefreshListener {
		/** Refreshes the list's data. */
		void onRefresh();
	}

	private OnRefreshListener listener;
	private boolean refreshing;
	private final TextView lastUpdated;
	private float downY;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		lastUpdated = new TextView(context);
		addHeaderView(lastUpdated, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** Starts a refresh. */
	public void onRefresh() {
		refreshing = true;
		if (listener != null)
			listener.onRefresh();
	}

	/** Ends the refresh. */
	public void onRefreshComplete() {
		refreshing = false;
	}

	public void setLastUpdated(CharSequence text) {
		lastUpdated.setText(text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			downY = ev.getY();
		else if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing && ev.getY() - downY > getHeight() / 4
				&& getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0))
			onRefresh();
		return super.onTouchEvent(ev);
	}
}
