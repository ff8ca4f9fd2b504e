/*
 * Shows the activity's add-tweet control while the status list has focus and hides it when focus
 * leaves.
 */
package it.evlalin.client.android.adapter;

import android.view.View;

class StatusFocusListener implements View.OnFocusChangeListener {
    final NewsPagerAdapter pager;

    StatusFocusListener(NewsPagerAdapter adapter) {
        this.pager = adapter;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        pager.activity.setAddTweetVisible(hasFocus);
    }
}
