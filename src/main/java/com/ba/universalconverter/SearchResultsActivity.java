/*
 * Runs the query passed in the intent against the search database and lists the matching
 * categories and units, or ends at once when nothing matches. Matching rows are copied from the
 * cursor into SearchResultVO objects, reordered so that results of the category held in
 * SessionUtils come first, and shown through SearchResultsAdapter, whose recycled rows keep their
 * views in a SearchResultViewHolder. selectResult returns a result's category, sub-category and
 * unit codes as the activity result and finishes; it is called directly when there is exactly one
 * match. Non-empty queries that find matches are saved to the recent search suggestions.
 */
package com.ba.universalconverter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.frontend.listener.SearchResultsOnItemClickListener;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.search.SearchDataTable;
import com.ba.universalconverter.search.SearchResultVO;
import com.ba.universalconverter.search.SearchUtils;
import com.ba.universalconverter.services.ads.AdsManager;
import com.ba.universalconverter.services.analytics.AnalyticsManager;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.support.ThemeResourceUtils;
import com.ba.universalconverter.support.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Display the candidate search results to the user
 */
public class SearchResultsActivity extends AppCompatActivity {
    /**
     * Projection passed to getWordMatches; the cursor loop reads exactly these four columns by
     * name, so any column read there must be listed here.
     */
    private static final String[] columnsToBeReturned = new String[]{
            SearchDataTable.COL_NAME,
            SearchDataTable.COL_CATEGORY_CD,
            SearchDataTable.COL_SUB_CATEGORY_CD,
            SearchDataTable.COL_UNIT_CD
    };

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping before super makes the wrapped context this activity's base context for
        // resources and strings.
        super.attachBaseContext(MyContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Analytics registration comes first; the theme still precedes super.onCreate and
        // setContentView so that the layout is inflated with it.
        AnalyticsManager.registerScreen(this, "SearchResultsActivity");
        ThemeUtils.applyTheme(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_results);
        searchAndDisplayResults();
        // The Up arrow is enabled only when an action bar exists; its press reaches
        // onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        loadAds(this);
    }

