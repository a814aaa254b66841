/*
 * Covers getting stories from the server. MainActivity downloads them on first run, when the
 * database is empty, and FetchRemoteDBDataService syncs them when it is not. The last tests check
 * what a non-JSON answer or an unreachable server leaves behind. Requests reach a local
 * StoriesEndpoint or HttpServer because Stories.useProxy points the JVM's HTTP proxy at its port,
 * and the endpoint records the id each request asked after. AsyncTask work goes to a paused
 * executor, so a test can check the progress dialog before running the download with
 * Stories.runDownload. tearDown stops the executor and the server and clears the JVM-wide proxy.
 */
package com.Drarofen.KSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stories.StoriesEndpoint;

/** The first-run download, the background sync, and what a failed download leaves. */
@RunWith(RobolectricTestRunner.class)
public class StoriesDownloadTest {

	private static final String FIRST_TIME = "ಮೊದಲ ಸಲ";

	/**
	 * Holds queued download tasks until the test runs them.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Stays null in tests that start no StoriesEndpoint, hence the check in tearDown.
	 */
	private StoriesEndpoint endpoint;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	@After
	public void tearDown() {
		executor.shutdownNow();
		if (endpoint != null) {
			endpoint.stop();
		}
		Stories.clearProxy();
	}

	private ActivityController<MainActivity> startHome() {
		return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
	}

	/**
	 * Starts the service with flags 0 and start id 1, then runs the task it queued and its
	 * onPostExecute.
	 */
	private void sync() throws InterruptedException {
		Robolectric.buildService(FetchRemoteDBDataService.class,
				new Intent(app, FetchRemoteDBDataService.class)).create().startCommand(0, 1);
		Stories.runDownload(executor);
	}

