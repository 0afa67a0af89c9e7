/*
 * Passes the search result the user taps straight to the search screen, which decides what to do
 * with it.
 */
package com.ba.universalconverter.frontend.listener;

import android.view.View;
import android.widget.AdapterView;

import com.ba.universalconverter.SearchResultsActivity;
import com.ba.universalconverter.search.SearchResultVO;

public class SearchResultsOnItemClickListener implements AdapterView.OnItemClickListener {

    private SearchResultsActivity searchActivity;

    public SearchResultsOnItemClickListener(SearchResultsActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // The adapter behind this list must supply SearchResultVO items, otherwise this cast
        // fails.
        SearchResultVO searchResult = (SearchResultVO) parent.getItemAtPosition(position);
        searchActivity.selectResult(searchResult);
    }
}