    private void loadAds(Context context) {
        if (PreferenceUtils.isFreeVersion()) {
            //Initialize the ads
            AdsManager.loadBannerAds(context, findViewById(R.id.searchContainerAdView),
                    findViewById(R.id.searchAdView));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Leaving by Up sets no result, so the caller receives RESULT_CANCELED.
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands the chosen result back to the activity that started this one under RESULT_OK, using
     * the same extra keys DisplayAllUnitsActivity reads from its intent, then finishes. No source
     * value or target unit is included.
     */
    public void selectResult(SearchResultVO searchResult) {
        //Execute searchResult
        Intent intent = new Intent();
        intent.putExtra("selectedCategoryCode", searchResult.getCategoryCode());
        intent.putExtra("selectedSubCategoryCode", searchResult.getSubCategoryCode());
        intent.putExtra("selectedSourceUnitCode", searchResult.getSourceUnitCode());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void searchAndDisplayResults() {
        // A missing extra gives null; only a non-empty query is trimmed, so "  meter " becomes
        // "meter", while a null or empty query reaches getWordMatches unchanged.
        String query = getIntent().getStringExtra("searchQuery");

        if (StringUtils.isNotEmpty(query)) {
            query = query.trim();
        }

        //Get the results which match the criteria
        Cursor results = SearchUtils.getDB(getApplicationContext()).getWordMatches(
                getApplicationContext(), query, columnsToBeReturned, ThemeUtils.getLocale(this));

        // A null cursor ends the activity after the toast without setting a result, so the caller
        // receives RESULT_CANCELED and no query is saved.
        if (results == null) {
            //If no results were found, let the user know about it
            PreferenceUtils.showToastById(this, R.string.msg_no_results_for_search);
            this.finish();
        }
        else {
            //If the query is not empty, register it in the recent searches list
            if (StringUtils.isNotEmpty(query)) {
                // The query is saved with a null second line, and only after at least one match
                // was found.
                SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                        ConverterRecentSuggestionsProvider.getAuthority(),
                        ConverterRecentSuggestionsProvider.getMode());
                suggestions.saveRecentQuery(query, null);
            }

            //Extract the search results from the cursor and attach them to a list, so that they
            //can be sorted before being displayed on screen
            List<SearchResultVO> searchResults = new ArrayList<>();
            // The do-while reads the current row before advancing, so it relies on getWordMatches
            // returning a cursor already on its first row; it stops when moveToNext finds no
            // further row. The cursor is closed once every row has been copied and is not read
            // afterwards.
            do {
                SearchResultVO searchResult = new SearchResultVO();
                searchResult
                        .setName(results.getString(results.getColumnIndex(SearchDataTable.COL_NAME)))
                        .setCategoryCode(results.getString(results.getColumnIndex(SearchDataTable.COL_CATEGORY_CD)))
                        .setSubCategoryCode(results.getString(results.getColumnIndex(SearchDataTable.COL_SUB_CATEGORY_CD)))
                        .setSourceUnitCode(results.getString(results.getColumnIndex(SearchDataTable.COL_UNIT_CD)));
                searchResults.add(searchResult);
            } while (results.moveToNext());
            results.close();
            if (searchResults.size() == 1) {
                //If only one result has been found, directly execute it
                selectResult(searchResults.get(0));
            }
            //Prioritize results, put the ones which match the current category on top
            searchResults = arrangeSearchResults(searchResults);
            //Show the results to the user
            updateSearchResultsView(searchResults);
        }
    }

    /**
     * Puts results whose category code equals the session's current category, ignoring case, ahead
     * of the rest, each group keeping its original order. For example, with current category
     * "length" and results [kg (mass), m (LENGTH), ft (length)], the new list is [m, ft, kg]. With
     * no current category the input list itself is returned.
     */
    private List<SearchResultVO> arrangeSearchResults(List<SearchResultVO> searchResults) {
        String currentCategoryCode = SessionUtils.getInstance().getCurrentCategoryCode();
        if (currentCategoryCode == null) {
            return searchResults;
        }
        else {
            List<SearchResultVO> newList = new ArrayList<>();
            for (SearchResultVO searchResult : searchResults) {
                if (currentCategoryCode.equalsIgnoreCase(searchResult.getCategoryCode())) {
                    newList.add(searchResult);
                }
            }
            for (SearchResultVO searchResult : searchResults) {
                if (!currentCategoryCode.equalsIgnoreCase(searchResult.getCategoryCode())) {
                    newList.add(searchResult);
                }
            }
            return newList;
        }
    }

    /**
     * The adapter and the click listener are attached to the list view from the layout set in
     * onCreate.
     */
    private void updateSearchResultsView(List<SearchResultVO> searchResults) {
        ListView searchResultsListView = (ListView) findViewById(R.id.search_results_list);
        SearchResultsAdapter searchResultAdapter = new SearchResultsAdapter(
                this, android.R.layout.simple_list_item_1, searchResults);
        searchResultsListView.setAdapter(searchResultAdapter);
        searchResultsListView.setOnItemClickListener(new SearchResultsOnItemClickListener(this));
    }

    /**
     * getView reuses convertView: a row is inflated only when none is offered, and its
     * SearchResultViewHolder is stored in the view's tag so that later calls skip the findViewById
     * lookups.
     */
    private class SearchResultsAdapter extends ArrayAdapter<SearchResultVO> {

        private final Context context;
        private final List<SearchResultVO> searchResults;

        public SearchResultsAdapter(Context context, int textViewResourceId, List<SearchResultVO> searchResults) {
            super(context, textViewResourceId, searchResults);
            this.context = context;
            this.searchResults = searchResults;
        }

        @Override
        public View getView(int positionIdx, View convertView, ViewGroup parent) {
            SearchResultViewHolder holder;

            // reuse views
            if (convertView == null) {
                LayoutInflater inflater  = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.search_results_item, parent, false);
                // configure view holder
                holder = new SearchResultViewHolder(convertView);
                convertView.setTag(holder);
            }
            else {
                 // A recycled row carries the holder set when it was inflated, because every
                 // inflated row gets one before it is returned.
                 holder = (SearchResultViewHolder) convertView.getTag();
            }

            // fill data
            SearchResultVO searchResult = searchResults.get(positionIdx);
            holder.bindView(searchResult);

            return convertView;
        }

        /**
         * Holds one row's views; the background is set once in the constructor, while bindView
         * rewrites text, hint visibility, codes and icon each time the row is reused.
         */
        private class SearchResultViewHolder {
            private TextView name;
            private TextView hint;

            private ImageView categoryIcon;

            /**
             * These views receive the result's category, sub-category and unit codes, so the codes
             * travel with the row.
             */
            private TextView categoryCode;
            private TextView subCategoryCode;
            private TextView unitCode;



            public SearchResultViewHolder(View convertView) {
                name = (TextView) convertView.findViewById(R.id.search_results_item_name);
                hint = (TextView) convertView.findViewById(R.id.search_results_item_hint);
                categoryIcon = (ImageView) convertView.findViewById(R.id.search_results_category_icon);

                categoryCode = (TextView) convertView.findViewById(R.id.search_results_category_code);
                subCategoryCode = (TextView) convertView.findViewById(R.id.search_results_sub_category_code);
                unitCode = (TextView) convertView.findViewById(R.id.search_results_source_unit_code);

                // Set only when the row is first inflated, from the list background drawable
                // ThemeResourceUtils gives for this context.
                convertView.findViewById(R.id.search_results_single_line).setBackground(
                        ThemeResourceUtils.getListBackgroundDrawable(context));
            }

            /**
             * Fills the row from one result, looking up its category by code for the hint title,
             * group colour and icon.
             */
            public void bindView(SearchResultVO searchResult) {
                //Get the category for the search result
                CategoryVO category = ConversionConfig.getInstance(context)
                        .getCategory(searchResult.getCategoryCode());
                //Main line
                name.setText(searchResult.getName());
                // The hint is hidden for category results and shown again for the others, as rows
                // are recycled.
                if (searchResult.isTypeCategory()) {
                    hint.setVisibility(View.GONE);
                } else {
                    hint.setVisibility(View.VISIBLE);
                }
                //Hint
                if (searchResult.isTypeUnit()) {
                    // Only unit results get the category title as hint text.
                    hint.setText(category.getTitle());
                }

                //Codes
                categoryCode.setText(searchResult.getCategoryCode());
                subCategoryCode.setText(searchResult.getSubCategoryCode());
                unitCode.setText(searchResult.getSourceUnitCode());

                //Category icon
                GradientDrawable d = new GradientDrawable();
                d.setShape(GradientDrawable.OVAL);
                d.setColor(ThemeResourceUtils.getIconGroupColor(context, category.getGroup()));

                Drawable iconDrawable = ThemeResourceUtils.getCategoryIconDrawable(context, category);

                //Load the proper icon on top of the circle
                LayerDrawable ld = new LayerDrawable(
                        new Drawable[]{d, iconDrawable}
                );
                categoryIcon.setImageDrawable(ld);
            }
        }

    }
}
