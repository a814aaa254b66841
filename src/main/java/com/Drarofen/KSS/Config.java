package com.Drarofen.KSS;

/**
 * Holds the key and tag names shared by the notes and MCQ code, plus the address used to fetch new
 * records.
 */
public class Config {
	// Next Tag - Notes
		public static final String KEY_NOTES_ID = "id";
		public static final String KEY_NOTES_CATEGORY = "category";
		public static final String KEY_NOTES_SUB_CATEGORY = "sub_category";
		public static final String KEY_NOTES_SET = "set";
		public static final String KEY_NOTES_TITLE = "title";
		public static final String KEY_NOTES_DESC = "desc";

	    // URL to get the latest records JSON, followed by the last known id
	    public static final String URL_GET_ALL_NOTES_DELTA = "http://kss-notes.example/getAllLatestKannadaKSS.php?id=";
	    
	    /**
	     * Also used as the key for the last known id when asking the server for records newer than
	     * it.
	     */
	    public static final String TAG_ID = "id";
	    
	    // All Notes Json Node Names
	    public static final String TAG_CATEGORY = "category";
	    public static final String TAG_SUB_CATEGORY = "sub_category";
	    public static final String TAG_SET = "set";
	    public static final String TAG_TITLE = "title";
	    public static final String TAG_DESC = "desc";

	    // JSON Array node name
	    public static final String TAG_JSON_ARRAY = "result";
	    
	    /**
	     * Holds a name for an employee id field; it is the only key here that is not a column of
	     * the question or notes data.
	     */
	    public static final String EMP_ID = "emp_id";
	    
	    // ids, category, set, subset, question, answer, options and other tags
	    public static final String KEY_ID = "id";
	    public static final String KEY_CATEGORY = "category";
	    /**
	     * The key name is "set" even though the constant is named as a sub-category; the value is
	     * the set, not a sub-category.
	     */
	    public static final String KEY_SUB_CATEGORY = "set";
	    public static final String KEY_QUESTION = "question";
	    public static final String KEY_OPTION_A = "optionA";
	    public static final String KEY_OPTION_B = "optionB";
	    public static final String KEY_OPTION_C = "optionC";
	    public static final String KEY_OPTION_D = "optionD";
	    public static final String KEY_ANSWER = "answer";
	    public static final String KEY_EXPLANATION = "explanations";
	    
	    // All ids, category, set, subset, question, answer, options and other tags
	    public static final String TAG_ANSWER = "answer";
	    public static final String TAG_OPTION_A = "optionA";
	    public static final String TAG_OPTION_B = "optionB";
	    public static final String TAG_OPTION_C = "optionC";
	    public static final String TAG_OPTION_D = "optionD";
	    public static final String TAG_EXPLANATION = "explanations";
	    public static final String TAG_QUESTION = "question";

}
