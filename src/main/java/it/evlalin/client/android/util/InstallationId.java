package it.evlalin.client.android.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Class used to create random ID for the application to be used when service calls identify the application.
 *
 */
public class InstallationId {
	public static String installationId;

	/**
	 * Synchronized so concurrent first calls create only one ID file; later calls return the
	 * cached value.
	 */
	public synchronized static String getInstallationId(Context context) {
		if (installationId == null) {
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try {
				if (!installation.exists())
					writeIdFile(installation);
				installationId = readIdFile(installation);
			} catch (Exception e) {
				// File errors are rethrown unchecked, so callers get no ID rather than a fresh
				// random one.
				throw new RuntimeException(e);
			}
		}
		return installationId;
	}

	private static String readIdFile(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		// Reads back exactly the bytes written by writeIdFile, in the platform charset used for
		// both.
		return new String(bytes);
	}

	private static void writeIdFile(File installation) throws IOException {
		String id = UUID.randomUUID().toString();
		// A failed write leaves no file, so the next call makes the ID again.
		try (FileOutputStream out = new FileOutputStream(installation)) {
			out.write(id.getBytes());
		} catch (IOException e) {
			installation.delete();
			throw e;
		}
	}
}
