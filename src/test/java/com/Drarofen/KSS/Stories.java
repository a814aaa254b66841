package com.Drarofen.KSS;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.android.util.concurrent.PausedExecutorService;

import stories.StoriesEndpoint;

/** Test helpers: stories for the endpoint's stand-in and the database, and the download's tasks. */
final class Stories {

	private Stories() {
	}

	static String json(int id, String category, String subCategory, String title) {
		// Values are concatenated unescaped, so a quote or backslash in an argument breaks the
		// JSON. The set is "set" plus the id.
		return "{\"id\":" + id + ",\"category\":\"" + category + "\",\"sub_category\":\"" + subCategory
				+ "\",\"set\":\"set" + id + "\",\"title\":\"" + title + "\",\"desc\":\"Text of " + title + "\"}";
	}

	/** Starts the endpoint's stand-in with these stories and points the JVM's proxy at it. */
	static StoriesEndpoint serve(String... storyLines) throws Exception {
		// Port 0 lets the endpoint take a free port, read back through port().
		StoriesEndpoint endpoint = new StoriesEndpoint(Arrays.asList(storyLines), 0);
		useProxy(endpoint.port());
		return endpoint;
	}

	static void useProxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Stores stories the way the download does, titled "Title 1".."Title n". */
	static void store(Context context, String category, String subCategory, int n) {
		DBAdapter db = new DBAdapter(context).open();
		for (int i = 1; i <= n; i++) {
			// "set" plus i matches json's "set" plus id, so stored rows look like downloaded ones.
			db.insertRecordtoNOTESTable(category, subCategory, "set" + i, "Title " + i, "Text of Title " + i);
		}
		db.close();
	}

	/** The stored titles, in id order. */
	static List<String> storedTitles(Context context) {
		DBAdapter db = new DBAdapter(context).open();
		Cursor cur = db.database.query(DBAdapter.NotesTableName, new String[] { DBAdapter.Notescolumn5 },
				null, null, null, null, DBAdapter.Notescolumn1);
		List<String> titles = new ArrayList<String>();
		while (cur.moveToNext()) {
			titles.add(cur.getString(0));
		}
		cur.close();
		db.close();
		return titles;
	}

	/**
	 * Runs the download's AsyncTask once some thread has queued it, then its onPostExecute on the
	 * main looper.
	 */
	static void runDownload(PausedExecutorService executor) throws InterruptedException {
		long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
		// runAll returns the number of tasks it ran. Polling covers a task queued from another
		// thread after this call. After 10 s it stops without failing and leaves the failure to
		// the caller's checks.
		while (executor.runAll() == 0 && System.nanoTime() < deadline) {
			Thread.sleep(10);
		}
		// onPostExecute is posted to the main looper, so it only runs once the looper idles.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
