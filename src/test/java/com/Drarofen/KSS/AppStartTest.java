/*
 * Runs the app's launch the way a person starts it, under Robolectric. The launcher activity comes
 * from the package manager's launch intent; it must hand off to MainActivity and finish.
 * MainActivity must then download and store the stories read from stubs/stories.jsonl. setUp sends
 * AsyncTask work to a paused executor and points the JVM's HTTP proxy at a local StoriesEndpoint,
 * and tearDown undoes both. Because of this, the download runs only when the test calls
 * Stories.runDownload.
 */
package com.Drarofen.KSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stories.StoriesEndpoint;

/**
 * The app's start, as a person starts it: the manifest's launcher, served by the stories
 * endpoint's stand-in with its own data file. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Queued AsyncTask work waits here until the test runs it, so the test decides when the
	 * download happens.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();
	private StoriesEndpoint endpoint;

	@Before
	public void setUp() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(executor);
		// Each line of the file is one story. The path is resolved against the working directory,
		// so the test must run from the project root.
		endpoint = Stories.serve(
				Files.readAllLines(Paths.get("stubs/stories.jsonl"), StandardCharsets.UTF_8).toArray(new String[0]));
	}

	@After
	public void tearDown() {
		// Drops any task still queued so it cannot run during a later test.
		executor.shutdownNow();
		endpoint.stop();
		// The proxy settings are JVM-wide system properties; left set, they would send later
		// tests' requests to this stopped endpoint.
		Stories.clearProxy();
	}

	@Test
	public void launcherOpensTheHomeScreenWhichStoresTheStories() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class is read from the manifest's launch intent, so the test follows
		// whichever activity the manifest marks.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
		// Runs the work the launcher posted to the main thread before the started activity is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		splash.pause().stop().destroy();

		// MainActivity is built from the exact Intent the launcher sent, so any extras it carries
		// are kept.
		MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Runs the queued download task, then its onPostExecute on the main looper.
		Stories.runDownload(executor);

		for (int id : new int[] { R.id.buttonSugar, R.id.buttonHeart, R.id.buttonDiet,
				R.id.buttonReadByCategory, R.id.buttonRating, R.id.buttonFeedback }) {
			assertTrue(home.findViewById(id).isShown());
		}
		// The stored rows must number the eight stories the test expects in the stubs file.
		assertEquals(8, Stories.storedTitles(home).size());
	}
}
