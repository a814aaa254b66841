/*
 * Displays one story picked by title id, colours its views by category, and shares only the title
 * plus a download prompt, not the story text. onCreate reads the category, sub-category and title
 * id from the intent extras and starts the banner, two native ads and an interstitial load. It
 * then applies a colour scheme, copies the rows for that id into lists and shows the first row.
 * Back is routed through the interstitial: a loaded ad is shown and the screen finishes when it
 * closes; otherwise the screen finishes at once.
 */
package com.Drarofen.KSS;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

public class NotesDetailsByTitleIDActivity extends Activity implements View.OnClickListener
{
	/*********************** String Declaration *******************************************/

	TextView tvHeader, tvQuestion, tvAnswer;	
	Button buttonExplanation;


	public static final String c_rate_apps_link = "market://details?id=com.Drarofen.KSS";
	public static final String c_more_apps_link = "market://search?q=pub:Sample+Publisher";
	public static final String c_apps_link_Ashtottara_Telugu = "market://details?id=com.Drarofen.KSS";

	public static final String c_email_id = "mailto:contact@example.com";
	public static final String c_email_subject = "Kannada Hot Stories : Android App";
	public static final String c_share_app = "'\u0cb9\u0cb8\u0cbf \u0cac\u0cbf\u0cb8\u0cbf \u0c95\u0ca5\u0cc6\u0c97\u0cb3\u0cc1 - Kannada Hot Stories' Donwload now!!"
			+ "\nhttps://play.google.com/store/apps/details?id=com.Drarofen.KSS";


	static String categoryClicked;
	static String subCategoryClicked;

	/**
	 * Title id read from the "title_id" extra; Bundle.getInt yields 0 when the key is absent.
	 */
	Integer idClicked;
	
	
	/**
	 * No navigation buttons exist here, so the index stays 0 and always refers to the first
	 * fetched row.
	 */
	static int iPreRecord = 0;
	static int tTotRecords = 0;

	Cursor cur;
	DBAdapter dbAdapter;
	ArrayList<Integer> idList = new ArrayList<Integer>();
	ArrayList<String> questionList = new ArrayList<String>();
	ArrayList<String> answerList = new ArrayList<String>();

	static int l_Question_Count = 0;
	static String l_button_Indicator = null;
	
	private static String l_Question;
	private static String l_Answer;
	static String l_Header_Text = null;
	
	public static final String c_A = "A";
	public static final String c_B = "B";
	public static final String c_C = "C";
	public static final String c_D = "D";
	
	
	static String sOptionA = null;
	static String sOptionB= null;
	static String sOptionC = null;
	static String sOptionD = null;

	//InterSteral Flag
	static String interAdsRequest_fag = "N";
	
	/*********************** End String Declaration *******************************************/

	private InterstitialAd interstitial;

	//Create Object for Inter Steral Ads
	
