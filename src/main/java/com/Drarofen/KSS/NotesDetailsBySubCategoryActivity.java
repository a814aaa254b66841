/*
 * Shows the notes stored for one category and sub-category one at a time, with Next and Previous
 * buttons to step through them and a third button to share the note on screen as plain text.
 * onCreate reads both names from the launching intent's extras and copies every matching row from
 * DBAdapter into parallel question and answer lists. It then closes the cursor and database and
 * shows the first entry, so onClick only reads the in-memory lists at index iPreRecord. The index,
 * count and header live in static fields, shared by every instance of the class.
 */
package com.Drarofen.KSS;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class NotesDetailsBySubCategoryActivity extends Activity implements View.OnClickListener
{
	/*********************** String Declaration *******************************************/

	TextView tvHeader, tvQuestion, tvAnswer;	
	Button buttonNext, buttonPrevious, buttonExplanation;


	public static final String c_rate_apps_link = "market://details?id=com.example.vishwakosha";
	public static final String c_more_apps_link = "market://search?q=pub:Sample+Publisher";
	private static String c_app_link = "Download 'General Knowledge \u2013 iLearn' app from Google play."
			+ "\nhttps://play.google.com/store/apps/details?id=com.example.gkindia";

	public static final String c_email_id = "mailto:contact@example.com";
	public static final String c_email_subject = "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1 \u0cb5\u0cbf\u0cb6\u0ccd\u0cb5\u0c95\u0ccb\u0cb6 : Android App";
	public static final String c_share_app = "\u201cGeneral Knowledge \u2013 iLearn\u201d android app contains multiple choice questions(MCQs) "
			+ "on various general knowledge topics."
			+ "\n\nClick on below link to download the app."
			+  "\n\nAds Version:"
			+ "\nhttps://play.google.com/store/apps/details?id=com.example.vishwakosha";

	public static final String c_about_html = "About";
	public static final String c_Favorite = "Favorite";
	static String categoryClicked;
	static String subCategoryClicked;

	/**
	 * Zero-based position of the note on screen within questionList and answerList; the button
	 * enabling in onCreate and onClick keeps it between 0 and tTotRecords - 1.
	 */
	static int iPreRecord = 0;
	/**
	 * Row count of the fetched cursor, used as the header's denominator and to detect when Next
	 * has reached the last entry.
	 */
	static int tTotRecords = 0;

	Cursor cur;
	DBAdapter dbAdapter;
	ArrayList<Integer> idList = new ArrayList<Integer>();
	/**
	 * questionList and answerList are parallel: index i in both holds columns 0 and 1 of cursor
	 * row i.
	 */
	ArrayList<String> questionList = new ArrayList<String>();
	ArrayList<String> answerList = new ArrayList<String>();

	/**
	 * One-based number of the note on screen, always iPreRecord + 1.
	 */
	static int l_Question_Count = 0;
	static String l_button_Indicator = null;
	
	private static String l_Question;
	private static String l_Answer;
	private String l_shareString;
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes_details);
		
		//Create Google Banner AdsView
		this.requestGoogleBannerAds();
		

		tvQuestion = (TextView) findViewById(R.id.textViewTitle);
		tvAnswer = (TextView) findViewById(R.id.textViewDesc);
		tvHeader = (TextView) findViewById(R.id.textViewHeader);

		buttonNext = (Button) findViewById(R.id.buttonNext);
		buttonPrevious = (Button) findViewById(R.id.buttonPrevious);
		// The finish-test button is reused as the share button and relabelled here; onClick treats
		// it as share.
		buttonExplanation = (Button) findViewById(R.id.buttonFinishTest);		
		buttonExplanation.setText("\u0cb6\u0cc7\u0cb0\u0ccd \u0cae\u0cbe\u0ca1\u0cbf");

		// Category and sub category are passed in the intent extras

		categoryClicked = getIntent().getExtras().getString("category_name");
		
		subCategoryClicked = getIntent().getExtras().getString("sub_category_name");
		
		
		
		// fetch the record by category
		
		dbAdapter = new DBAdapter(this);
		dbAdapter.open();
		
		cur = dbAdapter.fetchAllNotesBySubCategoryDB(categoryClicked, subCategoryClicked);		
		
		if (cur != null) {			
			//get the total records
			tTotRecords = cur.getCount();					
			
			// With a single note Next starts disabled, so the index can never move past the only
			// entry.
			if(tTotRecords == 1)
			{
				//If record is only one then disable the next button
				buttonNext.setEnabled(false);
			}
			
			// getString reads the current row, so the cursor must be positioned on the first row
			// before the copy loop.
			cur.moveToFirst();
			
			//For intial : Disable previous Button
			buttonPrevious.setEnabled(false);
			
			// Reset because the static index may still hold the position left by an earlier
			// instance.
			iPreRecord = 0;
			
			// Copying every row lets the cursor and database be closed at the end of onCreate
			// while navigation keeps working.
			for (int i = 0; i < cur.getCount(); i++) {
				questionList.add(cur.getString(0));
				answerList.add(cur.getString(1));
				cur.moveToNext();
			}
			
			tvAnswer.setText("");
			tvAnswer.setVisibility(View.VISIBLE);					
			
			//Set the Question Title
			l_Question_Count = iPreRecord + 1;
			// For the 3rd of 5 notes the header reads "<category> : <sub-category> : Notes-3 / 5".
			l_Header_Text = categoryClicked + " : " + subCategoryClicked + " : " + "Notes-" + l_Question_Count + " / " +tTotRecords; 
			tvHeader.setText(l_Header_Text);
			
			// The question is prefixed with its one-based number and a period, e.g.
			// "1.<question>".
			l_Question = l_Question_Count + "."	+ 	questionList.get(iPreRecord);
			tvQuestion.setText(l_Question);			
			
			// Set Answer
			l_Answer = "\n" + answerList.get(iPreRecord);
			
			tvAnswer.setVisibility(1);
			tvAnswer.setText(l_Answer);
			
		}
		// Safe to release here only because every row has already been copied into the lists.
		cur.close();
		dbAdapter.close();		
		

		/* Set OnClickListener on the buttons */
		buttonNext.setOnClickListener(this);
		buttonPrevious.setOnClickListener(this);
		buttonExplanation.setOnClickListener(this);		
	}

	// Create Listener for all the Buttons
	@Override
	public void onClick(View v) {
		
		if (v == buttonNext) {
			// Previous is enabled because after an increment the index is at least 1.
			iPreRecord = iPreRecord + 1;
			buttonPrevious.setEnabled(true);
			
			// With 5 notes, reaching index 4 disables Next, so the next click cannot index past
			// the lists.
			if (iPreRecord == tTotRecords - 1) {
				buttonNext.setEnabled(false);
			} 				
						
			//Set answer text to blank, So next question hide the old answer
			tvAnswer.setText("");
			tvAnswer.setVisibility(View.VISIBLE);	
			
			// Set question Title
			
			l_Question_Count = iPreRecord + 1;
			l_Header_Text = categoryClicked + " : " + subCategoryClicked + " : " + "Notes-" + l_Question_Count + " / " +tTotRecords; 
			
			tvHeader.setText(l_Header_Text);
			

			// Set Question
			l_Question = l_Question_Count + "."	+ 	questionList.get(iPreRecord);	
			tvQuestion.setText(l_Question);
			
			
			// Set Answer
			l_Answer = "\n" + answerList.get(iPreRecord);
			tvAnswer.setVisibility(1);
			tvAnswer.setText(l_Answer);
			
			// Navigation re-enables sharing for the newly shown note.
			buttonExplanation.setEnabled(true);
			
		} 
		else if (v == buttonPrevious) {
			
			
			// Moving back always leaves a later entry, so Next is re-enabled; at index 0 Previous
			// is disabled to stop the index going negative.
			iPreRecord = iPreRecord - 1;
			
			buttonNext.setEnabled(true);		
			//Disable if reached the first record
			if (iPreRecord == 0){
			
				buttonPrevious.setEnabled(false);
			}
						
			//Set answer text to blank, So next question hide the old answer
			tvAnswer.setText("");
			tvAnswer.setVisibility(View.VISIBLE);	
			
			// Set question Title
			l_Question_Count = iPreRecord + 1;
			l_Header_Text = categoryClicked + " : " + subCategoryClicked + " : " + "Notes-" + l_Question_Count + " / " +tTotRecords;			
			tvHeader.setText(l_Header_Text);			
			

			// Set Question
			l_Question = l_Question_Count + "."	+ 	questionList.get(iPreRecord);	
			tvQuestion.setText(l_Question);
			
					
			// Set Answer
			l_Answer = "\n" + answerList.get(iPreRecord);
			tvAnswer.setVisibility(1);
			tvAnswer.setText(l_Answer);			
					
			
			buttonExplanation.setEnabled(true);
			

		} 
		else if (v == buttonExplanation) {
			// Share the current note
			
			String l_Explanation = "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1 \u0cb5\u0cbf\u0cb6\u0ccd\u0cb5\u0c95\u0ccb\u0cb6"
					+ "\n\n"
					+ 	questionList.get(iPreRecord)
					+ "\n\n" 
					+	answerList.get(iPreRecord)
					+ "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1 \u0cb5\u0cbf\u0cb6\u0ccd\u0cb5\u0c95\u0ccb\u0cb6 \u0c86\u0c82\u0ca1\u0ccd\u0cb0\u0cbe\u0caf\u0ccd\u0ca1\u0ccd \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ca8\u0ccd\u0ca8\u0cc1 \u0c97\u0cc2\u0c97\u0ccd\u0cb2\u0cc6 \u0caa\u0ccd\u0cb2\u0cc8 \u0cb8\u0ccd\u0c9f\u0ccb\u0cb0\u0cc7\u0ca8\u0cb2\u0ccd\u0cb2\u0cbf "
					+ "\u0ca1\u0ccc\u0ca8\u0ccd\u200c\u0cb2\u0ccb\u0ca1\u0ccd \u0cae\u0cbe\u0ca1\u0cbf :"
					+ "\n\nhttps://play.google.com/store/apps/details?id=com.example.vishwakosha";
			
			// The body is a fixed heading, the current question, its answer and a store-link
			// footer; the subject is c_email_subject. ACTION_SEND with type text/plain hands the
			// text to whatever app the system resolves for sharing.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, l_Explanation);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,c_email_subject);
			sendIntent.setType("text/plain");
			startActivity(sendIntent);

		}

	}	
	
		
	
	/**
	 * Loads the layout's banner ad. When the string resource MY_ADS_TEST_MODE equals "P" a plain
	 * request is sent; any other value registers the emulator and the configured test device ID so
	 * those devices receive test ads.
	 */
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
	 * Builds an interstitial from the unit ID resource and loads it with the same "P" versus
	 * test-device rule as the banner; the listener shows it as soon as it finishes loading, and
	 * load failures are ignored.
	 */
	private void requestGoogleInterSteralAds() {
		
		String adsUnitID = getResources().getString(	R.string.MY_ADS_UNIT_ID_INTERSTITIAL);
		
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(adsUnitID);

		// Create ad listener.
		interstitial.setAdListener(new AdListener(){
			
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}			
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}			
		});

		// Begin loading your interstitial.		
		String adsMode = getResources().getString(
				R.string.MY_ADS_TEST_MODE);
		
		String TEST_DEVICE_ID = getResources().getString(
				R.string.MY_ADS_TEST_DEVICE_ID);
		
		
		
		if("P".equals(adsMode))
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}else
		{
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice(TEST_DEVICE_ID).build();
			interstitial.loadAd(adRequest);	
		}
	}

} // End of the activity
