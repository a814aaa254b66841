package com.Drarofen.KSS;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a splash, fetches local record counts, then waits up to WAIT_TIME for an interstitial
 * before opening MainActivity.
 */
public class SplashScreenActivity extends Activity {
	
	private static final int WAIT_TIME = 5000;
	private static final String TEST_DEVICE_ID = "TEST_DEVICE_ID_PLACEHOLDER";

	private InterstitialAd interstitial;
	private Timer waitTimer;
	private volatile boolean interstitialCanceled = false;
	
	public static String recordCountDB_MCQ = "0";
	public static String recordCountDB_NOTES = "0";
	public static Integer i_recordCountDB_MCQ = 0;
	public static Integer i_recordCountDB_NOTES = 0;
	DBAdapter dbAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
        /*Check if mcq DB already exists and get the details*/
		getLastRecordCount(); //MCQ DB
		getLastRecordCountNotes();//NOTES DB
		// The refresh service starts only when at least one local table already has rows; with
		// both counts at 0 nothing is started.
		if(i_recordCountDB_MCQ > 0 || i_recordCountDB_NOTES > 0)
		{
			//When a DB already has records, call service ---> FetchRemoteDBDataService to manage All DB tables of mcq and notes
			Intent intent=new Intent(this,FetchRemoteDBDataService.class);
		    startService(intent);	
		}
		
	    String adsUnitID  = getResources().getString(R.string.MY_ADS_UNIT_ID_INTERSTITIAL);
	    // Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(adsUnitID);

	    // Register an Ad Listener
	    interstitial.setAdListener(new AdListener()
	    {
	      @Override
	      public void onAdLoaded()
	      {
	        if (!interstitialCanceled)
	        {
	          // Stops the 5000 ms fallback so startMainActivity is not also called while the ad is
	          // showing.
	          waitTimer.cancel();
	          interstitial.show();
	        }
	      }

	      @Override
	      public void onAdFailedToLoad(int errorCode)
	      {
	        // Once the wait is over, the timer or onResume has already opened MainActivity.
	        if (!interstitialCanceled)
	        {
	          startMainActivity();
	        }
	      }
	    });

	    // Only "P" sends a plain request; any other value adds the emulator and the listed device
	    // as test devices.
	    if("P".equals(getResources().getString(R.string.MY_ADS_TEST_MODE)))
	    {
	    	// Create ad request.
		    AdRequest adRequest = new AdRequest.Builder().build();

		    // Begin loading your interstitial.
		    interstitial.loadAd(adRequest);
	    }
	    else
	    {
		    // Create ad request.
		    AdRequest adRequest = new AdRequest.Builder().addTestDevice(
		        AdRequest.DEVICE_ID_EMULATOR).addTestDevice(TEST_DEVICE_ID).build();
	
		    // Begin loading your interstitial.
		    interstitial.loadAd(adRequest);
	    }
	    // Start the timer only once - after a specified interval the 
	    // ad request is cancelled and navigation to the start layout continues.
	    waitTimer = new Timer();
	    waitTimer.schedule( new TimerTask() 
	    {
	      @Override
	      public void run() 
	      { 
	        // Set before posting to the UI thread so a later onAdLoaded skips showing the ad; the
	        // flag is written here on the timer thread and read on the UI thread.
	        interstitialCanceled = true;
	        runOnUiThread(new Runnable(){
	            public void run(){
	              startMainActivity();
	            }
	          });
	      }
	    }, WAIT_TIME);  
	}

	@Override
	public void onPause() 
	{
	  // Leaving the screen, including when the ad opens over it, stops the fallback timer and
	  // marks the ad as no longer wanted, so onResume decides what happens next.
	  waitTimer.cancel();
	  interstitialCanceled = true;
	  super.onPause();
	}
	
	@Override
	public void onResume() 
	{
	  super.onResume();
	  // Back from the background with an ad ready, it is shown; if the wait was cut short and no
	  // ad is ready, navigation goes straight on.
	  if (interstitial.isLoaded()) 
	  {
	      interstitial.show();
	  }
	  else if (interstitialCanceled)
	  {
	    startMainActivity();
	  }
	}
	
	private void startMainActivity()
	{
		Intent intent = new Intent(this,MainActivity.class);			
		startActivity(intent);
		// finish() removes the splash from the back stack so Back from MainActivity does not
		// return here.
		finish();
	}
	
	private void getLastRecordCount() {
		
		dbAdapter = new DBAdapter(this);
		dbAdapter.open();
		
		Cursor cur1 = dbAdapter.fetchLastRecordCountMCQ();
		System.out.println("@@@-AFTER CURSOR @@@@@@@@@@@@@@@@@@@@@@@@");
		if(cur1 != null && cur1.moveToFirst())
		{
		 // Each row overwrites the statics, so the last row's first column is the value kept.
		 for(int i =0; i<cur1.getCount(); i++){
			 recordCountDB_MCQ = cur1.getString(0);  
			 i_recordCountDB_MCQ = cur1.getInt(0);
			 cur1.moveToNext();
		 }
		}
		cur1.close();
		dbAdapter.close();
	 }
	
	private void getLastRecordCountNotes() {
		
		dbAdapter = new DBAdapter(this);
		dbAdapter.open();
		
		Cursor cur1 = dbAdapter.fetchLastRecordCountNotesDB();
		System.out.println("@@@-AFTER CURSOR @@@@@@@@@@@@@@@@@@@@@@@@");
		if(cur1 != null && cur1.moveToFirst())
		{
		 for(int i =0; i<cur1.getCount(); i++){
			 recordCountDB_NOTES = cur1.getString(0);  
			 i_recordCountDB_NOTES = cur1.getInt(0);
			 cur1.moveToNext();
		 }
		}
		cur1.close();
		dbAdapter.close();
	 }
	
}
