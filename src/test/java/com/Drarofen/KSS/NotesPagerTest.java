/*
 * Tests two note viewers under Robolectric. NotesDetailsBySubCategoryActivity steps one note at a
 * time through the stored stories of a category and sub-category with Previous and Next.
 * NotesListActivity lists sub-categories and opens NotesActivity, which loads each note as an
 * asset HTML page named after its set. Stories are stored through Stories.store, whose titles
 * "Title n", texts "Text of Title n" and sets "setn" are what the expected strings are built from.
 */
package com.Drarofen.KSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notes pager of a category and sub-category, and the notes list with its HTML pager. */
@RunWith(RobolectricTestRunner.class)
public class NotesPagerTest {

	/**
	 * Category used both for the stored stories and for the pager's extras; it also leads the
	 * pager's header.
	 */
	private static final String FIRST_TIME = "ಮೊದಲ ಸಲ";

	private final Context app = RuntimeEnvironment.getApplication();

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean enabled(Activity activity, int id) {
		return activity.findViewById(id).isEnabled();
	}

	/**
	 * Builds the pager straight from its two extras, skipping the screens that would normally send
	 * them.
	 */
	private Activity pager(String subCategory) {
		// The extras that NotesSubCategoryActivity sends when its interstitial closes
		Intent intent = new Intent(app, NotesDetailsBySubCategoryActivity.class)
				.putExtra("category_name", FIRST_TIME).putExtra("sub_category_name", subCategory);
		return Robolectric.buildActivity(NotesDetailsBySubCategoryActivity.class, intent).setup().get();
	}

	@Test
	public void pagerStepsThroughEveryNoteAndSharesTheCurrentOne() {
		Stories.store(app, FIRST_TIME, "A", 3);
		// Sub-category B's story is stored but must not appear, so the header counts only A's
		// three notes.
		Stories.store(app, FIRST_TIME, "B", 1);
		Activity notes = pager("A");

		// Header format: category, sub-category, then the position and count as "Notes-1 / 3".
		assertEquals(FIRST_TIME + " : A : Notes-1 / 3", text(notes, R.id.textViewHeader));
		// The title is prefixed with its 1-based position.
		assertEquals("1.Title 1", text(notes, R.id.textViewTitle));
		// On the first note Previous is off and Next is on.
		assertFalse(enabled(notes, R.id.buttonPrevious));
		assertTrue(enabled(notes, R.id.buttonNext));

		notes.findViewById(R.id.buttonNext).performClick();
		notes.findViewById(R.id.buttonNext).performClick();
		assertEquals(FIRST_TIME + " : A : Notes-3 / 3", text(notes, R.id.textViewHeader));
		// The description is shown after a leading newline.
		assertEquals("\nText of Title 3", text(notes, R.id.textViewDesc));
		assertFalse(enabled(notes, R.id.buttonNext));
		assertTrue(enabled(notes, R.id.buttonPrevious));

		// This button shares the current note as ACTION_SEND; its text holds the title, a blank
		// line, then the description.
		notes.findViewById(R.id.buttonFinishTest).performClick();
		Intent share = shadowOf(notes).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Title 3\n\nText of Title 3"));

		// Two steps back return to the first note and restore the first-note button states.
		notes.findViewById(R.id.buttonPrevious).performClick();
		notes.findViewById(R.id.buttonPrevious).performClick();
		assertEquals("1.Title 1", text(notes, R.id.textViewTitle));
		assertFalse(enabled(notes, R.id.buttonPrevious));
		assertTrue(enabled(notes, R.id.buttonNext));
	}

	@Test
	public void pagerWithOneNoteTurnsBothButtonsOff() {
		Stories.store(app, FIRST_TIME, "A", 1);
		Activity notes = pager("A");

		// With one note, the first note is also the last, so both buttons are off.
		assertEquals(FIRST_TIME + " : A : Notes-1 / 1", text(notes, R.id.textViewHeader));
		assertFalse(enabled(notes, R.id.buttonNext));
		assertFalse(enabled(notes, R.id.buttonPrevious));
	}

	@Test
	public void notesListOpensTheHtmlPagerOfASubCategory() {
		Stories.store(app, FIRST_TIME, "A", 1);
		// B belongs to another category yet is listed, so the list spans all categories: A then B,
		// two items.
		Stories.store(app, "ನೆಂಟರೊಂದಿಗೆ", "B", 2);
		Activity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();
		ListView subCategories = (ListView) list.findViewById(R.id.listViewCategory);
		assertEquals(2, subCategories.getAdapter().getCount());
		assertEquals("B", subCategories.getAdapter().getItem(1));

		// Tapping row 1 opens NotesActivity and passes the sub-category under the "category_name"
		// key.
		shadowOf(subCategories).performItemClick(1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(NotesActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("B", intent.getStringExtra("category_name"));

		Activity notes = Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
		WebView page = (WebView) notes.findViewById(R.id.webViewNotes);
		assertEquals("file:///android_asset/set1.html", shadowOf(page).getLastLoadedUrl());
		// This header puts a space after "Notes-", unlike the pager's "Notes-1 / 3".
		assertEquals("B : Notes- 1 / 2", text(notes, R.id.tvHeader));
		notes.findViewById(R.id.buttonNext).performClick();
		assertEquals("file:///android_asset/set2.html", shadowOf(page).getLastLoadedUrl());
		assertEquals("B : Notes- 2 / 2", text(notes, R.id.tvHeader));
		// On the last page Next is off, and Previous loads set1 again.
		assertFalse(enabled(notes, R.id.buttonNext));
		notes.findViewById(R.id.buttonPrevious).performClick();
		assertEquals("file:///android_asset/set1.html", shadowOf(page).getLastLoadedUrl());
	}
}
