/*
 * Shows the note categories stored in the database as a tappable list and, when one is tapped,
 * opens NotesSubCategoryActivity with that category's name in the "category_name" extra. onCreate
 * loads a banner ad, copies column 0 of each category row into listArrayCategory, binds that list
 * to the ListView, and then registers this activity as the item click listener. onItemClick reads
 * the same list by row position, so the list and the adapter must keep the same order. Ad requests
 * are built as production requests only when the MY_ADS_TEST_MODE string resource is "P";
 * otherwise they name the emulator and a configured test device.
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

public class NotesCategoryActivity extends Activity implements AdapterView.OnItemClickListener
	{
		/**
		 * Created, opened and closed inside onCreate, so the database is only held open while the
		 * category names are read.
		 */
		DBAdapter dbAdapter;
		/**
		 * Stays null if the list view is not found; otherwise it holds the category names in
		 * cursor order, which onItemClick depends on.
		 */
		ArrayList<String> listArrayCategory = null;
		ListView categoryListView;

		TextView tvHeader;

	    //Interstitial Ad
		private InterstitialAd interstitial;
		

		
			@Override
			protected void onCreate(Bundle savedInstanceState) 
			{
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_notes_category);
				
				//Initialize ListView
				categoryListView = (ListView)findViewById(R.id.listViewCategory);
				
				//Initialize TextView - Header
				tvHeader = (TextView)findViewById(R.id.textViewHeaderNotes);
				
				//Google Banner Ads
				requestGoogleBannerAds();
								
				//Set Header Label			
				tvHeader.setText("Select Category");
				
				// The database is read only when the list view exists, so the click listener below
				// is the only later use of it.
				if (categoryListView == null ) 
				{
					Toast.makeText(this, "Null Value", Toast.LENGTH_SHORT).show();
				}
				else
				{
						//compose Arraylist for category list
						listArrayCategory = new ArrayList<String>();
						
						
						dbAdapter=new DBAdapter(this);
						
						//DB Operation: Open DB
						dbAdapter.open();

						System.out.println("@@@--BEFORE DB OPEN DB@@@@@@@@@@@@@@@@@@@@@@@@");			
					
						//Fetch Categories and display in the listView
						Cursor cur=dbAdapter.fetchAllCategoryNotesDB();
						

						if(cur!=null)
						{	
						 // moveToFirst returns false for an empty result, so the loop is skipped
						 // and the adapter is given an empty list.
						 if(cur.moveToFirst())
						 {
						 // One pass per row reads the name and then advances the cursor, so three
						 // rows give three names in query order.
						 for (int i=0 ;i<cur.getCount();i++)
							{
								String name= cur.getString(0);
								listArrayCategory.add(name);
								cur.moveToNext();
							}
						 }		
			
						 //create an adapter
						 ArrayAdapter<String> listAdapter= new ArrayAdapter<String>(this,android.R.layout.simple_expandable_list_item_1, listArrayCategory);
						 // The adapter shows the names in the order they were added, so list row n
						 // corresponds to listArrayCategory.get(n).
						 categoryListView.setAdapter(listAdapter);
						}
						else
						{
						  Toast.makeText(this,"There is no Categories in the Database" ,
								 Toast.LENGTH_SHORT).show();
						}
				
						// The names are already copied into the list, so closing the cursor and
						// the database here does not empty the displayed list.
						cur.close();
						dbAdapter.close();
							
					}
				
				//OnClick
				categoryListView.setOnItemClickListener(this);	
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
	{
      
		// The tapped position indexes listArrayCategory directly, and the next screen receives the
		// category name rather than a row id.
		Intent categoryIntent=new Intent(this, NotesSubCategoryActivity.class);
		
        //pass the clicked category name
		categoryIntent.putExtra("category_name",listArrayCategory.get(position));

		startActivity(categoryIntent);
				
	}
	
  //Google Ads
  private void requestGoogleBannerAds() 
  {
    	// Look up the AdView as a resource and load a request.
    	AdView adView = (AdView)findViewById(R.id.adView);
    	
    	String adsMode = getResources().getString(R.string.MY_ADS_TEST_MODE);
    	
    	//DEBUGGING
    	String TEST_DEVICE_ID = getResources().getString(R.string.MY_ADS_TEST_DEVICE_ID);
    	
    	
    	// Only the exact text "P" gives a plain production request. Any other value adds the
    	// emulator and the test device from resources.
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
   * Builds an interstitial ad using the unit id from resources. Its listener shows the ad as soon
   * as it loads and ignores load failures.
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
				// Showing is deferred to onAdLoaded because the ad has no content to display until
				// loading finishes.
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
    	
    	
    	// Uses the same "P" test as the banner request, so both ad kinds switch between production
    	// and test requests together.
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
