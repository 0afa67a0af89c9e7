package com.ba.universalconverter.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.support.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Provides indexing data for search purpose. Data (categories, units) are loaded
 * from the underlying configuration (See {@link com.ba.universalconverter.config.ConversionConfig})
 * whenever the database is created.
 */

public class SearchDataTable {

	private static final String FTS_VIRTUAL_TABLE = "FTS";

    private static final String DATABASE_NAME = "CONVERTER_NAMES";
	
	/**
	 * Written by setDBVersion and read once, when the singleton helper is constructed.
	 */
	static int DATABASE_VERSION = 42;

	public static final String TRUE = "Y";

    public static final String COL_NAME = "NAME";
	public static final String COL_SEARCH_NAME = "SEARCHABLE_NAME";
    public static final String COL_IS_CATEGORY = "IS_CATEGORY";
    public static final String COL_IS_SUB_CATEGORY = "IS_SUB_CATEGORY";
    public static final String COL_IS_UNIT = "IS_UNIT";
    public static final String COL_CATEGORY_CD = "CATEGORY_CD";
    public static final String COL_SUB_CATEGORY_CD = "SUB_CATEGORY_CD";
    public static final String COL_UNIT_CD = "UNIT_CD";

	/**
	 * Alternate DB version. The DB version switches between this value and
	 * {@link #LATEST_DATABASE_VERSION} whenever the search data has to be re-created.
	 */
	private static final int BACKUP_DATABASE_VERSION = 1;

	/**
	 * The actual DB version; a change of it forces re-creation of the DB.
	 */
	private static final int LATEST_DATABASE_VERSION = 42;


    /**
     * The version must be set before the helper is first created, because the helper takes
     * DATABASE_VERSION only in its constructor.
     */
    public SearchDataTable(Context context) {
		setDBVersion(context);
		DatabaseOpenHelper.getHelper(context).close();
		// Opening the database is what triggers onCreate, onUpgrade or onDowngrade when the
		// version differs from the stored one.
		DatabaseOpenHelper.getHelper(context).getReadableDatabase();
	}

	private boolean areCustomConversionsUpdated(Context context){
		return PreferenceUtils.getBoolean(context, "uc.customConversionsUpdated");
	}

	private boolean areSelectedUnitsUpdated(Context context){
		return PreferenceUtils.getBoolean(context, "uc.selectedUnitsUpdated");
	}

	/**
	 * An empty stored locale, as on first run, counts as a change, so the index is built in the
	 * current language.
	 */
	private static boolean isLocaleChanged(Context context) {
		String old = PreferenceUtils.getString(context, "uc.current_locale_code");
		
		if(StringUtils.isEmpty(old)) {
			return true;
		}
		
		return !old.equals(ThemeUtils.getLanguageCode(context));
	}

	/**
	 * Reading this flag also clears it. It is the last operand of the rebuild condition in
	 * setDBVersion, so it is read and cleared only when the earlier conditions are false.
	 */
	private static boolean isSearchRefreshRequired(Context context) {
		boolean refreshRequired = PreferenceUtils.getBoolean(context, "uc.search_db_refresh_required");
		PreferenceUtils.putBoolean(context, "uc.search_db_refresh_required", false);
		return refreshRequired;
	}
	
	/**
	 * Performs a database query.
	 * 
	 * @param selection
	 *            The selection clause
	 * @param selectionArgs
	 *            Selection arguments for "?" components in the selection
	 * @param columns
	 *            The columns to return
	 * @return A Cursor over all rows matching the query, or null if there are none
	 */
	private Cursor query(Context context, String selection, String[] selectionArgs, String[] columns) {

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(FTS_VIRTUAL_TABLE);

		SQLiteOpenHelper helper = DatabaseOpenHelper.getHelper(context);

		// Rows are ordered by category code.
		Cursor cursor = builder.query(helper.getReadableDatabase(), columns, selection, selectionArgs, null, null,
				COL_CATEGORY_CD);

		if (cursor == null) {
			return null;
		} else if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}

