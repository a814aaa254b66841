package com.Drarofen.KSS;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Shows one category's notes one at a time in a WebView, with Next and Previous buttons stepping
 * through the list loaded once in onCreate.
 */
public class NotesActivity  extends Activity implements View.OnClickListener

	{
			
		//WebView
		WebView webCategoryDisplay;
	
		public final static String c_about_html = "About";
		public final static String c_email_id = "mailto:support@mail.example";
		
		// Email Subject
		//used to set message title -Sub Name
		public final static String c_email_subject = "General Knowledge – iLearn : Android App";
		public final static String c_email_subject_Share = "General Knowledge – 2013 : Android App";
		
		public final static String c_more_apps_link = "market://search?q=pub:Sample+Publisher";
		public final static String c_rate_apps_link = "market://details?id=com.example.gkquiz";
		
		public final static String c_share_app ="“General Knowledge – iLearn” android app contains multiple choice questions(MCQs) on various general knowledge topics.\n"
		+"\n"
		+"Click on below link to download the app.\n"        
		+"\n"
	    +"Ads Version:\n"
	    +"https://play.google.com/store/apps/details?id=com.example.gkquiz \n"
	    +"\n"
	    +"Ads FREE Version:\n"
	    +"https://play.google.com/store/apps/details?id=com.example.gkquiz.pro";
		
		/**
		 * Static, so the value outlives this instance and is shared with any other NotesActivity;
		 * onCreate overwrites it from the "category_name" extra each time.
		 */
		static String categoryClicked = null;
		
		TextView tvHeader;
		
		Button buttonNext, buttonPrevious;
		
		private static String c_url_path_init="file:///android_asset/";
		private static String c_url_path_tail=".html";
		
		
		//Variable used for retrive the records.
		static int iPreRecord=0;
		/**
		 * Static and reset in onCreate only when the cursor is non-null, so it can carry a count
		 * over from an earlier launch.
		 */
		static int tTotRecords=0;

		Cursor cur;
		
		static int l_Question_Count=0;
		static String l_Header_Text=null;
		
		DBAdapter dbAdapter;

		ArrayList<Integer> idList = new ArrayList<Integer>();
		ArrayList<String> htmlFileList= new ArrayList<String>();

	    //Interstitial Ad
		static String interAdsRequest_fag="N";
		private InterstitialAd interstitial;
	    

		
		

		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{

			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.activity_notes);
			
			//Google Ads
			requestGoogleBannerAds();
			
			
			tvHeader=(TextView) findViewById(R.id.tvHeader);
			
			buttonNext = (Button)findViewById(R.id.buttonNext);
			buttonPrevious = (Button)findViewById(R.id.buttonPrevious);
			
			
			webCategoryDisplay=(WebView) findViewById(R.id.webViewNotes);
						
			//get the Extra
			Intent categoryIntent=getIntent();
            Bundle extras = categoryIntent.getExtras();
            categoryClicked = extras.getString("category_name");
				
			//Function call to retrive DB records for the clicked category name.	
				
			//DB Operation: Create NEW DB INSTANCE
			//Open DB
            dbAdapter=new DBAdapter(this);
			dbAdapter.open();
			//Fetch All records for the clicked category
			cur=dbAdapter.fetchAllNotes(categoryClicked);
			
			// The total, the lists and the first page are only set when the cursor is non-null;
			// the close below still runs either way.
			if(cur!=null)
			{
				
				//Get Total Records
				tTotRecords = cur.getCount();
				
				//move DB info to beginning.
				cur.moveToFirst();
				
				//Disable Previous Button, when it is first record
				buttonPrevious.setEnabled(false);
				
				//Disable Next Button, when there is no further record
				if (tTotRecords <= 1)
				{
					buttonNext.setEnabled(false);
				}
				
				//Time to display first note located at 0th position in arraylist
				iPreRecord=0;
			
				
				// Copies every row into idList and htmlFileList so the cursor can be closed right
				// after; navigation reads only these lists, by index.
				for (int i=0 ;i<cur.getCount();i++)             
				{
					idList.add(cur.getInt(0));
					htmlFileList.add(cur.getString(1));	
					//move cursor to next record
					cur.moveToNext();
				}				
				
				//Header-Heading
				l_Question_Count=iPreRecord+1;
				l_Header_Text=categoryClicked+" : Notes- "+ l_Question_Count+" / "+tTotRecords;
				tvHeader.setText(l_Header_Text);
							
				//Description- Dynamically set the Web URL for Notes
				String l_WebURL_Notes=c_url_path_init+htmlFileList.get(iPreRecord)+c_url_path_tail;
				System.out.println("Web URL = "+l_WebURL_Notes);
				webCategoryDisplay.loadUrl(l_WebURL_Notes);		

			}
			
			//DB Operation - Close DB
			cur.close();
			dbAdapter.close();

			//Register OnClick event to buttons
			buttonNext.setOnClickListener(this);
			buttonPrevious.setOnClickListener(this);

		}


	    @Override
		public void onClick(View v) 
		{

			if (v==buttonNext)
			{
				
                //increment the Control Variable for Notes
				iPreRecord=iPreRecord+1;
				buttonPrevious.setEnabled(true);
                                                                
				// Next is disabled at the last index, tTotRecords-1, which keeps iPreRecord inside
				// htmlFileList; with 5 notes it stops at index 4.
				if (iPreRecord==tTotRecords-1)
				{
					buttonNext.setEnabled(false);
				}
				
				
				//Header-Heading
				l_Question_Count=iPreRecord+1;
				l_Header_Text=categoryClicked+" : Notes- "+ l_Question_Count+" / "+tTotRecords;
				tvHeader.setText(l_Header_Text);
							
				//Description- Dynamically set the Web URL for Notes
				String l_WebURL_Notes=c_url_path_init+htmlFileList.get(iPreRecord)+c_url_path_tail;
				System.out.println("Web URL = "+l_WebURL_Notes);
				webCategoryDisplay.loadUrl(l_WebURL_Notes);	
            
			}
            else if(v==buttonPrevious)
            {
            	//decrement the Control Variable for Notes
				iPreRecord=iPreRecord-1;
				buttonNext.setEnabled(true);
			
				// Previous is disabled at index 0 so the index never goes negative.
				if (iPreRecord==0)
				{
					buttonPrevious.setEnabled(false);
				}	
				
				//Header-Heading
				l_Question_Count=iPreRecord+1;
				l_Header_Text=categoryClicked+" : Notes- "+ l_Question_Count+" / "+tTotRecords;
				tvHeader.setText(l_Header_Text);
							
				//Description- Dynamically set the Web URL for Notes
				String l_WebURL_Notes=c_url_path_init+htmlFileList.get(iPreRecord)+c_url_path_tail;
				System.out.println("Web URL = "+l_WebURL_Notes);
				webCategoryDisplay.loadUrl(l_WebURL_Notes);	
				
            }

		}
		
		 //Google Ads
	    private void requestGoogleBannerAds() 
	    {
	    	//banner
	    	AdView adView = (AdView)findViewById(R.id.adView);
	    	
	    	String adsMode = getResources().getString(R.string.MY_ADS_TEST_MODE);
	    	
	    	//DEBUGGING
	    	String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
	    	
	    	
	    	// Only the resource value "P" sends a plain request; any other value registers the
	    	// emulator and the configured device as test devices.
	    	if("P".equals(adsMode))
	    	{
	    	
	    	  //PROD mode Google Add Request
    		  AdRequest adRequest = new AdRequest.Builder().build();
    		  adView.loadAd(adRequest);
    		
    	     }
	    	else
	    	{
	    		  //Debugging Mode Google Add Request
	    		  AdRequest adRequest_T = new AdRequest.Builder()
    		      .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    		      .addTestDevice(TEST_DEVICE_ID)
    		      .build();
    		      adView.loadAd(adRequest_T);   		  
	    	}	

	    
	    }
	    
	    
	    
	    /**
	     * Builds an interstitial that shows itself as soon as it loads; load failures are ignored.
	     */
	    private void requestGoogleInterSteralAds() 
	    {
	    	//Interstitial Ad.
	    	
	    	String adsUnitID = getResources().getString(R.string.MY_ADS_UNIT_ID_INTERSTITIAL);
	    	
	    	// Create an interstitial ad to begin loading the ad.
	        interstitial = new InterstitialAd(this);
	        interstitial.setAdUnitId(adsUnitID);	    
    		interstitial.setAdListener(new AdListener() 
    		{
    			
    			@Override
    		      public void onAdLoaded() 
    			  {
    				interstitial.show();
    		      }
    			
    			  @Override
    		      public void onAdFailedToLoad(int code) 
    		      {
    		      }
    		});
    		
    		String adsMode = getResources().getString(R.string.MY_ADS_TEST_MODE);
	    	
	    	//DEBUGGING
	    	String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
	    	
	    	
	    	if("P".equals(adsMode))
	    	{
	    	
	    	  //PROD mode Google Add Request
    		  AdRequest adRequest = new AdRequest.Builder().build();
              interstitial.loadAd(adRequest);
    		
    	     }
	    	else
	    	{
	    		  //Debugging Mode Google Add Request
	    		  AdRequest interstitialadRequest_T = new AdRequest.Builder()
    		      .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    		      .addTestDevice(TEST_DEVICE_ID)
    		      .build();
	    		  interstitial.loadAd(interstitialadRequest_T);   		  
	    	}
	    	
	    }
	    
	    
	
	}
