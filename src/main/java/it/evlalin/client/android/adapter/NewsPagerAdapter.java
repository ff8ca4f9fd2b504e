/*
 * Drives a three-tab news pager: tab 0 lists tweets for a hashtag, tab 1 the program and tab 2 the
 * exhibitor products, each in a pull-to-refresh list. instantiateItem builds a tab's list once and
 * keeps it in pages. It wires a PullRefreshListener with the tab index and refreshes at once when
 * the network is up. A refresh calls back into the load methods here, which start background
 * tasks. Their callbacks read this adapter's fields to put a new adapter on the tab's list.
 * Tapping a row in tab 1 or tab 2 opens that item's URL.
 */
package it.evlalin.client.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.markupartist.android.widget.PullToRefreshListView;
import com.viewpagerindicator.TitleProvider;

import it.evlalin.client.android.R;
import it.evlalin.client.android.activity.NewsPagerActivity;
import it.evlalin.client.android.data.model.ContentItem;
import it.evlalin.client.android.data.query.ListQuery;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.network.PageLoaderTask;
import it.evlalin.client.android.network.RssLoaderTask;
import it.evlalin.client.android.network.TweetSearchTask;
import it.evlalin.client.android.network.UserTimelineTask;

import java.util.ArrayList;

public class NewsPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener, TitleProvider {

	NewsPagerActivity activity;
	String[] hashtags = new String[]{"#SlowFish", "", ""};
	/**
	 * Built lists, indexed by tab; an entry stays null until its tab is first instantiated, and
	 * the load callbacks index it by tab.
	 */
	PullToRefreshListView[] pages = new PullToRefreshListView[3];
	String[] titles;
	TweetAdapter tweetAdapter;
	StatusAdapter statusAdapter;
    RssAdapter eventAdapter;
	ContentAdapter programAdapter;
	ContentAdapter exhibitorAdapter;

	public NewsPagerAdapter(NewsPagerActivity activity) {
		this.activity = activity;
		titles = this.activity.getResources().getStringArray(R.array.news_pager_titles);
		pages = new PullToRefreshListView[3]; 
		for (int i = 0; i < 3; i++) pages[i] = null;
	}

	// itemtype 1 = program list, 2 = exhibitor products list
	void loadList(int tabSelezionato, int itemtype){
		ContentAdapter adapter;
		if (itemtype == 1){
			adapter = programAdapter; 
		} else{
			adapter = exhibitorAdapter; 
		}
		
		// The id of the first listed item goes to the loader, or 1 when the list is empty; a list
		// headed by id 57 passes 57.
		long maxId = adapter.isEmpty() ? 1L : adapter.getItem(0).getId();
		
		// The callback receives the same adapter and tab index the load was made for.
		new PageLoaderTask(itemtype,maxId, new PageLoadCallback(this, adapter, tabSelezionato), activity).execute();
	}


	/**
	 * synchronized only serializes starting the task; the search runs in the task, and
	 * TweetsLoadCallback later replaces the tab's adapter.
	 */
	synchronized void loadTweets(int tabSelezionato){
		new TweetSearchTask(30,-1L,new TweetsLoadCallback(this, tabSelezionato)).execute(hashtags[0]);
	}

    final synchronized void loadStatuses(int tabSelezionato) {
        new UserTimelineTask(30,-1L,new StatusLoadCallback(this, tabSelezionato)).execute(hashtags[4]);
    }

	final synchronized void loadFeed(int tabSelezionato){
		 String feedSrc = "http://www.news-feed.example/component/ninjarsssyndicator/?feed_id=2&format=raw";
		new RssLoaderTask(activity, feedSrc, new FeedLoadCallback(this, tabSelezionato)).execute();
	}

	
	
	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((PullToRefreshListView)object);
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        Log.i("SlowFish", "Richiesta per position:" + position);
		// A tab's list is built only on its first request; later calls re-add the cached view, so
		// its adapter and loaded rows survive the pager removing it.
		if (pages[position] == null){
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			pages[position] =   (PullToRefreshListView) inflater.inflate(R.layout.pull_to_refresh, null);

			if (position == 1){
				// Tabs 1 and 2 start with the rows ListQuery returns for item type 1 or 2, and
				// they open links through onItemClick.
				programAdapter = new ContentAdapter(activity, ListQuery.getItems(1,activity));
				pages[position].setAdapter(programAdapter);
				pages[position].setOnItemClickListener(this);
			} else if (position == 2){
				exhibitorAdapter = new ContentAdapter(activity, ListQuery.getItems(2,activity));
				pages[position].setAdapter(exhibitorAdapter);
				pages[position].setOnItemClickListener(this);
			} else if (position == 0){
				// The tweet tab starts empty and is filled when TweetsLoadCallback sets a new
				// adapter after the refresh.
				pages[position].setAdapter(new TweetAdapter(activity, new ArrayList<>(), hashtags[0]));
				pages[position].setOnFocusChangeListener(new TweetsFocusListener(this));

            } else if (position == 4) {
                pages[position].setAdapter(new StatusAdapter(activity, new ArrayList<>(), hashtags[4]));
                pages[position].setOnFocusChangeListener(new StatusFocusListener(this));

            }else if (position == 5) {
                pages[position].setAdapter(new RssAdapter(activity, new ArrayList<>()));
                pages[position].setOnFocusChangeListener(new EventsFocusListener(this));
                pages[position].setOnItemClickListener(new EventItemClickListener(this));
            }
			// Each list's listener carries its own tab index, which PullRefreshListener uses to
			// choose the load method.
			pages[position].setOnRefreshListener(new PullRefreshListener(this, position));
			
			if (NetworkHelper.isNetworkAvailable(activity)){
				// Without a network the list keeps its initial rows until the user pulls to
				// refresh.
				pages[position].onRefresh();
			}
		}
		
		((ViewPager) container).addView(pages[position]);
		// Returning the list itself lets isViewFromObject match by identity.
		return pages[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}


	@Override
	public String getTitle(int position) {
		return titles[position];
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the parent list rather than from an adapter field, so one listener
		// serves both the program tab and the exhibitor tab.
		String uri = ((ContentItem)parent.getItemAtPosition(position)).getUrl();
		NetworkHelper.openLink(activity, uri);
	}

}
