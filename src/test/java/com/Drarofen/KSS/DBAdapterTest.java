/*
 * Exercises DBAdapter directly against the Robolectric application's database. setUp opens the
 * adapter and inserts three MCQ rows, and tearDown closes it. The rows helper turns each cursor
 * into one string per row, with the columns joined by "|". This lets a whole result set be
 * compared in one assertEquals, and the helper closes the cursor when done.
 */
package com.Drarofen.KSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DBAdapter's calls beside the notes screens: the MCQ store, favourites, counters, Q&A, cleardb. */
@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	private DBAdapter db;

	@Before
	public void setUp() {
		db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		// In this fresh database the rows get ids 1, 2 and 3 in insert order, and the expected
		// strings below rely on those ids. Categories and sets go in out of alphabetical order, so
		// the sorted results below show the fetches sort.
		db.insertRecordtoMCQTable("Physics", "Set - 2", "Q1", "a1", "b1", "c1", "d1", "A", "e1");
		db.insertRecordtoMCQTable("History", "Set - 1", "Q2", "a2", "b2", "c2", "d2", "B", "e2");
		db.insertRecordtoMCQTable("Physics", "Set - 1", "Q3", "a3", "b3", "c3", "d3", "C", "e3");
	}

	@After
	public void tearDown() {
		db.close();
	}

	/** Every row of the cursor, its columns joined with "|". */
	private static List<String> rows(Cursor cur) {
		List<String> rows = new ArrayList<String>();
		while (cur.moveToNext()) {
			StringBuilder row = new StringBuilder();
			for (int i = 0; i < cur.getColumnCount(); i++) {
				// No separator goes before the first column, so the row with id 1 becomes
				// "1|Q1|...". A null column appends the text "null".
				row.append(i == 0 ? "" : "|").append(cur.getString(i));
			}
			rows.add(row.toString());
		}
		cur.close();
		return rows;
	}

	@Test
	public void mcqStoreListsCategoriesSetsAndQuestions() {
		// Physics has two rows, yet each category appears once, in alphabetical order.
		assertEquals(Arrays.asList("History", "Physics"), rows(db.fetchAllCategory()));
		assertEquals(Arrays.asList("Set - 1", "Set - 2"), rows(db.fetchAllMainCategory()));
		// Sub-categories are filtered by set: "Set - 1" holds both categories, while "Set - 2"
		// holds only Physics.
		assertEquals(Arrays.asList("History", "Physics"), rows(db.fetchAllSubCategory("Set - 1")));
		assertEquals(Arrays.asList("Physics"), rows(db.fetchAllSubCategory("Set - 2")));
		// Each question row starts with its id: Physics gives ids 1 and 3, and History's id 2 is
		// left out.
		assertEquals(Arrays.asList("1|Q1|a1|b1|c1|d1|A|e1", "3|Q3|a3|b3|c3|d3|C|e3"),
				rows(db.fetchAllQuestions("Physics")));
	}

	@Test
	public void favouritesHoldOnlyTheMarkedQuestions() {
		assertTrue(rows(db.fetchFavoriteQuestions()).isEmpty());
		// Marks the History question, id 2, so the favourites then hold exactly that row.
		db.updateMCQasFavorite(2);
		assertEquals(Arrays.asList("2|Q2|a2|b2|c2|d2|B|e2"), rows(db.fetchFavoriteQuestions()));
	}

	@Test
	public void recordCountersStartAtZeroAndTakeUpdates() {
		// All three counters exist at 0 before any update, in this order.
		assertEquals(Arrays.asList("REC_COUNT_MCQ|0", "REC_COUNT_QA|0", "REC_COUNT_NOTES|0"),
				rows(db.fetchLastRecordCount()));
		// Each update changes only its own counter and leaves REC_COUNT_QA at 0.
		db.updateRecordCount("REC_COUNT_NOTES", 12);
		db.updateRecordCountMCQ(3);
		assertEquals(Arrays.asList("REC_COUNT_MCQ|3", "REC_COUNT_QA|0", "REC_COUNT_NOTES|12"),
				rows(db.fetchLastRecordCount()));
		// Both calls give "3" here, where the three MCQ rows and an MCQ counter of 3 coincide. The
		// cleardb test shows fetchLastRecordCountMCQ gives null on an empty MCQ table even with
		// the counter at 5.
		assertEquals(Arrays.asList("3"), rows(db.fetchLastRecordCountMCQ()));
		assertEquals(Arrays.asList("3"), rows(db.fetchLastRecordCountMCQInt()));
	}

	@Test
	public void interviewQuestionsComeWithTheirAnswers() {
		ContentValues qa = new ContentValues();
		qa.put(DBAdapter.column2, "HR");
		qa.put(DBAdapter.column4, "Why this job?");
		qa.put(DBAdapter.column5, "To learn.");
		// The row goes in through the adapter's database field. The fetch returns only column4 and
		// column5, joined here as one row.
		db.database.insert(DBAdapter.qaInterviewTableName, null, qa);

		assertEquals(Arrays.asList("Why this job?|To learn."), rows(db.fetchAllInterviewQA()));
	}

	@Test
	public void notesOfASubCategoryGiveTheirHtmlFiles() {
		db.insertRecordtoNOTESTable("C", "S", "page1", "T1", "D1");
		db.insertRecordtoNOTESTable("C", "Other", "page2", "T2", "D2");
		db.insertRecordtoNOTESTable("C", "S", "page3", "T3", "D3");

		// Only the notes of sub-category "S" come back, each as its id and set name; page2, id 2,
		// is filtered out.
		assertEquals(Arrays.asList("1|page1", "3|page3"), rows(db.fetchAllNotes("S")));
	}

	@Test
	public void cleardbEmptiesTheTablesAndKeepsTheCountersForLaterCounts() {
		db.insertRecordtoNOTESTable("C", "S", "page1", "T1", "D1");
		db.updateRecordCount("REC_COUNT_QA", 7);
		// cleardb keeps the counter rows but resets them: QA's 7 reads 0 afterwards, while the
		// later updates to 5 still apply.
		db.cleardb();
		db.updateRecordCount("REC_COUNT_NOTES", 5);
		db.updateRecordCountMCQ(5);

		assertEquals(Arrays.asList("REC_COUNT_MCQ|5", "REC_COUNT_QA|0", "REC_COUNT_NOTES|5"),
				rows(db.fetchLastRecordCount()));
		assertTrue(rows(db.fetchAllCategory()).isEmpty());
		assertTrue(rows(db.fetchAllCategoryNotesDB()).isEmpty());
		Cursor last = db.fetchLastRecordCountMCQ();
		last.moveToFirst();
		// With the MCQ table empty, this fetch yields one row holding null.
		assertNull(last.getString(0));
		last.close();
	}
}
