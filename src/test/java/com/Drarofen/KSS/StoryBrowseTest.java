/*
 * Follows the routes from categories to a single story. NotesCategoryActivityNew lists categories
 * and opens NotesTitleListCategoryActivityNew. The chain of NotesCategoryActivity,
 * NotesSubCategoryActivity and NotesTitleListCategoryActivity reaches the same
 * NotesDetailsByTitleIDActivity, which shows, colours and shares a story. Screens pass the choice
 * on in the "category_name", "sub_category_name" and "title_id" extras. Each test builds the next
 * screen from the Intent the tap produced, so the extras read are the ones sent. The items and tap
 * helpers work on the listViewCategory list, which every list screen here uses.
 */
package com.Drarofen.KSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category and title lists, both ways to them, and the story screen they open. */
@RunWith(RobolectricTestRunner.class)
public class StoryBrowseTest {

	private static final String FIRST_TIME = "ಮೊದಲ ಸಲ";
	/** A category that the story screen colours blue and gold. */
	private static final String COLOURED_CATEGORY = "\u0ca8\u0cc0\u0ca4\u0cbf \u0c95\u0ca5\u0cc6\u0c97\u0cb3\u0cc1";

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Casts each adapter item to String, so a list whose adapter holds other objects fails with
	 * ClassCastException.
	 */
	private static List<String> items(Activity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.listViewCategory)).getAdapter();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add((String) adapter.getItem(i));
		}
		return items;
	}

	/** Taps a row of the list and returns the Intent that the tap sends. */
	private static Intent tap(Activity activity, int position) {
		shadowOf((ListView) activity.findViewById(R.id.listViewCategory)).performItemClick(position);
		// Returns null when the tap started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String header(Activity activity) {
		return ((TextView) activity.findViewById(R.id.textViewHeaderNotes)).getText().toString();
	}

	@Test
	public void readByCategoryLeavesOutThreeCategories() {
		// Stores one story in each of five categories, three of which the list must leave out.
		for (String category : new String[] { FIRST_TIME, "ಇಂದಿನ ಪಂಚಾಂಗ", "ಇಂದಿನ ಭವಿಷ್ಯ", "ವರ್ಷ ಭವಿಷ್ಯ", COLOURED_CATEGORY }) {
			Stories.store(app, category, "A", 1);
		}
		Activity categories = Robolectric.buildActivity(NotesCategoryActivityNew.class).setup().get();

		assertEquals("Select Category", header(categories));
		List<String> listed = items(categories);
		// Compared as sets because the listing order is not asserted; the size check then catches
		// any category listed twice.
		assertEquals(new HashSet<String>(Arrays.asList(FIRST_TIME, COLOURED_CATEGORY)), new HashSet<String>(listed));
		assertEquals(2, listed.size());
		// The row is found by name, since the order is not fixed.
		Intent titles = tap(categories, listed.indexOf(COLOURED_CATEGORY));
		assertEquals(NotesTitleListCategoryActivityNew.class.getName(), titles.getComponent().getClassName());
		assertEquals(COLOURED_CATEGORY, titles.getStringExtra("category_name"));
	}

	@Test
	public void titleListShowsATitleStoredTwiceOnceAndOpensItsStory() {
		DBAdapter db = new DBAdapter(app).open();
		// "Bee" is stored twice in FIRST_TIME under different sub-categories, with ids 1 and 3;
		// "Ant" gets id 2.
		db.insertRecordtoNOTESTable(FIRST_TIME, "A", "set1", "Bee", "First text");
		db.insertRecordtoNOTESTable(FIRST_TIME, "B", "set2", "Ant", "Second text");
		db.insertRecordtoNOTESTable(FIRST_TIME, "B", "set3", "Bee", "Third text");
		// A title in another category, which must not show in FIRST_TIME's list.
		db.insertRecordtoNOTESTable(COLOURED_CATEGORY, "A", "set4", "Cat", "Fourth text");
		db.close();
		Intent fromHome = new Intent(app, NotesTitleListCategoryActivityNew.class).putExtra("category_name", FIRST_TIME);
		Activity titles = Robolectric.buildActivity(NotesTitleListCategoryActivityNew.class, fromHome).setup().get();

		assertEquals(FIRST_TIME, header(titles));
		// Titles are distinct and sorted: Ant comes first, and Bee appears once despite its two
		// rows.
		assertEquals(Arrays.asList("Ant", "Bee"), items(titles));
		Intent story = tap(titles, 0);
		assertEquals(NotesDetailsByTitleIDActivity.class.getName(), story.getComponent().getClassName());
		assertEquals(FIRST_TIME, story.getStringExtra("category_name"));
		// The tapped title travels as "sub_category_name", and "title_id" is its row id, 2 for
		// Ant.
		assertEquals("Ant", story.getStringExtra("sub_category_name"));
		assertEquals(2, story.getExtras().getInt("title_id"));
	}

	@Test
	public void storyScreenShowsColoursAndSharesTheStoryThenBackCloses() {
		// Stores Title 1 and Title 2 with ids 1 and 2, so id 2 opens Title 2.
		Stories.store(app, COLOURED_CATEGORY, "A", 2);
		Intent fromTitles = new Intent(app, NotesDetailsByTitleIDActivity.class)
				.putExtra("category_name", COLOURED_CATEGORY).putExtra("sub_category_name", "Title 2")
				.putExtra("title_id", Integer.valueOf(2));
		// The extras match what the title list sends: category, title under "sub_category_name",
		// and the id as an int.
		Activity story = Robolectric.buildActivity(NotesDetailsByTitleIDActivity.class, fromTitles).setup().get();

		TextView title = (TextView) story.findViewById(R.id.textViewTitle);
		assertEquals(COLOURED_CATEGORY, ((TextView) story.findViewById(R.id.textViewHeader)).getText().toString());
		assertEquals("Title 2", title.getText().toString());
		// This screen wraps the description in newlines on both sides, unlike the pager's leading
		// newline only.
		assertEquals("\nText of Title 2\n", ((TextView) story.findViewById(R.id.textViewDesc)).getText().toString());
		// For this category the title's background is a plain colour, #003b6f.
		assertEquals(Color.parseColor("#003b6f"), ((ColorDrawable) title.getBackground()).getColor());

		story.findViewById(R.id.buttonFinishTest).performClick();
		Intent share = shadowOf(story).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The shared plain text has the title between asterisks.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("*Title 2*"));

		story.onBackPressed();
		// Back finishes this screen at once, with no dialog as on the home screen.
		assertTrue(story.isFinishing());
	}

	@Test
	public void browseByCategoryAndSubCategoryReachesTheStory() {
		Stories.store(app, FIRST_TIME, "A", 1);
		DBAdapter db = new DBAdapter(app).open();
		db.insertRecordtoNOTESTable(FIRST_TIME, "B", "set2", "Other", "Other text");
		// A story in a category that NotesCategoryActivityNew leaves out, yet this older category
		// list shows it.
		db.insertRecordtoNOTESTable("ಇಂದಿನ ಪಂಚಾಂಗ", "A", "set3", "Almanac", "Almanac text");
		db.close();

		Activity categories = Robolectric.buildActivity(NotesCategoryActivity.class).setup().get();
		List<String> listed = items(categories);
		// Both categories are listed once each, compared as a set because the order is not
		// asserted.
		assertEquals(new HashSet<String>(Arrays.asList(FIRST_TIME, "ಇಂದಿನ ಪಂಚಾಂಗ")), new HashSet<String>(listed));
		assertEquals(2, listed.size());
		Intent toSubCategories = tap(categories, listed.indexOf(FIRST_TIME));
		assertEquals(FIRST_TIME, toSubCategories.getStringExtra("category_name"));

		Activity subCategories = Robolectric.buildActivity(NotesSubCategoryActivity.class, toSubCategories).setup().get();
		// Sub-categories of FIRST_TIME come in order A, B, and the tap on row 1 picks B.
		assertEquals(Arrays.asList("A", "B"), items(subCategories));
		Intent toTitles = tap(subCategories, 1);
		assertEquals(NotesTitleListCategoryActivity.class.getName(), toTitles.getComponent().getClassName());
		assertEquals(FIRST_TIME, toTitles.getStringExtra("category_name"));
		assertEquals("B", toTitles.getStringExtra("sub_category_name"));

		Activity titles = Robolectric.buildActivity(NotesTitleListCategoryActivity.class, toTitles).setup().get();
		// Only B's single title is listed, since A's story has another sub-category.
		assertEquals(Arrays.asList("Other"), items(titles));
		Intent toStory = tap(titles, 0);

		Activity story = Robolectric.buildActivity(NotesDetailsByTitleIDActivity.class, toStory).setup().get();
		// The story reached through the older chain is the one stored under B.
		assertEquals("Other", ((TextView) story.findViewById(R.id.textViewTitle)).getText().toString());
	}
}
