/*
 * Static helpers that check connectivity through ConnectivityManager and tell the user by dialog
 * or toast when offline, plus blocking HTTP calls that fetch a bitmap, fetch text or PUT JSON.
 * Every check goes through isNetworkAvailable, which also stores its answer in the shared static
 * connected flag. The HTTP helpers block the calling thread, log failures and return null.
 */
package it.evlalin.client.android.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import it.evlalin.client.android.R;
import it.evlalin.client.android.util.ImageStorage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class NetworkHelper {
	/**
	 * Holds the last answer from isNetworkAvailable and is rewritten by every check here. It is
	 * false until the first check runs.
	 */
	public static boolean connected = false;

	public static boolean showNoNetworkAlertOk(Context context) {
		return showNoNetworkAlertOk(context, context.getString(R.string.connection_alert_link_web_page));
	}

	/**
	 * Returns true when online. When offline it shows a one-button dialog and returns false, so
	 * callers can skip the network action.
	 */
	public static boolean showNoNetworkAlertOk(Context context, String message) {
		boolean result = true;
		if (!isNetworkAvailable(context)) {
			// Alert
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(R.string.connection_alert_title);
			dialog.setMessage(message);
			dialog.setNeutralButton(R.string.alert_ok, null);
			dialog.show();
			result = false;
		}
		return result;
	}

	/**
	 * Opens the link in whatever activity handles ACTION_VIEW for it. When offline it shows a
	 * dialog with no buttons instead.
	 */
	public static void openLink(Context context, String link) {
		if (isNetworkAvailable(context)) {
			Uri uri = Uri.parse(link);
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} else {
			// Alert
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(R.string.connection_alert_title);
			dialog.setMessage(R.string.connection_alert_link_web_page);
			dialog.show();
		}
	}

	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		// A network that is still connecting counts as available, so true does not mean traffic
		// can flow yet. A null NetworkInfo means there is no active network.
		connected = ni != null && ni.isConnectedOrConnecting();
		return connected;
	}
	
	 /**
	  * message is a string resource id, passed to the Toast.makeText overload that takes one.
	  */
	 public static boolean checkNetworkToast(Context context, int message) {
	        boolean result = true;
	        if (!isNetworkAvailable(context)) {
	            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	            result = false;
	        }
	        return result;
	    }
	    public static boolean checkNetworkToastText(Context context, String message) {
	        boolean result = true;
	        if (!isNetworkAvailable(context)) {
	            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	            result = false;
	        }
	        return result;
	    }

		/**
		 * Returns null for a malformed URL, for any IOException (getInputStream throws one for
		 * HTTP error statuses), or for data BitmapFactory cannot decode.
		 */
		public static Bitmap downloadBitmap(String url)
		{
			Bitmap bitmap=null;
			InputStream in = null;
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				// Timeouts are in milliseconds, so it waits up to 7 seconds to connect and 7
				// seconds per read before the IOException path returns null.
				connection.setConnectTimeout(7000);
				connection.setReadTimeout(7000);
				in = connection.getInputStream();

				if(in != null){
					bitmap = BitmapFactory.decodeStream(in);
				}
			} catch (MalformedURLException e) {
				Log.e("SlowFish", "Error loading bitmap  - MalformedURLException");
			} catch (IOException e) {
				Log.e("SlowFish", "Error loading bitma:" + e.getMessage());
			}
			finally {
				if (connection != null) {
					connection.disconnect();
				}
			}

			return bitmap;
		}


	   
	    public static String fetchText(String url) throws IOException {
	    	// The URL is built outside the try, so a malformed URL reaches the caller as the
	    	// declared IOException. Every later failure is logged and yields null.
	    	URL ur=new URL(url);
	    	InputStream inputStream=null;
	    	HttpURLConnection connection=null;
	    	String r = null;
	    	try {
	    		// System.setProperty is process-wide, so on releases older than Froyo this turns
	    		// off keep-alive for every later HTTP connection.
	    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
	    			System.setProperty("http.keepAlive", "false");
	    		}
	    		connection=(HttpURLConnection) ur.openConnection();
	    		connection.setDoOutput(false);
	    		connection.setConnectTimeout(7000);
	    		connection.setReadTimeout(7000);
	    		inputStream=connection.getInputStream();
	    		r= ImageStorage.readTextSized(inputStream, 1024);
	    	} catch (Exception e) {
	    		Log.e("SlowFish", "Error in invokeGetOnUri " + e.getMessage() );
	    	} finally {
	    		if (inputStream!=null) {
	    			try {
	    				inputStream.close();
	    			} catch (Error e1) {
	    				Log.e("SlowFish", "Error in closing inputstream in  invokeGetOnUri" + e1.getMessage());
	    			}
	    		}
	    		connection.disconnect();
	    	}
	    	return r;
	    }

	    /**
	     * PUTs the JSON text as the request body and returns the response text, or null on
	     * failure. As in fetchText, only a malformed URL is thrown.
	     */
	    public static String putJson(String url, JSONObject json) throws IOException {
	    	InputStream inputStream=null;
	    	URL ur=new URL(url);
	    	HttpURLConnection connection=null;
	    	String r = null;
	    	try{
	    		connection=(HttpURLConnection) ur.openConnection();
	    		connection.setDoOutput(true);
	    		connection.setRequestMethod("PUT");
	    		connection.addRequestProperty("Content-Type", "application/json");
	    		// The writer is closed before getInputStream so that the whole body is sent first.
	    		// getInputStream then completes the request and reads the reply.
	    		OutputStreamWriter outputStreamWriter=new OutputStreamWriter(connection.getOutputStream());
	    		outputStreamWriter.write(json.toString());
	    		outputStreamWriter.close();
	    		inputStream=connection.getInputStream();
	    		r= ImageStorage.readText(inputStream);
	    	} catch (Exception e) {
	    		Log.e("SlowFish", "Error in invokePutOnUriAndJSONObj:" +  e.getMessage() ) ;
	    	} finally {
	    		if (inputStream!=null) {
	    			try {
	    				inputStream.close();
	    			} catch (Error e1) {
	    				Log.e("SlowFish", "Error in closing inputstream in  invokeGetOnUri" + e1.getMessage());
	    			}
	    		}
	    		connection.disconnect();
	    	}
	    	return r;
	    }

}//EOC
