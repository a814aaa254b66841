/*
 * Pulls new story records from a remote PHP endpoint into the local notes table and posts a
 * notification with how many arrived. onStartCommand starts a thread that reads the last stored
 * record marker from the local database into a static string and then starts an AsyncTask. The
 * task's background step sends that marker as the id query parameter. Its completion step stores
 * the response in JSON_STRING and calls the parser, which inserts each result element and sets a
 * static counter. A notification follows when the counters sum above zero. An MCQ reader and
 * parser follow the same pattern and share the static counters and highest-id field.
 */
package com.Drarofen.KSS;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchRemoteDBDataService extends Service {

	private static final String TAG = "HelloService";
	/**
	 * Highest record id seen by either parser, starting at 0. It is static, so it survives across
	 * service instances in one process, and it only grows: ids at or below the current value leave
	 * it unchanged, e.g. ids 5, 9, 7 leave 9.
	 */
	public static Integer dbKeyValue = 0;

	public static String recordCountDB_MCQ = "0";
	public static String recordCountDB_QA = "0";
	/**
	 * Sent verbatim as the id query parameter of the remote request, and stays "0" when the local
	 * query gives no row. It is a separate static from the same-named field in MainActivity.
	 */
	public static String recordCountDB_NOTES = "0";

	/**
	 * Each holds the length of the last parsed result array for its kind. sendNotification adds
	 * the MCQ and notes counts, so a value left from an earlier run in the same process is part of
	 * the total.
	 */
	public static Integer i_recordCountDB_MCQ = 0;
	public static Integer i_recordCountDB_NOTES = 0;

	private boolean isRunning = false;

	DBAdapter dbAdapter;

	/**
	 * The raw response is handed from the task's completion step to the parser through this field
	 * rather than as an argument, so the parser must run only after it is set.
	 */
	private String JSON_STRING;

	@Override
	public IBinder onBind(Intent arg0) {
		Log.i(TAG, "Service onBind");
		return null;
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "Service onCreate");
		isRunning = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "Service onStartCommand");

		// getLastRecordCountNotes must finish before getJSONNotes because the request sends the
		// marker it stores. Both run off the main thread so the database read does not block it.
		new Thread(new Runnable() {
			public void run() {
				getLastRecordCountNotes();
				getJSONNotes();
				stopSelf();
			}
		}).start();

		// START_STICKY asks the system to recreate the service if it is killed while started.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		isRunning = false;
		Log.i(TAG, "Service onDestroy");
	}

	// ---- For NOTES Read --------------------------

	private void getLastRecordCountNotes() {
		// Every cursor row overwrites the marker, so the first column of the last row wins. With
		// an empty cursor the earlier value stays, "0" on the first run in a process.
		dbAdapter = new DBAdapter(FetchRemoteDBDataService.this);
		dbAdapter.open();

		Cursor cur1 = dbAdapter.fetchLastRecordCountNotesDB();
		System.out.println("@@@-AFTER CURSOR @@@@@@@@@@@@@@@@@@@@@@@@");

		if (cur1 != null) {
			if (cur1.moveToFirst()) {
				for (int i = 0; i < cur1.getCount(); i++) {

					recordCountDB_NOTES = cur1.getString(0);
					cur1.moveToNext();
				}

			}
		}
		cur1.close();
		dbAdapter.close();
	}

	/**
	 * Expects an object with a "result" array whose elements each carry id, category,
	 * sub_category, set, title and desc. The count is taken before the loop, so it covers every
	 * element. A non-JSON response or missing key throws JSONException, which is only printed:
	 * rows already inserted stay and no notification is sent.
	 */
	private void FetchAllDataFromRemoteDBNotes() {
		try {
			JSONObject jsonObject = new JSONObject(JSON_STRING);
			JSONArray result = jsonObject.getJSONArray("result");
			dbAdapter = new DBAdapter(FetchRemoteDBDataService.this);
			dbAdapter.open();

			i_recordCountDB_NOTES = result.length();
			for (int i = 0; i < result.length(); i++) {
				JSONObject jo = result.getJSONObject(i);
				Integer id = jo.getInt("id");
				String category = jo.getString("category");
				String sub_category = jo.getString("sub_category");
				String set = jo.getString("set");
				String title = jo.getString("title");
				String desc = jo.getString("desc");

				System.out.println("Question No: = " + i + " " + title);
				
				dbAdapter.insertRecordtoNOTESTable(category,sub_category, set,
						title, desc);

				if (id > dbKeyValue) {
					dbKeyValue = id;
				}
			}

			// The notification is posted before the adapter closes and uses the count just set
			// plus the MCQ counter.
			sendNotification();
			dbAdapter.close();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * doInBackground runs the GET on a worker thread and onPostExecute passes its result to the
	 * parser through JSON_STRING.
	 */
	private void getJSONNotes() {
		class GetJSON extends AsyncTask<Void, Void, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(String s) {
				super.onPostExecute(s);
				JSON_STRING = s;
				FetchAllDataFromRemoteDBNotes();
			}

			@Override
			protected String doInBackground(Void... params) {

				RequestHandler rh = new RequestHandler();
				String s = rh.sendGetRequestParam(
						"http://stories-api.example/getAllLatestKannadaKSS.php?id=",
						recordCountDB_NOTES);
				return s;

			}
		}
		GetJSON gj = new GetJSON();
		gj.execute();
	}

	/**
	 * MCQ counterpart of getLastRecordCountNotes: the first column of the last row of the MCQ
	 * query becomes recordCountDB_MCQ.
	 */
	private void getLastRecordCount() {
		dbAdapter = new DBAdapter(FetchRemoteDBDataService.this);
		dbAdapter.open();

		Cursor cur1 = dbAdapter.fetchLastRecordCountMCQ();
		System.out.println("@@@-AFTER CURSOR @@@@@@@@@@@@@@@@@@@@@@@@");

		if (cur1 != null) {
			if (cur1.moveToFirst()) {
				for (int i = 0; i < cur1.getCount(); i++) {

					recordCountDB_MCQ = cur1.getString(0);
					cur1.moveToNext();
				}
			}
		}
		cur1.close();
		dbAdapter.close();
	}

	/**
	 * MCQ counterpart of the notes parser. Each result element becomes one MCQ row,
	 * i_recordCountDB_MCQ gets the array length and dbKeyValue the highest id, but this method
	 * sends no notification.
	 */
	private void FetchAllDataFromRemoteDB() {
		try {
			JSONObject jsonObject = new JSONObject(JSON_STRING);
			JSONArray result = jsonObject.getJSONArray("result");
			dbAdapter = new DBAdapter(FetchRemoteDBDataService.this);
			dbAdapter.open();

			i_recordCountDB_MCQ = result.length();
			for (int i = 0; i < result.length(); i++) {
				JSONObject jo = result.getJSONObject(i);
				Integer id = jo.getInt("id");
				String category = jo.getString("set");
				String sub_category = jo.getString("category");
				String question = jo.getString("question");
				String optionA = jo.getString("optionA");
				String optionB = jo.getString("optionB");
				String optionC = jo.getString("optionC");
				String optionD = jo.getString("optionD");
				String answer = jo.getString("answer");
				String explanation = jo.getString("explanations");

				System.out.println("Question No: = " + i + " " + question);
				dbAdapter.insertRecordtoMCQTable(category, sub_category,
						question, optionA, optionB, optionC, optionD, answer,
						explanation);

				if (id > dbKeyValue) {
					dbKeyValue = id;
				}
			}
			dbAdapter.close();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds and posts the notification for the given count without checking it, so a count of 0
	 * still posts.
	 */
	private void sendNotification(Integer l_Record_Count) {
		String l_Message = "ಹೊಸ "
				+ l_Record_Count
				+ " ಕಥೆಗಳನ್ನು ಸೇರಿಸಲಾಗಿದೆ..!";
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				FetchRemoteDBDataService.this)
				.setSmallIcon(R.drawable.horoscope_kannada)
				.setContentTitle("ಹಸಿ ಬಿಸಿ ಕಥೆಗಳು")
				.setContentText(l_Message);
		// Creates an explicit intent for an Activity in your app
		Intent resultIntent = new Intent(FetchRemoteDBDataService.this,
				MainActivity.class);

		PendingIntent resultPendingIntent = PendingIntent.getActivity(
				FetchRemoteDBDataService.this, 0, resultIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);
		int mNotificationId = 1;
		// Gets an instance of the NotificationManager service
		NotificationManager mNotifyMgr = (NotificationManager) FetchRemoteDBDataService.this
				.getSystemService(NOTIFICATION_SERVICE);
		// Builds the notification and issues it.
		mNotifyMgr.notify(mNotificationId, mBuilder.build());
	}

	/**
	 * Posts only when the MCQ and notes counters sum above zero, e.g. 0 + 3 posts a message
	 * containing 3, while 0 + 0 posts nothing. Notification id 1 and request code 0 with
	 * FLAG_UPDATE_CURRENT make each new post replace the previous one and its tap intent instead
	 * of stacking.
	 */
	private void sendNotification() {
		Integer l_Record_Count = 0;
		l_Record_Count = i_recordCountDB_MCQ + i_recordCountDB_NOTES;

		if (l_Record_Count > 0) {
			String l_Message = "ಹೊಸ "
					+ l_Record_Count
					+ " ಕಥೆಗಳನ್ನು ಸೇರಿಸಲಾಗಿದೆ..!";
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					FetchRemoteDBDataService.this)
					.setSmallIcon(R.drawable.horoscope_kannada)
					.setContentTitle("ಹಸಿ ಬಿಸಿ ಕಥೆಗಳು")
					.setContentText(l_Message);
			// Creates an explicit intent for an Activity in your app
			Intent resultIntent = new Intent(FetchRemoteDBDataService.this,
					MainActivity.class);

			PendingIntent resultPendingIntent = PendingIntent.getActivity(
					FetchRemoteDBDataService.this, 0, resultIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(resultPendingIntent);
			int mNotificationId = 1;
			// Gets an instance of the NotificationManager service
			NotificationManager mNotifyMgr = (NotificationManager) FetchRemoteDBDataService.this
					.getSystemService(NOTIFICATION_SERVICE);
			// Builds the notification and issues it.
			mNotifyMgr.notify(mNotificationId, mBuilder.build());
		}
	}

}
