/*
 * Lists note titles for a category and sub-category passed as extras, and opens
 * NotesDetailsByTitleIDActivity for the tapped title. onCreate reads both extras into static
 * fields and shows the category in the header. It then fills two parallel lists from
 * fetchAllTitleListCat_SubCategoryNotesDB: listArrayID from column 0 and the displayed titles in
 * listArrayCategory from column 1. The click handler reads both lists at the same position, so
 * they must stay equal in length and order. Only the banner ad is requested during onCreate, and
 * it picks a plain or test-device request from the "P" resource mode.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

public class NotesTitleListCategoryActivity extends Activity implements
AdapterView.OnItemClickListener {

	ListView	categoryListView;
	DBAdapter	dbAdapter;
	TextView tvHeader;
	
	/**
	 * Static, so the last values read here are shared by every instance of this class.
	 */
	static String categoryClicked, subCategoryClicked;

	/**
	 * Titles shown in the list; index i here and index i in listArrayID come from the same cursor
	 * row.
	 */
	ArrayList<String>	listArrayCategory	= null;
	/**
	 * Row ids, parallel to listArrayCategory; onItemClick looks up the tapped title's id by
	 * position here.
	 */
	ArrayList<Integer>	listArrayID	= null;
	private InterstitialAd		interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes_category);
		// Must follow setContentView, because the banner method finds its AdView in the inflated
		// layout.
		requestGoogleBannerAds();
		
		// Initializing ListViews
		categoryListView = (ListView) findViewById(R.id.listViewCategory);
		tvHeader = (TextView) findViewById(R.id.textViewHeaderNotes);
		// Both extras are read through getExtras() without a check, so the starting intent must
		// carry them; together they filter the title query.
		categoryClicked = getIntent().getExtras().getString("category_name");
		subCategoryClicked = getIntent().getExtras().getString("sub_category_name");
		// The header shows the category, not the sub-category.
		tvHeader.setText(categoryClicked);
		if(categoryListView==null){
				Toast.makeText(NotesTitleListCategoryActivity.this, "Null Value", Toast.LENGTH_SHORT).show();
		}else{

		listArrayCategory = new ArrayList<String>();
		listArrayID = new ArrayList<Integer>();

		dbAdapter = new DBAdapter(NotesTitleListCategoryActivity.this);

		dbAdapter.open();
		System.out.println("@@@--BEFORE DB OPEN DB@@@@@@@@@@@@@@@@@@@@@@@@");
		// Rows must match both the category and the sub-category read above.
		Cursor cur = dbAdapter.fetchAllTitleListCat_SubCategoryNotesDB(categoryClicked, subCategoryClicked);
		if (cur != null) {// walk the cursor and fill the lists
			if (cur.moveToFirst()) {
				for (int i = 0; i < cur.getCount(); i++) {
					// Column 0 is read as an int id and column 1 as the title; a row with 12 and
					// "Intro" adds 12 to listArrayID and "Intro" to listArrayCategory at the same
					// index.
					listArrayID.add(cur.getInt(0));
					listArrayCategory.add(cur.getString(1));
					cur.moveToNext();
				}
			}
			
			// The adapter shows titles only; the ids stay in listArrayID for the click handler.
			final ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_expandable_list_item_1,
					listArrayCategory);
			categoryListView.setAdapter(listAdapter);
	
			
		} else {
			Toast.makeText(NotesTitleListCategoryActivity.this, "There is no Categories in the Database", Toast.LENGTH_SHORT).show();
		}
		// Both lists are filled by now, so the cursor and database can be closed while the screen
		// stays populated.
		cur.close();
		dbAdapter.close();
		}
		// Registers this activity as the handler, so row taps reach onItemClick.
		categoryListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		System.out.println("Inside The OnItemClick Listener ---DEV");
		Intent intent = new Intent(NotesTitleListCategoryActivity.this, NotesDetailsByTitleIDActivity.class);
		intent.putExtra("category_name", categoryClicked);
		// The tapped title, not the sub-category this screen received, is sent under the
		// sub_category_name key.
		intent.putExtra("sub_category_name", listArrayCategory.get(arg2));
		// The id comes from the parallel list at the same position; tapping row 1 sends the second
		// id read from the cursor.
		intent.putExtra("title_id", listArrayID.get(arg2));
		startActivity(intent);
		
	}
	
	   // ------------------------------------------------------------------------------------------------------
		// Below method is to add Banner Ads from Google Mobile Ads
		// ------------------------------------------------------------------------------------------------------
		private void requestGoogleBannerAds() {
			// Found in the layout set in onCreate; the plain or test-device request is chosen from
			// the mode resource below.
			AdView adView = (AdView) findViewById(R.id.adView);
			String adsMode=getResources().getString(R.string.MY_ADS_TEST_MODE);
			String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
			if("P".equals(adsMode)){
				// Mode "P" sends a request with no test devices.
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}else{
			// Any other mode adds the emulator and the device id from resources as test devices,
			// so the ads library serves test ads to them.
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(TEST_DEVICE_ID)
			.build();
			adView.loadAd(adRequest);
			}
		}
		private void requestGoogleBannerNativeAds() {
			NativeExpressAdView adView = (NativeExpressAdView) this.findViewById(R.id.adViewNative);
			String adsMode=getResources().getString(R.string.MY_ADS_TEST_MODE);
			String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
			if("P".equals(adsMode)){
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				
			}else{
			AdRequest request = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(TEST_DEVICE_ID)
			.build();
			 adView.loadAd(request);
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
