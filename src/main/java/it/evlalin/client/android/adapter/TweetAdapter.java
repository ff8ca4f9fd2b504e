/*
 * Shows the tweets of a search as rows with the author, the text and the time, with each
 * occurrence of the searched hashtag in bold. A null list becomes an empty list, and convertView
 * is reused when the list recycles rows.
 */
package it.evlalin.client.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Tweet;

/**
 * Rows of the tweet search tab: author, text with the searched hashtag in bold, and time. A failed
 * search (null list) shows no rows.
 */
public class TweetAdapter extends ArrayAdapter<Tweet> {

	private final String hashtag;

	public TweetAdapter(Context context, List<Tweet> list, String hashtag) {
		super(context, R.layout.news_list_element, list == null ? new ArrayList<Tweet>() : list);
		this.hashtag = hashtag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.news_list_element, parent, false);
		Tweet tweet = getItem(position);
		((TextView) convertView.findViewById(R.id.news_list_el_title)).setText(tweet.getFromUserName() + " @" + tweet.getFromUser());
		// The tweet text is escaped first, so only the bold tags added below are read as markup by
		// Html.fromHtml.
		String text = Html.escapeHtml(tweet.getText());
		// An empty hashtag is skipped because replace with an empty target would put tags between
		// every character. Matching is literal and case-sensitive: "see #fair now" becomes "see
		// <b>#fair</b> now".
		if (hashtag.length() > 0)
			text = text.replace(hashtag, "<b>" + hashtag + "</b>");
		((TextView) convertView.findViewById(R.id.news_list_el_shortdescr)).setText(Html.fromHtml(text));
		((TextView) convertView.findViewById(R.id.news_list_el_date)).setText(DateFormatter.formatDateTime(tweet.getCreatedAt()));
		return convertView;
	}
}
