/*
 * Checks helpers from the util and network packages. DateFormatter formats on a 24-hour clock and
 * parses with 0 as the fallback. ImageStorage has two text readers. InstallationId keeps a stored
 * id, and NetworkHelper checks for a network. stream() turns a string into UTF-8 bytes for the
 * readers.
 */
package it.evlalin.client.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import it.evlalin.client.android.network.NetworkHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	@Test
	public void longDateUsesTwentyFourHourClock() {
		long millis = new GregorianCalendar(2026, Calendar.MAY, 14, 14, 30).getTimeInMillis();
		// 14:30 is chosen so that a 12-hour clock would fail the check.
		assertTrue(DateFormatter.formatMillis(millis).endsWith("2026, 14:30"));
		assertEquals(millis, DateFormatter.getMillisFromString("14/05/26 14:30", "dd/MM/yy HH:mm"));
		// Text that cannot be parsed gives 0 rather than an exception.
		assertEquals(0, DateFormatter.getMillisFromString("not a date", "dd/MM/yy HH:mm"));
	}

	@Test
	public void textReadersStopAtBlankLineOrReadAll() throws Exception {
		String text = "{\"a\":1,\nb}\n\nlater";
		// readText drops the line break and stops at the blank line, so "later" is left out.
		// readTextSized returns the whole text with its breaks.
		assertEquals("{\"a\":1,b}", ImageStorage.readText(stream(text)));
		assertEquals(text, ImageStorage.readTextSized(stream(text), 2));
	}

	@Test
	public void installationIdIsCreatedOnceAndReadBack() {
		Context context = RuntimeEnvironment.getApplication();
		// The cached static is cleared so that the call has to read or create the id rather than
		// return the cache.
		InstallationId.installationId = null;
		String id = InstallationId.getInstallationId(context);
		// The new id is 36 characters long.
		assertEquals(36, id.length());
		InstallationId.installationId = null;
		// Clearing only the cache gives back the same id, so the id was kept outside memory.
		assertEquals(id, InstallationId.getInstallationId(context));
		// Deleting the INSTALLATION file in the files directory, and clearing the cache again,
		// makes the next call create a different id.
		new File(context.getFilesDir(), "INSTALLATION").delete();
		InstallationId.installationId = null;
		assertNotEquals(id, InstallationId.getInstallationId(context));
	}

	@Test
	public void lostNetworkIsReportedOffline() {
		Context context = RuntimeEnvironment.getApplication();
		// Under Robolectric a connected network is active by default.
		assertTrue(NetworkHelper.isNetworkAvailable(context));
		// A null active network must be reported as offline.
		Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(NetworkHelper.isNetworkAvailable(context));
	}

	private static ByteArrayInputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}
}
