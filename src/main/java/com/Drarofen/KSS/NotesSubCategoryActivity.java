/*
 * Lists the sub-categories of the category passed in the "category_name" extra and forwards the
 * chosen one, with its category, to NotesTitleListCategoryActivity. onCreate sets the header,
 * keeps the category in the static categoryClicked, and fills listArrayCategory from column 0 of
 * fetchAllSubCategoryNotesDB before binding it to the list. It also creates an interstitial ad
 * whose close listener loads a fresh ad and then calls beginNextScreen. beginNextScreen opens
 * NotesDetailsBySubCategoryActivity using the static category and sub-category fields. Each ad
 * request uses the "P" resource mode to choose between a plain request and a test-device request.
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

import java.util.ArrayList;

public class NotesSubCategoryActivity extends Activity implements
AdapterView.OnItemClickListener {
	
	/**
	 * Created once in onCreate and reused; each time the ad is closed, a new load goes into this
	 * same object.
	 */
	InterstitialAd mInterstitialAd;

	ListView	categoryListView;
	DBAdapter	dbAdapter;
	TextView tvHeader;
	
	/**
	 * Static, so both values are shared by every instance of this class; beginNextScreen reads
	 * them instead of taking parameters.
	 */
	static String categoryClicked, subCategoryClicked;

	ArrayList<String>	listArrayCategory	= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes_category);
		requestGoogleBannerAds();
		// Called after setContentView and before the list is built, so the interstitial starts
		// loading as the screen opens.
		requestGoogleInterSteralAds();
		// Initializing ListViews
		categoryListView = (ListView) findViewById(R.id.listViewCategory);
		tvHeader = (TextView) findViewById(R.id.textViewHeaderNotes);
		tvHeader.setText("Select Sub-Category");

		// getExtras() is dereferenced directly, so this screen must be started with an intent that
		// carries extras; the name read here filters the query below.
		categoryClicked = getIntent().getExtras().getString("category_name");
		
		if(categoryListView==null){
				Toast.makeText(NotesSubCategoryActivity.this, "Null Value", Toast.LENGTH_SHORT).show();
		}else{

		listArrayCategory = new ArrayList<String>();
		dbAdapter = new DBAdapter(NotesSubCategoryActivity.this);

		dbAdapter.open();
		System.out.println("@@@--BEFORE DB OPEN DB@@@@@@@@@@@@@@@@@@@@@@@@");
		// Only rows belonging to the category read above are returned.
		Cursor cur = dbAdapter.fetchAllSubCategoryNotesDB(categoryClicked);
		if (cur != null) {// walk the cursor and fill the list
			// An empty result skips the loop and leaves the list empty; otherwise one name per row
			// is copied, in cursor order.
			if (cur.moveToFirst()) {
				for (int i = 0; i < cur.getCount(); i++) {
					listArrayCategory.add(cur.getString(0));
					cur.moveToNext();
				}
			}
			
			final ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_expandable_list_item_1,
					listArrayCategory);
			categoryListView.setAdapter(listAdapter);
	
			
		} else {
			Toast.makeText(NotesSubCategoryActivity.this, "There is no Categories in the Database", Toast.LENGTH_SHORT).show();
		}
		// The names are already in listArrayCategory, so the cursor and database can be released
		// before the screen is used.
		cur.close();
		dbAdapter.close();
		}
		// Registers this activity as the handler, so row taps reach onItemClick.
		categoryListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Kept in the static field, so beginNextScreen, which runs later from the ad listener,
		// sees the last tapped sub-category.
		subCategoryClicked = listArrayCategory.get(arg2);
		Intent intent = new Intent(NotesSubCategoryActivity.this, NotesTitleListCategoryActivity.class);
		intent.putExtra("category_name", categoryClicked);
		intent.putExtra("sub_category_name", subCategoryClicked);
		startActivity(intent);
		
	}
	
	/**
	 * The ad unit id is set before the listener and the first load, because the ads library needs
	 * the unit id before loadAd is called.
	 */
	private void requestGoogleInterSteralAds() {
		String ADS_UINT_ID=getResources().getString(R.string.MY_ADS_UNIT_ID_INTERSTITIAL);
			mInterstitialAd =new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(ADS_UINT_ID);

				
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// Starts loading the next ad first so one can be ready next time, then opens
					// the details screen; closing the ad is what drives this navigation.
					requestNewInterstitial();
					beginNextScreen();
				}

			});
			requestNewInterstitial();

	}
	
	private void showInterstitialAds() {
	    if (mInterstitialAd.isLoaded())  
	    {  
	        mInterstitialAd.show();  
	    } 
	    else
	    {
	    	beginNextScreen();
	    }  
	}

	/**
	 * Relies on onItemClick having set subCategoryClicked beforehand; until then the extra sent
	 * under sub_category_name is whatever the static field holds.
	 */
	private void beginNextScreen() {
		Intent intent = new Intent(NotesSubCategoryActivity.this, NotesDetailsBySubCategoryActivity.class);
		intent.putExtra("category_name", categoryClicked);
		intent.putExtra("sub_category_name", subCategoryClicked);
		startActivity(intent);
	}

	/**
	 * Uses the same mode rule as the banner: "P" gives a plain request, and anything else adds the
	 * emulator and the configured device as test devices.
	 */
	private void requestNewInterstitial(){
		String adsMode=getResources().getString(R.string.MY_ADS_TEST_MODE);
		String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
		if("P".equals(adsMode)){
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}else{
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(TEST_DEVICE_ID)
		.build();
		mInterstitialAd.loadAd(adRequest);
		}
	}

	// ------------------------------------------------------------------------------------------------------
	// Below method is to add Banner Ads from Google Mobile Ads
	// ------------------------------------------------------------------------------------------------------
	private void requestGoogleBannerAds() {
		// Looked up in the layout set in onCreate, so this must run after setContentView.
		AdView adView = (AdView) findViewById(R.id.adView);
		String adsMode=getResources().getString(R.string.MY_ADS_TEST_MODE);
		String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
		if("P".equals(adsMode)){
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}else{
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(TEST_DEVICE_ID)
		.build();
		adView.loadAd(adRequest);
		}
	}

}
