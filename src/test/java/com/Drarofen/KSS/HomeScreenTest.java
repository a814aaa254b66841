/*
 * Checks MainActivity's buttons and the dialog shown on Back. setUp stores one story before
 * building the activity. With stories stored, StoriesDownloadTest expects no download and no
 * progress dialog, so only this screen's own intents and dialogs appear. Each helper reads the
 * started intent from the shadow activity. getNextStartedActivity removes the intent it returns,
 * so each read matches one tap.
 */
package com.Drarofen.KSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/** The home screen's buttons and its exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private MainActivity home;
	private ShadowActivity shadowHome;

	@Before
	public void setUp() {
		// Without a stored story, building MainActivity would start the first-run download and its
		// progress dialog.
		Stories.store(RuntimeEnvironment.getApplication(), "ಮೊದಲ ಸಲ", "A", 1);
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowHome = shadowOf(home);
	}

	private Intent click(int buttonId) {
		home.findViewById(buttonId).performClick();
		// Returns null when the tap started no activity.
		return shadowHome.getNextStartedActivity();
	}

	@Test
	public void categoryButtonsOpenTheTitleListOfTheirCategory() {
		int[] buttons = { R.id.buttonSugar, R.id.buttonHeart, R.id.buttonDiet };
		// Pairs with the buttons by index: each category button sends its category as the
		// "category_name" extra.
		String[] categories = { "ಮೊದಲ ಸಲ", "ನೆಂಟರೊಂದಿಗೆ", "ಗುರು ಶಿಷ್ಯ ಸಂಬಂಧ" };
		for (int i = 0; i < buttons.length; i++) {
			Intent intent = click(buttons[i]);
			assertEquals(NotesTitleListCategoryActivityNew.class.getName(), intent.getComponent().getClassName());
			assertEquals(categories[i], intent.getStringExtra("category_name"));
		}
		// The read-by-category button opens the category list and is checked only for its target
		// class.
		assertEquals(NotesCategoryActivityNew.class.getName(),
				click(R.id.buttonReadByCategory).getComponent().getClassName());
	}

	@Test
	public void rateOpensTheMarketAndFeedbackWritesAMail() {
		Intent rate = click(R.id.buttonRating);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rating opens the Play Store's market URI for this package.
		assertEquals("market://details?id=com.Drarofen.KSS", rate.getDataString());

		Intent feedback = click(R.id.buttonFeedback);
		assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
		assertEquals("mailto", feedback.getData().getScheme());
		// Feedback sends a mailto intent whose subject is the activity's c_email_subject constant.
		assertEquals(MainActivity.c_email_subject, feedback.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	/** Presses Back, then the exit dialog's button. */
	private void answerExit(int button) {
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit ?", shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		// Runs the dialog's click handling posted to the main thread before the test checks its
		// effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksBeforeExiting() {
		// The negative button closes the dialog only: the activity stays and nothing is started.
		answerExit(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(home.isFinishing());
		assertNull(shadowHome.getNextStartedActivity());

		// The neutral button opens the same rating page as the rate button, and the activity stays
		// open.
		answerExit(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("market://details?id=com.Drarofen.KSS", shadowHome.getNextStartedActivity().getDataString());
		assertFalse(home.isFinishing());

		// Only the positive button finishes the activity.
		answerExit(DialogInterface.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
	}
}
