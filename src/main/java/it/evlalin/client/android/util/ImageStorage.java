/*
 * Static helpers that save PNG bitmaps into a slowFish folder on external storage, or in the data
 * directory as a fallback. They also load the vcard image back and read text from streams.
 */
package it.evlalin.client.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Utility static method that stores/retrieves images on/from the external storage
 *
 */
public class ImageStorage {
	
	public static Bitmap loadVcardImage(){
		String path = getStoragePath("vcardimage.png");
		File imageFile = new File(path);
		Bitmap bm = null;
		if (imageFile.exists()){
			bm = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
		}
		return bm;
	}
	
	/**
	 * Deleting first means a failed save leaves no vcard image, so loadVcardImage then returns
	 * null.
	 */
	public static String saveVcardImage(Bitmap vcard){

		File oldImage = new File(getStoragePath("vcardimage.png"));
		if (oldImage.exists()){
			oldImage.delete();
		}
		return saveImage(vcard, "vcardimage.png");
	}
	
	/**
	 * Returns the bare file name, not the full path, even when writing fails; getStoragePath turns
	 * it back into a path. PNG ignores the quality value 100.
	 */
	public static String saveImage(Bitmap image, String fileName){

		String path = getStoragePath(fileName);
		File imageFile = new File(path);
		try (FileOutputStream fos = new FileOutputStream(imageFile)) {
				image.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
			} catch (Exception e) {
				Log.e("SlowFish","Error in storing picture");
				e.printStackTrace();
				
			}
		return fileName;
	}
	
	public static String readText(InputStream is) throws IOException {

		BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder response = new StringBuilder();

		String line = "";

		while ((line = in.readLine()) != null) {
			// Stops at the first empty line and drops line breaks, so "a\nb\n\nc" yields "ab".
			if (line.length() == 0) {
				break;
			}
			response.append(line);
		}
		in.close();
		is.close();
		return response.toString();
	}
	
	public static String readTextSized(InputStream is, int size) throws IOException{


		// size only presizes the builder; the whole stream is read, line breaks included.
		StringBuilder output = new StringBuilder(size);

		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

		char[] buffer = new char[1024];
		int read = 0;
		while ((read = reader.read(buffer)) != -1) {
		    output.append(buffer, 0, read);
		}

		reader.close();
		is.close();
		return  output.toString();
	}

	
	public static String getStoragePath(String filename) {
		File folder = Environment.getExternalStorageDirectory();
		String path;
		// E.g. getStoragePath("note_7.png") gives <external dir>/slowFish/note_7.png, creating the
		// folder if it is absent.
		if (folder == null || !folder.exists())
			folder = Environment.getDataDirectory();
		path = folder + File.separator + "slowFish";
		File storedir = new File(path);
		if (!storedir.exists())
			storedir.mkdirs();
		return path + File.separator + filename;
	}
	
	public static String saveNote(Bitmap note, String id){
		String filename = "note_" + id + ".png";
		return saveImage(note, filename);
	}
}
