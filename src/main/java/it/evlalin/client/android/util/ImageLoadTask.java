/*
 * Downloads a bitmap from a URL off the UI thread and sets it on an ImageView, holding the view
 * only weakly.
 */
package it.evlalin.client.android.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import it.evlalin.client.android.network.NetworkHelper;

import java.lang.ref.WeakReference;

public class ImageLoadTask extends AsyncTask<String, Object, Bitmap>{
	
	private final WeakReference<ImageView> imageRef;
	
	public ImageLoadTask(ImageView imageView){
		imageRef = new WeakReference<ImageView>(imageView);
	}

	protected Bitmap decodeImage(String... args){
		return NetworkHelper.downloadBitmap(args[0]);
	}
	
	protected void showBitmap(Bitmap bitmap){
		// A cancelled task clears the image instead of showing the result.
		if (isCancelled())
			bitmap = null;
		if (imageRef != null){
			ImageView imageView = imageRef.get();
			// The view may have been collected by now, in which case nothing is set.
			if (imageView != null){
				imageView.setImageBitmap(bitmap);
			}
		}
	}
	
	
	@Override
	protected Bitmap doInBackground(String... args) {
		return decodeImage(args);
	}
	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}
}
