package it.evlalin.client.android.network;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

public class UserTimelineTask extends AsyncTask {

    StatusListener listener;
    int pageSize;
    long maxId;
    
    
    public UserTimelineTask(int pageSize, long maxId, StatusListener listener) {
	this.pageSize=pageSize;
	this.maxId = maxId;		
        this.listener = listener;
    }
    
    
    /**
     * The argument is only logged; the timeline is always read for the fixed account below.
     */
    protected List<twitter4j.Status> loadUserTimeline(String... twitterAccount) {
		
		Twitter twitter = new TwitterFactory().getInstance();
		List<twitter4j.Status> tweets=null;
		try {
			// One more than pageSize is asked for because, when paging by maxId, the first status is
			// dropped below.
			Paging p=new Paging(1, pageSize+1);
			if (maxId>0) p.setMaxId(maxId);
			    
			Log.e("SlowFish", "User:" + twitterAccount[0]);
			tweets = twitter.getUserTimeline("@ExampleEventFeed", p);

	        Log.i("SlowFish", "statuses==null:" + (tweets==null));
			// When paging backwards by maxId the first status is the one already shown (maxId is
			// inclusive).
			if (maxId>0 && tweets!=null && !tweets.isEmpty()) tweets.remove(0);


		} catch (TwitterException e) {
			Log.e("SlowFish", "Error in TwitterLoaderUserStatus:" + e.getMessage());
		} 
		
		
        // Null when the Twitter call throws.
        return tweets;
    }

    protected void deliverStatuses(List<twitter4j.Status> result) {
        listener.onStatusesLoaded(result);
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        return loadUserTimeline((String) params[0]);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        deliverStatuses((List<twitter4j.Status>) result);
    }
    
}
