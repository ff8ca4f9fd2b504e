/*
 * Shows the activity's add-tweet control while the tweet list has focus and hides it when focus
 * leaves.
 */
package it.evlalin.client.android.adapter;

import android.view.View;

class TweetsFocusListener implements View.OnFocusChangeListener {
    final NewsPagerAdapter pager;

    TweetsFocusListener(NewsPagerAdapter adapter) {
        this.pager = adapter;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        pager.activity.setAddTweetVisible(hasFocus);
    }
}
