/*
 * Shows a list of note categories read from the database and, when one is tapped, opens
 * NotesActivity with that category's name. onCreate inflates the layout and starts a banner ad
 * request. It then opens DBAdapter, copies column 0 of every row from fetchAllSubCategoryNotes
 * into listArrayCategory, binds that list through an ArrayAdapter, and closes the cursor and the
 * adapter. The click handler indexes listArrayCategory with the tapped row position, so the list
 * must keep the same order as the adapter rows. Ad requests read a mode string resource: "P" sends
 * a plain request, and any other value registers test devices.
 */
package com.Drarofen.KSS;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * The activity is its own item click listener, so taps on categoryListView arrive in onItemClick
 * below.
 */
public class NotesListActivity extends Activity implements
		AdapterView.OnItemClickListener {

	ListView	categoryListView;
	DBAdapter	dbAdapter;

	/**
	 * Holds the category names in cursor order; its index equals the row position that onItemClick
	 * receives.
	 */
	ArrayList<String>	listArrayCategory	= null;

	private InterstitialAd		interstitial;

	public static final String	c_about_html	= "About";

	public static final String	c_email_subject_Share	= "General Knowledge – iLearn : Android App";
	public static final String	c_email_id				= "mailto:support@example.example";
	public static final String	c_more_apps_link		= "market://search?q=pub:SAMPLE+PUBLISHER";
	public static final String	c_rate_apps_link		= "market://details?id=com.example.GKIndia2013";
	public static final String	c_share_app				= "“General Knowledge – 2013” android app contains multiple choice questions(MCQs) on various general knowledge topics.\n\nClick on below link to download the app.\n\nAds Version:\nhttps://play.google.com/store/apps/details?id=com.example.GKIndia2013 \n\nAds FREE Version:\nhttps://play.google.com/store/apps/details?id=com.example.GKIndia.Pro";

	public static final String	c_email_subject	= "General Knowledge - iLearn : Android App";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noteslist);
		// Must follow setContentView, because the banner method looks up the AdView in the
		// inflated layout.
		requestGoogleBannerAds();

		// Initializing ListViews
		categoryListView = (ListView) findViewById(R.id.listViewCategory);

		// Without the list view there is nowhere to show categories, so only a toast is shown and
		// the database is not touched.
		if(categoryListView==null){
				Toast.makeText(NotesListActivity.this, "Null Value", Toast.LENGTH_SHORT).show();
		}else{

		listArrayCategory = new ArrayList<String>();

		dbAdapter = new DBAdapter(NotesListActivity.this);

		// The adapter must be opened before the fetch; it is closed again at the end of this
		// block, once the cursor has been copied.
		dbAdapter.open();
		System.out.println("@@@--BEFORE DB OPEN DB@@@@@@@@@@@@@@@@@@@@@@@@");
		Cursor cur = dbAdapter.fetchAllSubCategoryNotes();
		if (cur != null) {// walk the cursor and fill the list
			// moveToFirst returns false on an empty result, so nothing is added and the list shows
			// no rows; for a cursor of 3 rows the loop reads rows 0, 1 and 2, advancing after each
			// read.
			if (cur.moveToFirst()) {
				for (int i = 0; i < cur.getCount(); i++) {
					// Only column 0 is read, so the query's first column must hold the display
					// name.
					listArrayCategory.add(cur.getString(0));
					cur.moveToNext();
				}
			}
			
			// The adapter wraps listArrayCategory itself, so row positions match list indexes.
			final ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_expandable_list_item_1,
					listArrayCategory);
			categoryListView.setAdapter(listAdapter);
	
			
		} else {
			Toast.makeText(NotesListActivity.this, "There is no Categories in the Database", Toast.LENGTH_SHORT).show();
		}
		// All names are already copied into the list, so the cursor and database can be closed
		// here without emptying the screen.
		cur.close();
		dbAdapter.close();
		}
		// Registers this activity as the handler, so row taps reach onItemClick.
		categoryListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		System.out.println("Inside The OnItemClick Listener ---DEV");
		Intent intent = new Intent(NotesListActivity.this, NotesActivity.class);
		// arg2 is the tapped row position; tapping the third row gives 2, the third name read from
		// the cursor, which is sent under the key category_name.
		intent.putExtra("category_name", listArrayCategory.get(arg2));
		System.out.println("Category Selected is :::"+listArrayCategory.get(arg2));
		startActivity(intent);
		
	}
	
	// ------------------------------------------------------------------------------------------------------
		// Below method is to add Banner Ads from Google Mobile Ads
		// ------------------------------------------------------------------------------------------------------
		private void requestGoogleBannerAds() {
			AdView adView = (AdView) findViewById(R.id.adView);
			// Only the exact value "P" selects the plain request; any other value takes the test
			// branch.
			String adsMode=getResources().getString(R.string.MY_ADS_TEST_MODE);
			String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
			if("P".equals(adsMode)){
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}else{
			// Adds the emulator and the device id from resources as test devices, so the ads
			// library serves test ads to them.
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(TEST_DEVICE_ID)
			.build();
			 adView.loadAd(adRequest);
			 }
		}
		
		private void requestGoogleInterSteralAds() {
			String ADS_UINT_ID=getResources().getString(R.string.MY_ADS_UNIT_ID_INTERSTITIAL);
			interstitial =new InterstitialAd(this);
			interstitial.setAdUnitId(ADS_UINT_ID);

				
			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {
					interstitial.show();
				}

				public void onAdFailedToLoad(int errorcode) {

				}

			});
			String adsMode=getResources().getString(R.string.MY_ADS_TEST_MODE);
			String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
			if("P".equals(adsMode)){
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}else{
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(TEST_DEVICE_ID)
			.build();
			interstitial.loadAd(adRequest);
			}

		}
		
		
	}
