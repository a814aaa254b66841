/*
 * Wraps one SQLite database that holds quiz questions, notes, interview Q&A and per-content record
 * counters, created through the nested SQLiteOpenHelper subclass. A caller constructs the adapter,
 * calls open() to get the writable handle kept in the shared database field, runs the fetch,
 * insert and update methods, then calls close(). Only open() and cleardb assign that field; the
 * query, insert, update and close methods use it as it stands and never open it themselves. Table
 * and column names live in static strings that also build the CREATE TABLE scripts run by
 * onCreate, which seeds three counter rows at "0". Raising dbVersion makes onUpgrade drop and
 * rebuild every table.
 */
package com.Drarofen.KSS;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter 
{

	/**
	 * Building the helper does not touch the database file yet; SQLiteOpenHelper creates or
	 * upgrades it only when a database is first requested, in open() or cleardb.
	 */
	public DBAdapter(Context context)
	{
		this.context = context;
		this.dbHelper = new DBHelper(this.context,
									dbName,
									null,
									dbVersion);
	}
	
	Context context;
	DBHelper dbHelper;
	/**
	 * Stays null until open() or cleardb runs, so calling any query, insert, update or close
	 * before then ends in a NullPointerException.
	 */
	SQLiteDatabase database;
	
	/**
	 * On the first call for a fresh install this runs DBHelper.onCreate, and after a dbVersion
	 * increase it runs onUpgrade; it returns this so construction and opening can be chained.
	 */
	public DBAdapter open() throws SQLException
	{
		database = dbHelper.getWritableDatabase();		
		return this;
	}
	
	public void close()
	{		
		database.close();		
	}	
	/**
	 * Empties the MCQ, notes and interview tables but keeps their structure. The seeded counter
	 * rows of record_count stay, back at "0", so updateRecordCount and updateRecordCountMCQ still
	 * find them.
	 */
	public void cleardb()
	{		
		// Fetches the handle itself, so clearing works even when open() was never called.
		database = dbHelper.getWritableDatabase();
		database.delete(mcqTableName, null, null);
		database.delete(NotesTableName, null, null);
		database.delete(qaInterviewTableName, null, null);
		ContentValues cv = new ContentValues();
		cv.put(Trackcolumn3, "0");
		// A null where clause updates every row, so all counter rows are reset in one statement.
		database.update(recordCountTableName, cv, null, null);
	}	
	/**
	 * Grouping and ordering by Category yields each distinct MCQ category once, sorted by text.
	 */
	public Cursor fetchAllCategory() 
	{
		String[] l_Category = { column2 };	
		return database.query(mcqTableName, l_Category,
				null,null,
				column2, null,
				column2);
	}	
	/**
	 * Returns the distinct Set_number values of the MCQ table, one row each, sorted.
	 */
	public Cursor fetchAllMainCategory() 
	{		
		String[] l_Category = { column3 };	
		return database.query(mcqTableName, l_Category,
				null,null,
				column3, null,
				column3);
	}
	/**
	 * Filters on Set_number equal to the argument and returns the distinct Category values inside
	 * it, sorted; for example passing "Set - 1" lists every category that has rows in that set.
	 */
	public Cursor fetchAllSubCategory(String l_category) 
	{		
		String[] l_Category = { column2 };	
		return database.query(mcqTableName, l_Category,
				column3 + "=?",new String[]{String.valueOf(l_category)},
				column2, null,
				column2);
	}
	/**
	 * Result columns come in a fixed order that callers index by position: 0 _id, 1 Question, 2 to
	 * 5 OptionA to OptionD, 6 Answer, 7 Explanation; rows come back in unspecified order since no
	 * orderBy is given.
	 */
	public Cursor fetchAllQuestions(String l_category) 
	{		
		String[] l_column = { column1,column4,column5,column6,column7,column8,column9,column10};
		return database.query(mcqTableName, l_column,
				 column2 + "=?",new String[]{String.valueOf(l_category)},
				 null, null,
				 null);	
	}
	
	/**
	 * Same column layout as fetchAllQuestions, restricted to rows whose favorite column holds the
	 * literal 'X' written by updateMCQasFavorite; freshly inserted rows leave favorite null and so
	 * never match.
	 */
	public Cursor fetchFavoriteQuestions() 
	{		
		String[] l_column = { column1,column4,column5,column6,column7,column8,column9,column10};
		return database.query(mcqTableName, l_column,
				 column11 + "='X'",null,
				 null, null,
				 null);	
	}
	
	
	/**
	 * Builds the where clause by concatenating the id, so for id 42 it reads "_id=42"; a null id
	 * gives "_id=null", which SQL never treats as true, so nothing is updated.
	 */
	public void updateMCQasFavorite(Integer l_id) 
	{
		ContentValues cv2 = new ContentValues();
		cv2.put(column11, "X");
	
		database.update(mcqTableName, cv2,
						column1 + "=" + l_id, null);		
	}
	
	/**
	 * The counter is stored in a text column, so SQLite keeps the integer as text. l_Category must
	 * equal a seeded name such as REC_COUNT_NOTES; an unknown name matches no row and the call
	 * silently changes nothing.
	 */
	public void updateRecordCount(String l_Category,Integer l_Record_Count) 
	{
		ContentValues cv2 = new ContentValues();
		cv2.put(Trackcolumn3, l_Record_Count);
	
		database.update(recordCountTableName, cv2,
						Trackcolumn2 + "=?", new String[]{String.valueOf(l_Category)});
	}
	
	/**
	 * Targets the row with _id 1, which is REC_COUNT_MCQ because onCreate inserts it first into
	 * the freshly created table.
	 */
	public void updateRecordCountMCQ(Integer l_Record_Count) 
	{
		ContentValues cv2 = new ContentValues();
		cv2.put(Trackcolumn3, l_Record_Count);
	
		database.update(recordCountTableName, cv2,
						Trackcolumn1 + "=" + "1", null);
	}
	
	/**
	 * Returns every counter row as Category and Record_Count pairs; after onCreate that is three
	 * rows, each with "0".
	 */
	public Cursor fetchLastRecordCount() 
	{		
			
			return database.query(recordCountTableName, new String[]{
					Trackcolumn2, Trackcolumn3
					
				}, null, null, null, null, null);
	}
	
	/**
	 * Yields one row with one column holding the largest MCQ _id, or SQL NULL when the table is
	 * empty; callers need to check for NULL before reading it as a number.
	 */
	public Cursor fetchLastRecordCountMCQ() 
	{		
			
			return database.rawQuery("SELECT MAX(_id) FROM " + mcqTableName, null);
	}
	/**
	 * Same single MAX(_id) value as fetchLastRecordCountMCQ, built through query() with the
	 * aggregate passed as the column expression.
	 */
	public Cursor fetchLastRecordCountMCQInt() 
	{		
			
			return database.query(mcqTableName, new String[]{
					"MAX(_id)"
					
				},null, null, null, null, null);
	}
	/**
	 * One-row result with the notes table's largest _id, NULL when the table holds no notes.
	 */
	public Cursor fetchLastRecordCountNotesDB() 
	{		
			
			return database.rawQuery("SELECT MAX(_id) FROM " + NotesTableName, null);
	}
	
	/**
	 * Arguments map onto differently named columns: category to Category, sub_category to
	 * Sub_Category, set to Htmlfilepath, title to Favorite and desc to Extra_Info. The notes
	 * readers below depend on this mapping, for example reading titles from Favorite.
	 */
	public void insertRecordtoNOTESTable(String l_category,String l_sub_category,String l_set,
										String l_title,String l_desc) 
	{
		ContentValues cv = new ContentValues();
		cv.put(Notescolumn2, l_category);
		cv.put(Notescolumn3, l_sub_category);
		cv.put(Notescolumn4, l_set);
		cv.put(Notescolumn5, l_title);
		cv.put(Notescolumn6, l_desc);
		database.insert(NotesTableName, null, cv);
	}
	
	/* Returns the distinct categories of the notes table */
	public Cursor fetchAllCategoryNotesDB() 
	{		
		// Grouping by Category yields each notes category once; with no orderBy the order is
		// whatever SQLite produces.
		Cursor cur =null;		
		String[] l_Title = { Notescolumn2 };	
		cur = database.query(NotesTableName, l_Title,
		 null, null, Notescolumn2, null, null);				
		System.out.println("@@@--iNSISDE FETCH ALL THE TITLES");
		return cur;
	}
	public Cursor fetchAllSubCategoryNotesDB(String l_category) 
	{		
			
			// Distinct Sub_Category values among notes of the given category.
			return database.query(NotesTableName, new String[]{
					Notescolumn3},Notescolumn2 + "=?", new String[]{String.valueOf(l_category)}, Notescolumn3, null, null);	
	}
	
	public Cursor fetchAllNotesBySubCategoryDB(String l_category,String l_sub_category) 
	{		
		String[] columns = new String [] {Notescolumn5,Notescolumn6};
		// SQLite matches column names without regard to case, so sub_category here refers to the
		// Sub_Category column.
		String selection = "category = ? AND sub_category = ?";
		String[] selectionArgs = new String[] {l_category,l_sub_category};
		// Returns the title (Favorite) and description (Extra_Info) of every note in the category
		// and sub-category pair.
		return database.query(NotesTableName, columns,
		selection, selectionArgs, null, null, null);	
	}
	
	public Cursor fetchAllTitleListSubCategoryNotesDB(String l_category) 
	{		
			
			// Grouping by Favorite gives one row per distinct title in the category; with several
			// notes sharing a title, the _id comes from one row of that group, so the id may point
			// at only one of the duplicates.
			return database.query(NotesTableName, new String[]{
					Notescolumn1,Notescolumn5},Notescolumn2 + "=?", new String[]{String.valueOf(l_category)}, Notescolumn5, null, null);	
	}
	
	/**
	 * Same one-row-per-title grouping as the method above, narrowed to a sub-category as well; the
	 * returned _id can be passed to fetchAllNotesByTitleIdDB.
	 */
	public Cursor fetchAllTitleListCat_SubCategoryNotesDB(String l_category,String l_sub_category) 
	{		
		String[] columns = new String [] {Notescolumn1,Notescolumn5};
		String selection = "category = ? AND sub_category = ?";
		String[] selectionArgs = new String[] {l_category,l_sub_category};
		return database.query(NotesTableName, columns,
		selection, selectionArgs, Notescolumn5, null, null);	
	}
	
	public Cursor fetchAllNotesByTitleIdDB(Integer l_titleID) 
	{		
			
			// The id is written as a quoted literal, for example "_id='7'"; SQLite converts that
			// text to an integer when comparing it with the integer primary key, so the row still
			// matches.
			return database.query(NotesTableName, new String[]{
					Notescolumn5, Notescolumn6
					
				},Notescolumn1 + "='" + l_titleID+"'", null, null, null, null);	
	}
	
	
	
	/**
	 * Distinct Sub_Category values across all notes, in unspecified order.
	 */
	public Cursor fetchAllSubCategoryNotes() 
	{		
		Cursor cur =null;		
		String[] l_SubCategory = { Notescolumn3 };	
		cur = database.query(NotesTableName, l_SubCategory,
		 null, null, Notescolumn3, null, null);
		System.out.println("@@@--iNSISDE FETCH ALL THE TITLES");
		return cur;
	}
	
	public Cursor insertRecordtoMCQTable() 
	{		
		// Despite the name, runs exactly the same distinct Sub_Category query on the notes table
		// as fetchAllSubCategoryNotes and writes nothing.
		Cursor cur =null;		
		String[] l_SubCategory = { Notescolumn3 };	
		cur = database.query(NotesTableName, l_SubCategory,
		 null, null, Notescolumn3, null, null);
		System.out.println("@@@--iNSISDE FETCH ALL THE TITLES");
		return cur;
	}
	
	public void insertRecordtoMCQTable(String l_category,String l_Set,String l_question,
										String l_OptA,String l_OptB,String l_OptC,String l_OptD,
										String l_Answer, String l_exp) 
	{
		
		// The favorite column is left out, so it starts as null and only updateMCQasFavorite later
		// sets it; _id is assigned by autoincrement.
		ContentValues cv = new ContentValues();
		
		cv.put(column2, l_category);
		cv.put(column3, l_Set);
		cv.put(column4, l_question);
		cv.put(column5, l_OptA);
		cv.put(column6, l_OptB);
		cv.put(column7, l_OptC);
		cv.put(column8, l_OptD);
		cv.put(column9, l_Answer);
		cv.put(column10, l_exp);		
		database.insert(mcqTableName, null, cv);	
	}
	/**
	 * Returns _id and Htmlfilepath for notes whose Sub_Category equals the term, which through
	 * insertRecordtoNOTESTable is the stored set value.
	 */
	public Cursor fetchAllNotes(String l_term) 
	{		
			
		return database.query(NotesTableName, new String[]{
						Notescolumn1,Notescolumn4					
			},Notescolumn3 + "=?", new String[]{String.valueOf(l_term)}, null, null, null);	
	}
	
	public Cursor fetchAllInterviewQA() 
	{		
			
		System.out.println("Inter FAQ Data Base");
		// Reads only Question and OptionA from the interview table, in storage order; the
		// interview table reuses the MCQ column names from column1 to column5.
		return database.query(qaInterviewTableName, new String[]{
						column4, column5						
			}, null, null, null, null, null);	
	}
	
	/*==================== Database and Table Names =======================================*/
	static String dbName = "ARAMBHA_KANNADA_KSS";
	/**
	 * Changing any table name here also changes its CREATE script below, but an installed database
	 * keeps the old tables until onUpgrade rebuilds them.
	 */
	static String mcqTableName = "india_gk_mcq_table";
	static String NotesTableName = "BABI_GK_NOTES_TAB";
	static String qaInterviewTableName = "babi_interview_table";
	
	static String recordCountTableName = "record_count";
	
	/**
	 * Raising this value makes onUpgrade drop all four tables on existing installs, losing stored
	 * questions, notes, favorites and counters.
	 */
	static int dbVersion=1;
	/**
	 * Columns of the record_count table: autoincrement key, counter name and counter value kept as
	 * text.
	 */
	static String Trackcolumn1 = "_id";
	static String Trackcolumn2 = "Category";
	static String Trackcolumn3 = "Record_Count";
	
	public static final String c_Abbreviations = "Computer Abbreviations";
	public static final String c_Aptitude_Important_Formulas = "Aptitude - Important Formulas";
	public static final String c_Area = "Area";
	public static final String c_Astronomy =  "Astronomy";
	public static final String c_Average = "Average";
	public static final String c_Basic_Electronics = "Basic Electronics";
	public static final String c_Biology = "Biology";
	public static final String c_Books_Authors = "Books and Authors";
	public static final String c_Books_and_Authors = "Books and Authors";
	public static final String c_CS_Fund =  "Computer Fundamentals";
	public static final String c_Calendar = "Calendar";
    public static final String c_Capitals_of_Countries = "Capitals of Countries";
    public static final String c_Chemistry =  "Chemistry";
    public static final String c_Comp_Arch  = "Computer Architecture";
    public static final String c_Comp_Org =  "Computer Organization";
    public static final String c_Computer_Awareness = "Computer Awareness";
    public static final String c_Computer_Awareness_Set_1 = "Computer Awareness Set - 1";
    public static final String c_Computer_Awareness_Set_2 = "Computer Awareness Set - 2";
    public static final String c_Constitution_India  = "Constitution of India";
    public static final String c_Constitution_India_1 = "Constitution of India - 1";
    public static final String c_Constitution_India_2 = "Constitution of India - 2";
    public static final String c_Constitution_India_3 = "Constitution of India - 3";
    public static final String c_Constitution_India_4 = "Constitution of India - 4";
    public static final String c_Constitution_India_5 = "Constitution of India - 5";    
    public static final String c_Currencies_of_World  = "Currencies of World";    
    public static final String c_Current_Affairs = "Current Affairs";
    public static final String c_Current_Affairs_1 = "Current Affairs - A";
    public static final String c_Current_Affairs_2 = "Current Affairs - B";
    public static final String c_Current_Affairs_3 = "Current Affairs - C";
    public static final String c_Current_Affairs_4 = "Current Affairs - D";
    public static final String c_Current_Affairs_5 = "Current Affairs - E";
    public static final String c_Current_Affairs_6 = "Current Affairs - F";
    public static final String c_Current_Affairs_7 = "Current Affairs - G";
    public static final String c_Current_Affairs_8 = "Current Affairs - H";
    public static final String c_Days_Years  = "Days and Years";
    public static final String c_Diet_Nutrition  =  "Diet and Nutrition";
    public static final String c_Digital_Electronics = "Digital Electronics";
    public static final String c_Economy_of_India = "Economy of India";
    
    public static final String c_Elements = "Elements";    
    public static final String c_English_Grammer  = "Basic English Grammar";
    public static final String c_Famous_Birthdays_in_Indian_History = "Famous Birthdays in Indian History";
	public static final String c_Famous_Deaths_in_Indian_History  = "Famous Deaths in Indian History";
	public static final String c_Famous_Personalities = "Famous Personalities";
	public static final String c_Famous_Places_India = "Famous Places in India";
	public static final String c_Famous_Sites_India = "Famous Sites India";
	public static final String c_File_Extensions = "File Extensions";    
    public static final String c_Five_Year_Plans = "Five Year Plans";
    public static final String c_Five_Year_plans_of_India = "Five Year plans of India";
    public static final String c_GK_Notes = "GK Notes";  
    public static final String c_Geographical_Epithets = "Geographical Epithets";  
    public static final String c_Geography_of_India = "Geography of India";
    public static final String c_General_Aptitude  = "General Aptitude";
    public static final String c_General_English  = "General English";
    public static final String c_General_Knowledge  = "General Knowledge";
    public static final String c_General_Science = "General Science";
	public static final String c_HCF_LCM  = "H.C.F & L.C.M";
	public static final String c_Highest_Biggest_Longest = "Highest, Biggest, Longest, Largest, Deepest";
	public static final String c_Historical_Events_In_Indian_History = "Historical Events In Indian History";
	public static final String c_History = "History";
	public static final String c_History_Administration_Under_Akbar = "History - Administration under Akbar";
	public static final String c_History_Ancient = "Ancient Indian History";
		public static final String c_History_Ancient_Set_01 = "Ancient History - Set 1";
		public static final String c_History_Ancient_Set_02 = "Ancient History - Set 2";
		public static final String c_History_Ancient_Set_03 = "Ancient History - Set 3";
		public static final String c_History_Ancient_Set_04 = "Ancient History - Set 4";
		public static final String c_History_Ancient_Set_05 = "Ancient History - Set 5";
		public static final String c_History_Ancient_Set_06 = "Ancient History - Set 6";
	public static final String c_History_Imperial_Guptas = "History - Imperial Guptas";
	public static final String c_History_Jainism_and_Buddhism = "History - Jainism and Buddhism";
	public static final String c_History_Magadhan_Ascendancy_and_Beyond = "History - Magadhan Ascendancy and Beyond";
	public static final String c_History_Maurya_Empire = "History - Maurya Empire";
	public static final String c_History_Medieval = "Medievalt Indian History";
		public static final String c_History_Medieval_Set_01 = "Medieval History - Set 1";
		public static final String c_History_Medieval_Set_02 = "Medieval History - Set 2";
	public static final String c_History_Modern = "Modern Indian History";
		public static final String c_History_Modern_Set_01 = "Modern History - Set 1";
		public static final String c_History_Modern_Set_02 = "Modern History - Set 2";
		public static final String c_History_Modern_Set_03 = "Modern History - Set 3";
	public static final String c_History_Mughal_Empire_Part_1 = "History - Mughal Empire \u2013 Part-1";
	public static final String c_History_Mughal_Empire_Part_2 = "History - Mughal Empire \u2013 Part-2";
	public static final String c_History_Mughal_Empire_Part_3 = "History - Mughal Empire \u2013 Part-3";
	public static final String c_History_Mughal_Empire_Part_4 = "History - Mughal Empire \u2013 Part-4";
	public static final String c_History_Notes  = "History Notes";
	public static final String c_History_Pre_historic_Vedic_Civil = "History - Pre-historic & Vedic Civilisation";
	public static final String c_History_Trade_Commerce_ancient_India = "History - Trade & Commerce in ancient India";
	
	public static final String c_Honors_Awards =  "Honors and Awards";
	public static final String c_Important_Historical_Places_In_India = "Important Historical Places In India";
	public static final String c_India_At_A_Glance = "India At A Glance";
	public static final String c_Indian_Agriculture    =  "Indian Agriculture";
    public static final String c_Indian_Constitution   = "Indian Constitution";
    public static final String c_Indian_Culture   = "Indian Culture";
	public static final String c_Indian_Economy   = "Indian Economy";
	public static final String c_Indian_Geography  = "Indian Geography";
	public static final String c_Indian_History  = "Indian History";
	public static final String c_Indian_History_Ancient_India  = "Indian History - Ancient India";
	public static final String c_Indian_History_Modren_India  = "Indian History - Modern India";
	public static final String c_Indian_History_Medieval_India  = "Indian History - Medieval India";
	public static final String c_Indian_History_Impt_Dates  = "Indian History: Important Dates";
    public static final String c_Indian_Minerals   = "Indian Minerals";
    public static final String c_Indian_Mountains   = "Indian Mountains";
    public static final String c_Indian_National_Parks  =  "Indian National Parks - A";
    public static final String c_Indian_National_Parks_B  =  "Indian National Parks - B";
    public static final String c_Indian_Plains   = "Indian Plains";
    public static final String c_Indian_Politics   = "Indian Politics";
    public static final String c_Indian_Rivers   = "Indian Rivers";
    public static final String c_Indian_Temples   = "Indian Temples";
	public static final String c_Interview_Questions = "Interview Questions";
	public static final String c_Inventions = "Inventions";
	public static final String c_Inventions_Discoveries = "Inventions Discoveries";
	public static final String c_Measurements = "Units & Measurements";
	public static final String c_Nuclear_Energy = "Nuclear Energy";
	public static final String c_Number = "Number";
	public static final String c_OddManOut = "Odd Man Out";
	public static final String c_Partnership = "Partnership";	
	public static final String c_Physical_Geography = "Physical Geography";
	public static final String c_Physics  = "Physics";
	public static final String c_Prominent_Scientists = "Prominent Scientists";    
	public static final String c_Sci_Appliances_Working_Prin = "Scientific Appliances: Working Principles";
	public static final String c_Scientific_Instruments = "Scientific Instruments";
	public static final String c_Scientific_Laws = "Scientific Laws";	
	public static final String c_SimpleInterest = "Simple Interest";
	public static final String c_Sports  =  "Sports";
	public static final String c_Square_Cube_Root = "Square & Cube Root";
	public static final String c_Statutory_Bodies  =  "Statutory Bodies";
	public static final String c_World_Airports    = "World Airports";
	public static final String c_World_Dams =  "World Dams";
	public static final String c_World_Geography  = "World Geography";
	public static final String c_World_Geography_Boundary_Lines  = "World Geography Boundary Lines";
	public static final String c_World_Org =  "World Organizations";
	public static final String c_World_Religions = "World Religions";
    public static final String c_MS_Excel = "MS Excel";
	public static final String c_MS_Powerpoint = "MS PowerPoint";
	public static final String c_MS_Word     = "MS Word";
	public static final String c_Technology = "Technology";
    public static final String c_Tribes_and_Races = "Tribes and Races";
    public static final String c_Time_and_Work = "Time and Work";	
    public static final String c_Wild_Life_Facts   = "Wild Life Facts";
    public static final String c_Wonders_of_the_world = "Wonders of the World";
   	
	/**
	 * Set labels follow the "Set - n" text form, with spaces around the hyphen.
	 */
	public static final String c_Set1 = "Set - 1";
	public static final String c_Set2 = "Set - 2";
	public static final String c_Set3 = "Set - 3";
	public static final String c_Set4 = "Set - 4";
	public static final String c_Set5 = "Set - 5";
	
	public static final String c_January   = "January";
	public static final String c_February  = "February";
	public static final String c_March     = "March";
	public static final String c_April     = "April";
	public static final String c_May       = "May";
	public static final String c_June      = "June";
	public static final String c_July      = "July";
	public static final String c_August    = "August";
	public static final String c_September = "September";
	public static final String c_October   = "October";
	public static final String c_November  = "November";
	public static final String c_December  = "December";
	
	/*==================== MCQ Table Column Names =======================================*/
	
	static String column1 = "_id";
	/**
	 * Category and Set_number are the two grouping keys used by the MCQ fetch methods above.
	 */
	static String column2 = "Category";
	static String column3 = "Set_number";
	static String column4 = "Question";
	static String column5 = "OptionA";
	static String column6 = "OptionB"; 
	static String column7 = "OptionC";
	static String column8 = "OptionD";
	static String column9 = "Answer";
	static String column10 = "Explanation";
	/**
	 * Holds 'X' for favorites and null otherwise.
	 */
	static String column11 = "favorite";
	
	/*==================== Static Variable to Store the SQL - String to create *
	 *==================== Tables at run time from onCreate() Method =============*/
	
	static String recordTableCreationScript = "Create Table " + recordCountTableName + " ( " + Trackcolumn1
			+ " integer primary key autoincrement , " + Trackcolumn2
			+ " text , " + Trackcolumn3 + " text )";
	
	/**
	 * Static initializers run from top to bottom, so each creation script must stay below the name
	 * fields it concatenates; moving a script above them would fail to compile or build the SQL
	 * from null names.
	 */
	static String qatableCreationScriptInterview = "Create Table " + qaInterviewTableName + " ( " + column1
			+ " integer primary key autoincrement , " + column2
			+ " text , "+ column3+" text , "+ column4+" text , "+ column5+" text )";
	
	/**
	 * Eleven columns in the same order as column1 to column11; every column other than _id is
	 * declared text.
	 */
	static String tableCreationScript = "Create Table " + mcqTableName + " ( " + column1
			+ " integer primary key autoincrement , " + column2
			+ " text , "+ column3+" text , "+ column4+" text , "+ column5+" text , "+ column6+" text , "+ column7+" text , "+ column8+" text , "+ column9+" text , "+ column10+" text , "+ column11+" text )";
	
	/*==================== Notes Table Column Names =======================================*/
	
	static String Notescolumn1 = "_id";
	static String Notescolumn2 = "Category";
	static String Notescolumn3 = "Sub_Category";
	static String Notescolumn4 = "Htmlfilepath";
	/**
	 * Holds the note title passed to insertRecordtoNOTESTable.
	 */
	static String Notescolumn5 = "Favorite";
	/**
	 * Holds the note description.
	 */
	static String Notescolumn6 = "Extra_Info";
	
	/**
	 * The notes table stores all five data columns as text, with _id as the only integer.
	 */
	static String tableCreationScriptNotes = "Create Table " + NotesTableName + " ( " + Notescolumn1
			+ " integer primary key autoincrement , " + Notescolumn2
			+ " text , "+ Notescolumn3+" text , "+ Notescolumn4+" text , "+ Notescolumn5+" text , "+ Notescolumn6+" text )";
	
	/*==================== Database Helper Class and Create Database =======================================*/
	private static class DBHelper extends SQLiteOpenHelper
	{
	
		public DBHelper(Context context,
						String name,
						SQLiteDatabase.CursorFactory factory,
						int version) 
		{
			// Passing a null factory makes SQLite use the default cursor type.
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			// The four tables are created in one onCreate call, which runs only when the database
			// file does not exist yet.
			db.execSQL(tableCreationScript);
			db.execSQL(tableCreationScriptNotes);
			db.execSQL(qatableCreationScriptInterview);
			
			// The counter table must exist before the seeding loop below inserts into it.
			db.execSQL(recordTableCreationScript);
			
			// The two lists are index-aligned: entry i of categoryRecordList is paired with entry
			// i of recordCountList.
			List<String> categoryRecordList = new ArrayList<String>();
			List<String> recordCountList = new ArrayList<String>();
			
			// Inserted first so it receives _id 1, which updateRecordCountMCQ depends on.
			categoryRecordList.add("REC_COUNT_MCQ");
			recordCountList.add("0");
			categoryRecordList.add("REC_COUNT_QA");
			recordCountList.add("0");
			categoryRecordList.add("REC_COUNT_NOTES");
			recordCountList.add("0");
			
			// Three passes, one per counter name, each inserting a row whose count is "0".
			for(int i=0;i<categoryRecordList.size();i++){
				// Seed one record counter row per content type
				ContentValues cv = new ContentValues();
				System.out.println("Category Name is : "+categoryRecordList.get(i));
				cv.put(Trackcolumn2, categoryRecordList.get(i));
				cv.put(Trackcolumn3, recordCountList.get(i));
				
				// Uses the db handed to onCreate rather than the adapter's field, which is not yet
				// set while the helper is still creating the database.
				db.insert(DBAdapter.recordCountTableName, null, cv);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db,
							 int oldVersion,
							 int newVersion) 
		{
			
			// Drops every table rather than migrating it, so all content is lost and must be
			// fetched again.
			db.execSQL("DROP TABLE IF EXISTS "+mcqTableName);
			db.execSQL("DROP TABLE IF EXISTS "+NotesTableName);
			db.execSQL("DROP TABLE IF EXISTS "+qaInterviewTableName);
			
			db.execSQL("DROP TABLE IF EXISTS "+recordCountTableName);
			
			// Recreates the tables and reseeds the three counters at "0", which makes the counter
			// rows match the empty tables again.
			onCreate(db);
			
		}
	}

}
