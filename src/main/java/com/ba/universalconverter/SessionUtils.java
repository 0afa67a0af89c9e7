/*
 * Holds the current category code in one lazily created, process-wide instance;
 * SearchResultsActivity reads it to list results of that category first.
 */
package com.ba.universalconverter;

public class SessionUtils {
    private String currentCategoryCode;

    private static SessionUtils INSTANCE;

    private SessionUtils() {
    }

    public synchronized static SessionUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SessionUtils();
        }
        return INSTANCE;
    }

    public String getCurrentCategoryCode() {
        return currentCategoryCode;
    }

    public void setCurrentCategoryCode(String currentCategoryCode) {
        this.currentCategoryCode = currentCategoryCode;
    }
}