		InterstitialAd mInterstitialAd;
		
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_notes_details_by_id);
	        
	        // The launching intent must carry extras; getExtras returns null otherwise and these
	        // calls would throw.
	        categoryClicked = getIntent().getExtras().getString("category_name");	
			subCategoryClicked = getIntent().getExtras().getString("sub_category_name");
			idClicked = getIntent().getExtras().getInt("title_id");
			
			
			this.requestGoogleBannerAds();			
			this.requestGoogleBannerNativeAds();
			this.requestGoogleBannerNativeAds1();

			// The interstitial load starts in onCreate so it has time to finish before the user
			// presses back.
			this.requestGoogleInterSteralAds();
			
			tvQuestion = (TextView) findViewById(R.id.textViewTitle);
			tvAnswer = (TextView) findViewById(R.id.textViewDesc);
			tvHeader = (TextView) findViewById(R.id.textViewHeader);

			buttonExplanation = (Button) findViewById(R.id.buttonFinishTest);
			
			
			//Theme color 
			
			if(categoryClicked.equals("\u0cb6\u0ccd\u0cb2\u0ccb\u0c95\u0c82"))
			{
				// The category name is compared exactly against fixed strings. Each branch gives
				// the title background and share-button text one hex colour and the answer
				// background a lighter one. Any other category keeps the layout's defaults.
				tvQuestion.setBackgroundColor(Color.parseColor("#0174DF"));	
				buttonExplanation.setTextColor(Color.parseColor("#0174DF"));	
				
				tvAnswer.setBackgroundColor(Color.parseColor("#E0E6F8"));
				// setTextSize(float) uses scaled pixels, so only the first two categories get 20sp
				// answer text.
				tvAnswer.setTextSize(20);
				
			}else if(categoryClicked.equals("\u0cae\u0c82\u0ca5\u0ca8\u0c95\u0ccd\u0c95\u0cca\u0c82\u0ca6\u0cc1 \u0cae\u0cbe\u0ca4\u0cc1"))
			{	
				tvQuestion.setBackgroundColor(Color.parseColor("#e52b50"));
				buttonExplanation.setTextColor(Color.parseColor("#e52b50"));	
				
				tvAnswer.setBackgroundColor(Color.parseColor("#F6CECE"));
				tvAnswer.setTextSize(20);				
				
			}else if(categoryClicked.equals("\u0ca8\u0cc0\u0ca4\u0cbf \u0c95\u0ca5\u0cc6\u0c97\u0cb3\u0cc1"))
			{
				tvQuestion.setBackgroundColor(Color.parseColor("#003b6f"));		
				buttonExplanation.setTextColor(Color.parseColor("#003b6f"));
				tvAnswer.setBackgroundColor(Color.parseColor("#F5ECCE"));	
				
				// The last two categories request the second native ad again, so adViewNative1
				// receives a second load call in onCreate.
				this.requestGoogleBannerNativeAds1();
				
				
			}else if(categoryClicked.equals("\u0c97\u0cc1\u0cb0\u0cc1\u0cb5\u0cbe\u0ca3\u0cbf"))
			{
				tvQuestion.setBackgroundColor(Color.parseColor("#0B610B"));
				
				buttonExplanation.setTextColor(Color.parseColor("#0B610B"));	
				
				tvAnswer.setBackgroundColor(Color.parseColor("#E6F8E0"));

				this.requestGoogleBannerNativeAds1();

			}
			
			// fetch the record by title id
			
			dbAdapter = new DBAdapter(this);
			dbAdapter.open();
			
			// Columns 0 and 1 of the returned rows are read as the title and the story text.
			cur = dbAdapter.fetchAllNotesByTitleIdDB(idClicked);			
	  
			
			if (cur != null) 
			{			
				//get the total records
				tTotRecords = cur.getCount();										
				cur.moveToFirst();				
				iPreRecord = 0;
				
				for (int i = 0; i < cur.getCount(); i++) {				
					questionList.add(cur.getString(0));
					answerList.add(cur.getString(1));
					cur.moveToNext();
				}
				
				tvAnswer.setText("");
				tvAnswer.setVisibility(View.VISIBLE);					

				//Set the Question Title
				l_Question_Count = iPreRecord + 1;
				// The header shows only the category, with no position or count, since only one
				// story is shown.
				l_Header_Text = categoryClicked;	 
				tvHeader.setText(l_Header_Text);
				
				// Unlike the sub-category screen, the title has no number prefix.
				l_Question = questionList.get(iPreRecord);
				tvQuestion.setText(l_Question);			

				// Set Answer
				l_Answer = "\n" + answerList.get(iPreRecord) + "\n";

				
				tvAnswer.setVisibility(1);
				tvAnswer.setText(l_Answer);			
			}
			cur.close();
			dbAdapter.close();		
			
		
			/* Set OnClickListener on the share button */
			buttonExplanation.setOnClickListener(this);		
		}	
	

	// Create Listener for all the Buttons
	@Override
	public void onClick(View v) {


		// The body holds the fixed app line, a separator, the title wrapped in asterisks and a
		// prompt to download the app; the subject embeds the title between '#' marks.
		if (v == buttonExplanation) {
			// Share the current story title
			
			
			String l_Explanation = "'\u0cb9\u0cb8\u0cbf \u0cac\u0cbf\u0cb8\u0cbf \u0c95\u0ca5\u0cc6\u0c97\u0cb3\u0cc1 - Kannada Hot Stories' Donwload now!!"  + "\nhttps://play.google.com/store/apps/details?id=com.Drarofen.KSS" 
			+ "\n\n===========\n\n*"
			+ questionList.get(iPreRecord)
			+ "*"
			+ "\n\nDownload the app to read story..!!"			
			+ "\n\n"
			;			
			
			String l_sub = "\u0cb9\u0cb8\u0cbf \u0cac\u0cbf\u0cb8\u0cbf \u0c95\u0ca5\u0cc6\u0c97\u0cb3\u0cc1   : \u0c86\u0c82\u0ca1\u0ccd\u0cb0\u0cbe\u0caf\u0ccd\u0ca1\u0ccd \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ccd : # " 	+ 	questionList.get(iPreRecord) + " #";			
			
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, l_Explanation);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,l_sub);
			sendIntent.setType("text/plain");
			
			startActivity(sendIntent);
			
		}
	}	

	/**
	 * super.onBackPressed is not called, so leaving the screen depends on showInterstitialAds
	 * reaching finish, either directly or after the ad closes.
	 */
	@Override
	  public void onBackPressed() {
			// Show the interstitial before leaving the screen
			this.showInterstitialAds();
	}	
	
	
	private void requestGoogleBannerAds() {
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		
		String adsMode = getResources().getString(R.string.MY_ADS_TEST_MODE);
		String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
		
		
		if ("P".equals(adsMode)) {
			AdRequest adRequest = new AdRequest.Builder().build();					
			adView.loadAd(adRequest);
		} else {
			// Create an ad request. Check logcat output for the hashed device ID
			// to
			// get test ads on a physical device.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice(TEST_DEVICE_ID).build();
			
			
			
			adView.loadAd(adRequest);
		}
	}
    
	
	/**
	 * Loads the native ad in adViewNative using the same "P" versus test-device rule as the
	 * banner.
	 */
	private void requestGoogleBannerNativeAds() {
		
		NativeExpressAdView adView = (NativeExpressAdView) this
				.findViewById(R.id.adViewNative);
		
		
		
		String adsMode = getResources().getString(R.string.MY_ADS_TEST_MODE);
		String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
		
		
		if ("P".equals(adsMode)) {
			AdRequest adRequest = new AdRequest.Builder().build();					
			adView.loadAd(adRequest);
		} else {
			// Create an ad request. Check logcat output for the hashed device ID
			// to
			// get test ads on a physical device.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice(TEST_DEVICE_ID).build();
			
			
			
			
			adView.loadAd(adRequest);
		}
	}
    
	/**
	 * Same as requestGoogleBannerNativeAds but for the second native slot, adViewNative1; onCreate
	 * may call it twice.
	 */
	private void requestGoogleBannerNativeAds1() {
		
		NativeExpressAdView adView = (NativeExpressAdView) this
				.findViewById(R.id.adViewNative1);
		
		
		
		String adsMode = getResources().getString(R.string.MY_ADS_TEST_MODE);
		String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
		
		
		if ("P".equals(adsMode)) {
			AdRequest adRequest = new AdRequest.Builder().build();					
			adView.loadAd(adRequest);
		} else {
			// Create an ad request. Check logcat output for the hashed device ID
			// to
			// get test ads on a physical device.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice(TEST_DEVICE_ID).build();
			
			
			
			
			adView.loadAd(adRequest);
		}
	}
    
	
	/**
	 * Sets up mInterstitialAd and starts its first load; this must run before showInterstitialAds,
	 * which dereferences mInterstitialAd on back press.
	 */
	private void requestGoogleInterSteralAds() {
		
		String adsUnitID = getResources().getString(	R.string.MY_ADS_UNIT_ID_INTERSTITIAL);
		
	    // Create the InterstitialAd and set the adUnitId.
	    mInterstitialAd = new InterstitialAd(this);

	    
	    // Defined in res/values/strings.xml
	    mInterstitialAd.setAdUnitId(adsUnitID);

	    mInterstitialAd.setAdListener(new AdListener() {
	      @Override
	      public void onAdClosed() { 
	        // Load the next ad and leave the screen.
	        requestNewInterstitial();
	        // Closing the ad is what finishes the screen when back was pressed while an ad was
	        // loaded; a fresh load is queued first.
	        beginNextScreen();	        	      
	      }
	    });

	    // Initiate a generic request to load it with an ad.
	    requestNewInterstitial();
	  }

	
	
	  /** Called when leaving the current screen. */
	  private void beginNextScreen() {
		  finish();
	  }

	  /**
	   * If the ad is still loading or its load failed, isLoaded is false and the screen closes
	   * without an ad.
	   */
	  private void showInterstitialAds() {
		// If Ads are loaded, show Interstitial else leave the screen.
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
		    } else {
		      beginNextScreen();
		    }
	  }

	  /**
	   * Loads mInterstitialAd with a plain request when MY_ADS_TEST_MODE is "P", otherwise with
	   * the emulator and configured test device registered.
	   */
	  private void requestNewInterstitial() {
		  
			String adsMode = getResources().getString(
					R.string.MY_ADS_TEST_MODE);
			
			String TEST_DEVICE_ID = getResources().getString(
					R.string.MY_ADS_TEST_DEVICE_ID);
			
			
			
			if("P".equals(adsMode))
			{
				AdRequest adRequest = new AdRequest.Builder().build();
				mInterstitialAd.loadAd(adRequest);
			}else
			{
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice(TEST_DEVICE_ID).build();
				mInterstitialAd.loadAd(adRequest);	
			}
		    
		  	
	  }	

	

} // End of the activity
