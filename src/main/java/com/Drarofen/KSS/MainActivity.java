/*
 * Shows the home screen. Its buttons open story lists by category, the category list, the store
 * rating page or an email draft, and two ad views load on start. On creation it reads the last
 * notes marker from the local database. Only when that read yields null does it start a download,
 * which it parses into the notes table and announces with a notification. This is the same flow as
 * FetchRemoteDBDataService, but with a progress dialog the user cannot cancel. The marker, counter
 * and highest-id fields are statics of this class, separate from the service's same-named fields.
 * Pressing back asks for confirmation before the activity finishes.
 */
package com.Drarofen.KSS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {

	public static final String c_email_id = "mailto:feedback@mail.example";
	public static final String c_email_subject = "Kannada Hot Stories : Android App";

	public static final String c_share_app = "'ಹಸಿ ಬಿಸಿ ಕಥೆಗಳು - Kannada Hot Stories' Donwload now!!\n"
			+ "https://play.google.com/store/apps/details?id=com.Drarofen.KSS";

	public static final String c_rate_apps_link = "market://details?id=com.Drarofen.KSS";

	public static final String c_more_apps_link = "market://search?q=pub:Sample+Studio";

	public static final String c_apps_link_Ashtottara_Telugu = "market://details?id=com.Drarofen.KSS";

	/**
	 * Starts as "0". onCreate downloads only if getLastRecordCountNotes replaces it with null, and
	 * the task then resets it to "0" before requesting, so this screen's request always asks from
	 * id 0.
	 */
	public static String recordCountDB_NOTES = "0";
	/**
	 * Length of the last parsed result array; sendNotification posts only when it is above zero.
	 */
	public static Integer i_recordCountDB_NOTES = 0;
	/**
	 * Highest id seen by this class's parser, only ever raised.
	 */
	public static Integer dbKeyValue = 0;

	/**
	 * Response handed from the task's completion step to the parser.
	 */
	private String JSON_STRING;

	Button bHeart, bSugar, bRate, bFeedback, bReadByCategory, bDiet;

	DBAdapter dbAdapter;

	/**
	 * The first download's dialog. The user cannot cancel it, so it stays until onPostExecute
	 * dismisses it, or onDestroy if the screen goes first.
	 */
	ProgressDialog loading1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		bHeart = (Button) findViewById(R.id.buttonHeart);
		bSugar = (Button) findViewById(R.id.buttonSugar);
		bRate = (Button) findViewById(R.id.buttonRating);
		bFeedback = (Button) findViewById(R.id.buttonFeedback);
		bReadByCategory = (Button) findViewById(R.id.buttonReadByCategory);
		bDiet = (Button) findViewById(R.id.buttonDiet);

		requestGoogleBannerAds();
		requestGoogleBannerNativeAds();

		getLastRecordCountNotes();
		// The marker stays "0" unless the last cursor row read gave null. On a launch where the
		// cursor is empty or holds a non-null value, nothing is downloaded.
		if (recordCountDB_NOTES == null) {
			getJSONNotes();
		}

		bHeart.setOnClickListener(this);
		bSugar.setOnClickListener(this);
		bRate.setOnClickListener(this);
		bFeedback.setOnClickListener(this);
		bReadByCategory.setOnClickListener(this);
		bDiet.setOnClickListener(this);
	}

	/**
	 * Handles all click events
	 */

	public void onClick(View v) {
		// Built before the switch but filled and started only by the three category buttons. Each
		// passes a different category_name extra to the same list screen, and the other buttons
		// leave it unused.
		Intent intent = new Intent(MainActivity.this,
				NotesTitleListCategoryActivityNew.class);
		switch (v.getId()) {

			case R.id.buttonSugar:
				intent.putExtra("category_name", "ಮೊದಲ ಸಲ");
				startActivity(intent);
				break;
			case R.id.buttonHeart:
				intent.putExtra("category_name", "ನೆಂಟರೊಂದಿಗೆ");
				startActivity(intent);
				break;
			case R.id.buttonDiet:
				intent.putExtra("category_name", "ಗುರು ಶಿಷ್ಯ ಸಂಬಂಧ");
				startActivity(intent);
				break;
			case R.id.buttonReadByCategory:
				Intent i = new Intent(MainActivity.this, NotesCategoryActivityNew.class);
				startActivity(i);
				break;

			case R.id.buttonRating:
				Intent marketIntent11 = new Intent();
				marketIntent11.setAction(Intent.ACTION_VIEW);
				// ACTION_VIEW with the market URI asks the system to open the app's store page.
				marketIntent11.setData(Uri.parse(c_rate_apps_link));
				startActivity(marketIntent11);
				break;

			case R.id.buttonFeedback:

				Uri uri = Uri.parse(c_email_id);
				// ACTION_SENDTO with a mailto URI sends only email apps; with none installed
				// startActivity throws ActivityNotFoundException and the tap does nothing.
				Intent myAct = new Intent(Intent.ACTION_SENDTO, uri);

				myAct.putExtra(Intent.EXTRA_SUBJECT, c_email_subject);
				try {
					startActivity(myAct);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				break;

		}

	}

	// ---- For NOTES Read --------------------------

	private void getLastRecordCountNotes() {
		// Every cursor row overwrites the marker, so the first column of the last row wins; an
		// empty cursor leaves the current value.
		dbAdapter = new DBAdapter(MainActivity.this);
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
	 * The task requests only if the marker is still null when the worker runs. Otherwise
	 * doInBackground returns "", which the parser then fails to read as JSON and only prints.
	 */
	private void getJSONNotes() {
		class GetJSON extends AsyncTask<Void, Void, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Shown on the main thread before the worker starts. The two false arguments make
				// it non-indeterminate and not cancelable.
				loading1 = ProgressDialog.show(MainActivity.this,
						"Fetching Data", "Please Wait...!", false, false);
			}

			@Override
			protected void onPostExecute(String s) {
				super.onPostExecute(s);
				// If the activity was destroyed first, for example by rotation during the
				// download, onDestroy has dismissed the dialog and this does nothing.
				loading1.dismiss();
				JSON_STRING = s;
				FetchAllDataFromRemoteDBNotes();
			}

			@Override
			protected String doInBackground(Void... params) {

				RequestHandler rh = new RequestHandler();
				String s = "";
				// Resetting to "0" fills the id parameter. It also makes any later task skip the
				// request while the marker stays non-null.
				if (recordCountDB_NOTES == null) {
					recordCountDB_NOTES = "0";
					s = rh.sendGetRequestParam(
							"http://stories-api.example/getAllLatestKannadaKSS.php?id=",
							recordCountDB_NOTES);
				}
				return s;

			}
		}
		GetJSON gj = new GetJSON();
		gj.execute();
	}

	/**
	 * Each "result" element becomes one notes row, the array length goes to i_recordCountDB_NOTES
	 * before the loop, and the highest id goes to dbKeyValue. On JSONException nothing is posted
	 * and rows already inserted remain.
	 */
	private void FetchAllDataFromRemoteDBNotes() {

		try {
			JSONObject jsonObject = new JSONObject(JSON_STRING);
			JSONArray result = jsonObject.getJSONArray("result");
			dbAdapter = new DBAdapter(MainActivity.this);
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

			sendNotification();
			dbAdapter.close();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts only notes: e.g. 4 new rows give one notification with 4 in its text, and 0 gives
	 * none. It uses notification id 1 like the service, so either one's post replaces the other's.
	 * Tapping it opens MainActivity.
	 */
	private void sendNotification() {
		Integer l_Record_Count_New = 0;
		l_Record_Count_New = i_recordCountDB_NOTES;
		if (l_Record_Count_New > 0) {
			String l_Message = "ಹೊಸ "
					+ l_Record_Count_New
					+ " ಕಥೆಗಳನ್ನು ಸೇರಿಸಲಾಗಿದೆ..!";
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					MainActivity.this)
					.setSmallIcon(R.drawable.horoscope_kannada)
					.setContentTitle("ಹಸಿ ಬಿಸಿ ಕಥೆಗಳು")
					.setContentText(l_Message);
			// Creates an explicit intent for an Activity in your app
			Intent resultIntent = new Intent(MainActivity.this,
					MainActivity.class);

			PendingIntent resultPendingIntent = PendingIntent.getActivity(
					MainActivity.this, 0, resultIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(resultPendingIntent);
			int mNotificationId = 1;
			// Gets an instance of the NotificationManager service
			NotificationManager mNotifyMgr = (NotificationManager) MainActivity.this
					.getSystemService(NOTIFICATION_SERVICE);
			// Builds the notification and issues it.
			mNotifyMgr.notify(mNotificationId, mBuilder.build());
		}
	}

	@Override
	protected void onDestroy() {
		// Null when no download was started. Dismissing here keeps the dialog from outliving the
		// activity's window.
		if (loading1 != null) {
			loading1.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Yes finishes the activity and Rate App opens the store page. No runs an empty listener,
		// and the dialog closes after it because AlertDialog buttons dismiss the dialog once their
		// listener returns.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("ಹಸಿ ಬಿಸಿ ಕಥೆಗಳು");
		builder.setMessage("Do you want to Exit ?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}

						})
				.setNeutralButton("Rate App",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent marketIntent1 = new Intent();
								marketIntent1.setAction(Intent.ACTION_VIEW);
								marketIntent1.setData(Uri
										.parse(c_rate_apps_link));
								startActivity(marketIntent1);
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void requestGoogleBannerAds() {
		AdView adView = (AdView) findViewById(R.id.adView);
		String adsMode = getResources().getString(R.string.MY_ADS_TEST_MODE);
		String TEST_DEVICE_ID = getResources().getString(
				R.string.MY_ADS_TEST_DEVICE_ID);
		// Only a MY_ADS_TEST_MODE of exactly "P" sends a plain request. Any other value, including
		// empty, registers the emulator and the configured device id as test devices, so those
		// devices get test ads.
		if ("P".equals(adsMode)) {
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} else {
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice(TEST_DEVICE_ID).build();
			adView.loadAd(adRequest);
		}
	}

	/**
	 * Applies the same "P" test-mode switch as the banner to the native express view.
	 */
	private void requestGoogleBannerNativeAds() {
		NativeExpressAdView adView = (NativeExpressAdView) this
				.findViewById(R.id.adViewNative);
		String adsMode = getResources().getString(R.string.MY_ADS_TEST_MODE);
		String TEST_DEVICE_ID = getResources().getString(
				R.string.MY_ADS_TEST_DEVICE_ID);
		if ("P".equals(adsMode)) {
			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);
		} else {
			AdRequest request = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice(TEST_DEVICE_ID).build();
			adView.loadAd(request);
		}

	}

}
