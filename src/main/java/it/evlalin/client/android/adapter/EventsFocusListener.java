/*
 * Hides the activity's add-tweet control while the events list has focus and shows it again when
 * focus leaves, the reverse of the tweet and status focus listeners.
 */
package it.evlalin.client.android.adapter;

import android.view.View;

class EventsFocusListener implements View.OnFocusChangeListener {
    final NewsPagerAdapter pager;

    EventsFocusListener(NewsPagerAdapter adapter) {
        this.pager = adapter;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        pager.activity.setAddTweetVisible(!focused);
    }
}
