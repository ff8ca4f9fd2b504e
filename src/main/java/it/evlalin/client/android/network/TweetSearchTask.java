/*
 * Runs a twitter4j search on a background thread and hands the tweets to a TweetListener on the
 * main thread. A maxId of 0 or less fetches the newest results, and a positive maxId pages back
 * from that tweet.
 */
package it.evlalin.client.android.network;

import android.os.AsyncTask;

import java.util.List;

import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Tweet;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

public class TweetSearchTask extends AsyncTask {

    TweetListener listener;
    int pageSize;
    long maxId;
    
    
    public TweetSearchTask(int pageSize, long maxId, TweetListener listener) {
	this.pageSize=pageSize;
	this.maxId = maxId;		
        this.listener = listener;
    }
    
    
    protected List<Tweet> searchTweets(String... queries) {
		
		Twitter twitter = new TwitterFactory().getInstance();
		List<Tweet> tweets=null;
		try {
			// Only the first query string is used, and doInBackground passes exactly one, taken
			// from the first execute argument.
			Query q=new Query(queries[0]);
			// One extra result is requested because, when paging, the first one is dropped below.
			q.setRpp(pageSize+1);
			// For example, pageSize 20 and maxId 500 ask for 21 tweets with id at most 500, and
			// dropping the first leaves up to 20.
			if (maxId>0) q.setMaxId(maxId);
			QueryResult queryResult = twitter.search(q);
	        tweets = queryResult.getTweets();
	        // When paging by maxId the first result is the tweet already shown (maxId is inclusive).
	        if (maxId>0 && tweets!=null && !tweets.isEmpty()) tweets.remove(0);
	         
		} catch (TwitterException e) {
			// On a TwitterException it returns null, which reaches the listener unchanged.
			e.printStackTrace();
		} 
		
		
        return tweets;
    }

    protected void deliverTweets(List<Tweet> result) {
        listener.onTweetsLoaded(result);
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        return searchTweets((String) params[0]);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        deliverTweets((List<Tweet>) result);
    }
    
}
