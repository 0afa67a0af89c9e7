/*
 * Searches from the main screen as the system would, by delivering an ACTION_SEARCH intent to the
 * running screen. The main screen must then start SearchResultsActivity for a result, with the
 * query in the "searchQuery" extra. The tests check ordering and choice with several hits, the
 * direct jump on a single hit and the toast on none. The result is handed back to the main screen
 * through back(), and the recent-queries provider is read to see the query stored.
 */
package com.ba.universalconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import com.ba.universalconverter.search.SearchResultVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The search box of the main screen, the results screen and the recent queries.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ScreenTest {

    /** Types a query into the search box: the system hands it to the main screen. */
    private SearchResultsActivity search(String query) {
        // newIntent hands the intent to the screen that is already running, as a search from its
        // own search box would.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        // started checks that the results screen was requested and builds it from that request's
        // intent.
        SearchResultsActivity results = started(activity, SearchResultsActivity.class);
        assertEquals(query, results.getIntent().getStringExtra("searchQuery"));
        // Runs the search and, with one hit or none, the results screen's finish.
        ShadowLooper.idleMainLooper();
        return results;
    }

    @Test
    public void severalHitsAreListedWithTheCurrentCategoryFirst() throws Exception {
        openFromDrawer("Area");
        SearchResultsActivity results = search("foot");
        ListView list = results.findViewById(R.id.search_results_list);
        // More than three hits, so the ordering check has several entries to sort.
        assertTrue(list.getAdapter().getCount() > 3);
        SearchResultVO first = (SearchResultVO) list.getAdapter().getItem(0);
        // Area is open, so an Area unit comes first.
        assertEquals("area", first.getCategoryCode());
        int position = 0;
        // Walks to the first hit in the length category; the test relies on foot having one.
        while (!"length".equals(((SearchResultVO) list.getAdapter().getItem(position)).getCategoryCode())) {
            position++;
        }
        // Clicking the hit finishes the results screen, and back() then delivers its result.
        list.performItemClick(null, position, position);
        back(activity, results);
        assertEquals("Length", activity.getTitle().toString());
        assertEquals("foot", selectedCode(R.id.from_units_spinner));

        Cursor recent = activity.getContentResolver().query(
                Uri.parse("content://" + ConverterRecentSuggestionsProvider.getAuthority() + "/suggestions"), null, null, null, null);
        assertNotNull(recent);
        // The stored query must be the first row the provider returns.
        assertTrue(recent.moveToFirst());
        // The provider keeps the typed text in its "query" column.
        assertEquals("foot", recent.getString(recent.getColumnIndex("query")));
        recent.close();
    }

    @Test
    public void aSingleHitOpensAtOnce() throws Exception {
        SearchResultsActivity results = search("kelvin");
        // With one hit the results screen finishes at once, without a click.
        assertTrue(results.isFinishing());
        back(activity, results);
        assertEquals("Temperature", activity.getTitle().toString());
        assertEquals("kelvin", selectedCode(R.id.from_units_spinner));
    }

    @Test
    public void noHitIsReported() throws Exception {
        SearchResultsActivity results = search("zzz");
        assertTrue(results.isFinishing());
        assertEquals(activity.getString(R.string.msg_no_results_for_search), ShadowToast.getTextOfLatestToast());
        back(activity, results);
        // No hit leaves the main screen on its opening category.
        assertEquals("Length", activity.getTitle().toString());
    }
}
