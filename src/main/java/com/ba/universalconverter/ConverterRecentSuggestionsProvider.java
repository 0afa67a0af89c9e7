/*
 * Sets up the recent-search suggestions store, with an authority chosen by whether the free or pro
 * build is running. Static getters expose that authority and the storage mode.
 */
package com.ba.universalconverter;

import android.content.SearchRecentSuggestionsProvider;

import com.ba.universalconverter.support.PreferenceUtils;

public class ConverterRecentSuggestionsProvider extends SearchRecentSuggestionsProvider {
    
    private static final String AUTHORITY = "com.ba.universalconverter.ConverterRecentSuggestionsProvider";
    private static final String AUTHORITY_PRO = "com.ba.universalconverter.pro.ConverterRecentSuggestionsProviderPro";
    /**
     * DATABASE_MODE_QUERIES stores only the query text, with no second display line.
     */
    private static final int MODE = DATABASE_MODE_QUERIES;

    public ConverterRecentSuggestionsProvider() {
      // The constructor uses the same static getters, so the store's setup always matches what
      // callers read from getAuthority() and getMode().
      setupSuggestions(getAuthority(), getMode());
    }
    
    public static String getAuthority() {
        if (PreferenceUtils.isFreeVersion()) {
            return AUTHORITY;
        } else {
            return AUTHORITY_PRO;
        }
    }
    
    public static int getMode() {
        return MODE;
    }
    
}