		return cursor;
	}
	
	/**
	 * Flips the version between 1 and 42 whenever the index must be rebuilt. Either direction of
	 * change makes SQLiteOpenHelper drop and recreate the table. For example, stored 42 plus a
	 * locale change gives 1, which leads to onDowngrade.
	 */
	private void setDBVersion(Context context) {

		long currentDBVersion;
		
		long latestDBVersion = PreferenceUtils.getLong(context, "uc.latest_db_version");
		
		boolean selectedUnitsUpdated = false;
		// A new LATEST_DATABASE_VERSION in the code forces a rebuild once, then is remembered.
		if(latestDBVersion != LATEST_DATABASE_VERSION){
			PreferenceUtils.putLong(context, "uc.latest_db_version", LATEST_DATABASE_VERSION);
			selectedUnitsUpdated = true;
		} else {
			selectedUnitsUpdated = areSelectedUnitsUpdated(context) || areCustomConversionsUpdated(context);
		}
		
		currentDBVersion = PreferenceUtils.getLong(context, "uc.current_db_version");
		// 0 means nothing is stored yet, so the first run starts at the latest version.
		if(currentDBVersion == 0) {
			PreferenceUtils.putLong(context, "uc.current_db_version", LATEST_DATABASE_VERSION);
			currentDBVersion = LATEST_DATABASE_VERSION;
		}
		
		if (selectedUnitsUpdated || isLocaleChanged(context) || isSearchRefreshRequired(context)) {
			// The pending flags and the current locale are saved together with the new version, so
			// the same change does not trigger a second rebuild.
			currentDBVersion = currentDBVersion == BACKUP_DATABASE_VERSION ? LATEST_DATABASE_VERSION : BACKUP_DATABASE_VERSION;
			PreferenceUtils.putString(context, "uc.current_locale_code", ThemeUtils.getLanguageCode(context));
			PreferenceUtils.putLong(context, "uc.current_db_version", currentDBVersion);
			PreferenceUtils.putBoolean(context, "uc.selectedUnitsUpdated", false);
			PreferenceUtils.putBoolean(context, "uc.customConversionsUpdated", false);
		}

		DATABASE_VERSION = (int)currentDBVersion;
	}

	/**
	 * The single helper instance is kept for the process lifetime; its locale and version are
	 * fixed when it is first created.
	 */
	private static class DatabaseOpenHelper extends SQLiteOpenHelper {

		private static DatabaseOpenHelper instance;

		private final Context context;

		private final Locale locale;

		private SQLiteDatabase mDatabase;


		/**
		 * FTS3 virtual table; every column is stored as text.
		 */
		private static final String FTS_TABLE_CREATE = "CREATE VIRTUAL TABLE " + FTS_VIRTUAL_TABLE + " USING fts3 (" + COL_NAME + ", " + COL_SEARCH_NAME + ", " + COL_IS_UNIT + ", " + COL_IS_CATEGORY + ", " + COL_IS_SUB_CATEGORY + ", " + COL_CATEGORY_CD + ", " + COL_SUB_CATEGORY_CD + ", " + COL_UNIT_CD + ")";

		private DatabaseOpenHelper(Context context) {

			super(context, DATABASE_NAME, null, DATABASE_VERSION);

			this.context = context;
			this.locale = ThemeUtils.getLocale(this.context);
		}

		public static synchronized DatabaseOpenHelper getHelper(Context context) {

			if (instance == null) {
				instance = new DatabaseOpenHelper(context);
			}

			return instance;
		}

		void addCategoryRecord(String categoryName, String categoryCode) {

			ContentValues initialValues = new ContentValues();

			if (categoryName != null) {
				// The search column is upper-cased with the helper's locale to match the
				// upper-cased query in getWordMatches.
				initialValues.put(COL_SEARCH_NAME, categoryName.toUpperCase(locale));
			} else {
				initialValues.put(COL_SEARCH_NAME, categoryName);
			}
			initialValues.put(COL_NAME, categoryName);
			initialValues.put(COL_CATEGORY_CD, categoryCode);
			initialValues.put(COL_IS_CATEGORY, TRUE);

			mDatabase.insert(FTS_VIRTUAL_TABLE, null, initialValues);
		}

		void addUnitRecord(String unitName, String categoryCode, String unitCode) {

			ContentValues initialValues = new ContentValues();

			if (unitName != null) {
				initialValues.put(COL_SEARCH_NAME, unitName.toUpperCase(locale));
			} else {
				initialValues.put(COL_SEARCH_NAME, unitName);
			}
			initialValues.put(COL_NAME, unitName);
			initialValues.put(COL_CATEGORY_CD, categoryCode);
			initialValues.put(COL_UNIT_CD, unitCode);
			initialValues.put(COL_IS_UNIT, TRUE);

			mDatabase.insert(FTS_VIRTUAL_TABLE, null, initialValues);
		}

		/**
		 * Rows are inserted before onCreate returns, inside the helper's transaction, so the first
		 * search sees the whole index.
		 */
		void loadData() {

			loadFromConfiguration();
		}

        void loadFromConfiguration() {

            ConversionConfig conversionConfig = ConversionConfig.getInstance(context);
            for (CategoryVO category : conversionConfig.getActiveCategories()) {
                addCategoryRecord(category.getTitle(), category.getCode());
                if (category.hasUnits()) {
                    for (UnitVO unit : category.getUnits()) {
                        addUnitRecord(unit.getName(context), category.getCode(), unit.getCode());
                    }
                }
            }
        }

        @Override
		public void onCreate(SQLiteDatabase db) {

			// The handle is kept for the inserts of loadData.
			mDatabase = db;
			mDatabase.execSQL(FTS_TABLE_CREATE);
			loadData();
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Downgrade and upgrade both rebuild from scratch, since the version only toggles to
			// force a refresh.
			db.execSQL("DROP TABLE IF EXISTS " + FTS_VIRTUAL_TABLE);
			onCreate(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			db.execSQL("DROP TABLE IF EXISTS " + FTS_VIRTUAL_TABLE);
			onCreate(db);
		}
	}

	/**
	 * Returns all categories and units matching provided text.
	 * 
	 * @param text
	 *            The text of a word to find.
	 * @param columns
	 *            Columns to return.
	 * @return Cursor over the requested columns, or null if nothing matches.
	 */
	public Cursor getWordMatches(Context context, String text, String[] columns, Locale locale) {

        String newText = text;

        if (StringUtils.isNotEmpty(text)) {
            newText = text.toUpperCase(locale);
        }

        String like = "";

        List<String> searchWords = new ArrayList<String>();

        // Each non-blank word becomes its own clause, and all clauses must match. For example,
        // "kilo meter" gives "SEARCHABLE_NAME LIKE ? AND SEARCHABLE_NAME LIKE ?" with the
        // arguments %KILO% and %METER%.
        String[] words = newText.split(" ");

        int i = 0;
        for (String word : words) {
            if (StringUtils.isNotEmpty(word)) {
                if (i > 0)
                    like += " AND ";

                like += (COL_SEARCH_NAME + " LIKE ? ");
                searchWords.add("%" + word + "%");
                i++;
            }
        }

		// With no non-blank words the selection is empty and the argument array has zero entries.
		return query(context, like, searchWords.toArray(new String[searchWords.size()]), columns);
	}
}
