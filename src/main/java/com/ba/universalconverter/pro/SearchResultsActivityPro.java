package com.ba.universalconverter.pro;

import com.ba.universalconverter.SearchResultsActivity;

/**
 * This class provides pro version of the activity displaying search results.
 */

public class SearchResultsActivityPro extends SearchResultsActivity {
}