	private List<Notification> notifications() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	private static String text(Notification notification) {
		// String.valueOf turns a missing text into "null" instead of throwing, so the equality
		// check fails plainly.
		return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	@Test
	public void firstRunStoresEveryStoryAndNotifiesTheirCount() throws Exception {
		// Three stories over two sub-categories, with ids 1 to 3.
		endpoint = Stories.serve(Stories.json(1, FIRST_TIME, "A", "One"),
				Stories.json(2, FIRST_TIME, "A", "Two"), Stories.json(3, FIRST_TIME, "B", "Three"));
		startHome();
		// The dialog is still showing here because the paused executor has not run the download
		// yet.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertTrue(progress.isShowing());
		assertEquals("Fetching Data", shadowOf(progress).getTitle());

		Stories.runDownload(executor);

		// On first run the app asks after id 0, so every story is sent.
		assertEquals(Collections.singletonList("0"), endpoint.askedIds());
		// Stored in id order, all three, with nothing stored twice.
		assertEquals(Arrays.asList("One", "Two", "Three"), Stories.storedTitles(app));
		assertFalse(progress.isShowing());
		assertEquals(1, notifications().size());
		Notification notification = notifications().get(0);
		// The text carries the number of stories added, 3 here.
		assertEquals("ಹೊಸ 3 ಕಥೆಗಳನ್ನು ಸೇರಿಸಲಾಗಿದೆ..!", text(notification));
		// Tapping the notification opens MainActivity.
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void homeScreenClosedDuringTheFirstRunStillStoresTheStories() throws Exception {
		endpoint = Stories.serve(Stories.json(1, FIRST_TIME, "A", "One"), Stories.json(2, FIRST_TIME, "A", "Two"));
		ActivityController<MainActivity> home = startHome();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Destroying the activity closes the dialog, but the queued task still runs and stores the
		// stories.
		home.pause().stop().destroy();
		assertFalse(progress.isShowing());

		Stories.runDownload(executor);

		assertEquals(Arrays.asList("One", "Two"), Stories.storedTitles(app));
		assertEquals(1, notifications().size());
	}

	@Test
	public void startWithStoriesStoredDownloadsNothing() throws Exception {
		endpoint = Stories.serve(Stories.json(1, FIRST_TIME, "A", "One"));
		Stories.store(app, FIRST_TIME, "A", 2);
		startHome();

		// With stories stored there is no dialog, nothing queued (runAll returns 0) and no request
		// to the endpoint.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, executor.runAll());
		assertTrue(endpoint.askedIds().isEmpty());
		assertEquals(Arrays.asList("Title 1", "Title 2"), Stories.storedTitles(app));
	}

	@Test
	public void splashStartsTheSyncOnlyWithStoriesStored() {
		// With an empty database the splash starts no service.
		Robolectric.buildActivity(SplashScreenActivity.class).setup().pause().stop().destroy();
		assertNull(shadowOf(app).getNextStartedService());

		Stories.store(app, FIRST_TIME, "A", 1);
		// One stored story is enough for the splash to start the sync service.
		Robolectric.buildActivity(SplashScreenActivity.class).setup().pause().stop().destroy();
		assertEquals(FetchRemoteDBDataService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void syncAsksAfterTheLastStoredIdAndStoresOnlyTheNewerStories() throws Exception {
		// Stored ids 1 and 2 match the first two served stories, and ids 3 and 4 are new.
		Stories.store(app, FIRST_TIME, "A", 2);
		endpoint = Stories.serve(Stories.json(1, FIRST_TIME, "A", "Title 1"),
				Stories.json(2, FIRST_TIME, "A", "Title 2"), Stories.json(3, FIRST_TIME, "A", "Three"),
				Stories.json(4, FIRST_TIME, "B", "Four"));

		sync();

		// The sync asks after the last stored id, 2, and only the two later stories are added, so
		// each title appears once.
		assertEquals(Collections.singletonList("2"), endpoint.askedIds());
		assertEquals(Arrays.asList("Title 1", "Title 2", "Three", "Four"), Stories.storedTitles(app));
		assertEquals(1, notifications().size());
		// The count in the text is 2, the new stories only.
		assertEquals("ಹೊಸ 2 ಕಥೆಗಳನ್ನು ಸೇರಿಸಲಾಗಿದೆ..!", text(notifications().get(0)));
	}

	@Test
	public void syncWithNothingNewStoresNothingAndPostsNoNotification() throws Exception {
		Stories.store(app, FIRST_TIME, "A", 2);
		endpoint = Stories.serve(Stories.json(1, FIRST_TIME, "A", "Title 1"),
				Stories.json(2, FIRST_TIME, "A", "Title 2"));

		sync();

		assertEquals(Collections.singletonList("2"), endpoint.askedIds());
		assertEquals(2, Stories.storedTitles(app).size());
		// With nothing new, the count stays 2 and no notification is posted.
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void firstRunWithAnAnswerThatIsNotJsonStoresNothing() throws Exception {
		// Answers every path with status 200 and an HTML body, so the request succeeds but the
		// text is not JSON.
		HttpServer notJson = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		notJson.createContext("/", exchange -> {
			byte[] page = "<html>Service unavailable</html>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		notJson.start();
		try {
			// The proxy points at this server, which receives the request because its root context
			// matches any path.
			Stories.useProxy(notJson.getAddress().getPort());
			ActivityController<MainActivity> home = startHome();
			Stories.runDownload(executor);

			// Nothing is stored, no notification is posted, the dialog is closed and the home
			// screen stays open.
			assertTrue(Stories.storedTitles(app).isEmpty());
			assertTrue(notifications().isEmpty());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertFalse(home.get().isFinishing());
		} finally {
			notJson.stop(0);
		}
	}

	@Test
	public void syncWithTheServerOutOfReachKeepsTheStoredStories() throws Exception {
		Stories.store(app, FIRST_TIME, "A", 2);
		int closedPort;
		// Binding and then closing a socket yields a loopback port with nothing listening, so the
		// connection is refused. RequestHandler then returns the empty text read so far.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		Stories.useProxy(closedPort);

		sync();

		// The failed sync leaves the stored stories as they were and posts nothing.
		assertEquals(Arrays.asList("Title 1", "Title 2"), Stories.storedTitles(app));
		assertTrue(notifications().isEmpty());
	}
}
