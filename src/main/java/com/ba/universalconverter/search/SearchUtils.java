/*
 * Lazily creates a single SearchDataTable and returns that same instance to all later callers.
 */
package com.ba.universalconverter.search;

import android.content.Context;

/**
 * Provides utility methods related to search functionality.
 */

public class SearchUtils {

    private static SearchDataTable db = null;

    public static SearchDataTable getDB(Context context){

        // Only the first call runs the constructor, which settles the database version and reopens
        // the search database.
        if (db == null) {
            loadSearchableDatabase(context);
        }

        return db;
    }


    private static void loadSearchableDatabase(Context context) {
        db = new SearchDataTable(context);
    }
}
