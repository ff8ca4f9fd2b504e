// Stand-in for the pull-to-refresh list's OnRefreshListener, under the short names the app's code uses.
package com.markupartist.android.widget;

/** Told when the list asks for a refresh. */
public interface b {
	/** Refreshes the list's data. */
	void a();
}
