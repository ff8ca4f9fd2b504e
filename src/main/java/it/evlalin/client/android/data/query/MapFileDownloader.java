package it.evlalin.client.android.data.query;

import android.graphics.Bitmap;

import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.client.android.util.ImageStorage;

/**
 * Fetches the fair map image of each language from the server into the image storage folder,
 * under the file names the map screen uses; a failed download keeps the old file.
 */
public class MapFileDownloader {

	public static void download() {
		// Each pair is the server base and the file name, which is used both in the URL and as the
		// stored name.
		String[][] maps = { { ServerUrls.italianFallbackUrl, "map_ita.png" }, { ServerUrls.englishUrl, "map_eng.png" } };
		for (String[] map : maps) {
			// For example englishUrl + "map/map_eng.png". The result is null when the download
			// fails.
			Bitmap image = NetworkHelper.downloadBitmap(map[0] + "map/" + map[1]);
			if (image != null)
				ImageStorage.saveImage(image, map[1]);
		}
	}
}
