package it.evlalin.client.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import it.evlalin.client.android.network.ServerUrls;
import it.evlalin.stub.EventDataServer;
import it.evlalin.stub.TwitterServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The README's start command: starts the stand-in event-data and Twitter servers on 127.0.0.1,
 * points the app at them, starts the manifest's launcher activity with the launcher intent, lets the app settle,
 * prints the title and texts of the screen reached and saves it as target/screen.png. Its name
 * keeps it out of a plain "mvn test".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Replaces AsyncTask's executor, so background tasks run only when settle calls runAll.
	 */
	static PausedExecutorService background;
	/** The Twitter stand-in, started once: twitter4j reads its base URLs once per run. */
	public static TwitterServer twitter;

	@Test
	public void start() throws Exception {
		EventDataServer server = startServer();
		try {
			Activity screen = launch();
			Dialog dialog = ShadowDialog.getLatestDialog();
			boolean dialogShown = dialog != null && dialog.isShowing();
			System.out.println("Screen reached: " + screen.getClass().getName() + ", title: " + screen.getTitle());
			// Drawing measures and lays out the views, so it runs before the texts are printed.
			Bitmap bitmap = draw(screen.getWindow().getDecorView(), dialogShown ? dialog.getWindow().getDecorView() : null);
			printTexts(screen.getWindow().getDecorView());
			if (dialogShown) {
				System.out.println("Dialog:");
				printTexts(dialog.getWindow().getDecorView());
			}
			// The target directory must already exist.
			try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
				// PNG is lossless, so the quality argument is ignored.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Saved target/screen.png");
		} finally {
			server.stop();
		}
	}

	/** The stand-in servers on 127.0.0.1, with ServerUrls and twitter4j pointing at them. */
	public static EventDataServer startServer() throws Exception {
		// Started only once per JVM, because twitter4j reads these properties once.
		if (twitter == null) {
			twitter = new TwitterServer();
			twitter.start();
			System.setProperty("twitter4j.searchBaseURL", twitter.baseUrl());
			System.setProperty("twitter4j.restBaseURL", twitter.baseUrl());
		}
		EventDataServer server = new EventDataServer();
		server.start();
		ServerUrls.italianUrl = ServerUrls.italianFallbackUrl = server.baseUrl("it");
		ServerUrls.englishUrl = server.baseUrl("en");
		return server;
	}

	/** Starts the manifest's launcher activity with the launcher intent; returns the screen the app settles on. */
	public static Activity launch() throws Exception {
		background = new PausedExecutorService();
		// Set before any activity is built, so every AsyncTask the app starts queues here.
		ShadowPausedAsyncTask.overrideExecutor(background);
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// The launcher activity is resolved from the manifest. Without one, resolveActivity gives
		// null and this throws.
		intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return settle(build(intent));
	}

	/** Runs the main looper and the background tasks and builds each activity started, until nothing is left. */
	public static Activity settle(Activity screen) throws Exception {
		while (true) {
			// Runs all due main-looper tasks before looking for started activities.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// Each started intent is built in turn and the newest becomes the screen. The loop
			// ends only when no activity was started and no background task ran, so a task that
			// keeps queueing more never lets it end.
			if (next != null)
				screen = build(next);
			else if (background.runAll() == 0)
				return screen;
		}
	}

	static Activity build(Intent intent) throws Exception {
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The screen at display size, with the dialog (if any) centred over it. */
	static Bitmap draw(View decor, View dialog) {
		DisplayMetrics dm = decor.getResources().getDisplayMetrics();
		// The decor is measured at exactly the display size.
		decor.measure(MeasureSpec.makeMeasureSpec(dm.widthPixels, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dm.heightPixels, MeasureSpec.EXACTLY));
		decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		if (dialog != null) {
			// AT_MOST lets the dialog wrap its content, up to the display size.
			dialog.measure(MeasureSpec.makeMeasureSpec(dm.widthPixels, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(dm.heightPixels, MeasureSpec.AT_MOST));
			dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
			// Alpha 0x99 (153 of 255, about 60%) dims the screen behind the dialog.
			canvas.drawColor(0x99000000);
			// Centres the dialog; for example, a 1080 px display and an 800 px dialog give a 140
			// px offset.
			canvas.translate((dm.widthPixels - dialog.getWidth()) / 2f, (dm.heightPixels - dialog.getHeight()) / 2f);
			dialog.draw(canvas);
		}
		return bitmap;
	}

	static void printTexts(View v) {
		// Invisible and gone subtrees are skipped entirely.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				printTexts(((ViewGroup) v).getChildAt(i));
	}
}
