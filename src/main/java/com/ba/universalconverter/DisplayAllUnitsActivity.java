/*
 * Shows one source value converted into every other unit of a category or sub-category, as a list
 * below the source unit and value. onCreate reads the category, sub-category, unit codes and value
 * from the launching intent into fields through updateSourceComponents. updateConversionListView
 * then builds one row per other unit by converting that value, and UnitAdapter draws the rows with
 * alternating backgrounds. The fields must be set before the list is built, because the lookups,
 * conversions and row labels all read them. A banner ad is loaded only in the free version.
 */
package com.ba.universalconverter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.converters.UnitOfMeasureWithSubCategory;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.frontend.UnitDisplayInfo;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.services.ads.AdsManager;
import com.ba.universalconverter.services.analytics.AnalyticsManager;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.ThemeResourceUtils;
import com.ba.universalconverter.support.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects the launching intent to carry selectedCategoryCode, selectedSourceUnitCode and
 * selectedSourceValue, with selectedSubCategoryCode left null when no sub-category applies.
 */
public class DisplayAllUnitsActivity extends AppCompatActivity {

    /**
     * Set from the intent by updateSourceComponents and read later by initUnitsList,
     * createUnitDisplayInfo and UnitAdapter.getView; a null subCategoryCode selects the lookups
     * and conversion on the whole category.
     */
    String categoryCode;
    String subCategoryCode;
    String targetUnitCode;
    /**
     * The value is kept as text; it is passed unchanged to convert and shown as received in the
     * source box.
     */
    private String sourceValue;
    private String sourceUnitCode;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping happens before super, so the wrapped context becomes this activity's base
        // context, through which its resources and strings are resolved.
        super.attachBaseContext(MyContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the layout is
        // inflated with it.
        ThemeUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        AnalyticsManager.registerScreen(this, "DisplayAllUnitsActivity");
        setContentView(R.layout.activity_display_all_units);

        // Any exception here is swallowed, and updateConversionListView still runs with whatever
        // fields were assigned before the failure.
        try {
            updateSourceComponents();
        }
        catch (Exception ignore) {
        }

        updateConversionListView();

        ActionBar actionBar = getSupportActionBar();
        // Shows the Up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        loadAds(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added; returning true only lets the empty menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up finishes this activity, returning to whichever screen launched it rather than
                // to a declared parent.
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateSourceComponents() {
        //Extract params
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so an absent sub-category code later
        // selects the paths without a sub-category.
        categoryCode = intent.getStringExtra("selectedCategoryCode");
        subCategoryCode = intent.getStringExtra("selectedSubCategoryCode");
        sourceUnitCode = intent.getStringExtra("selectedSourceUnitCode");
        targetUnitCode = intent.getStringExtra("selectedTargetUnitCode");
        sourceValue = intent.getStringExtra("selectedSourceValue");

        // With a sub-category code the unit is looked up in that sub-category, as in initUnitsList.
        CategoryVO category = ConversionConfig.getInstance(this).getCategory(categoryCode);
        UnitVO unit = category.getUnit(sourceUnitCode, subCategoryCode);

        TextView sourceUnitName = (TextView) findViewById(R.id.all_units_source_name);
        // The label is the unit name followed by the suffix PreferenceUtils.getBracketedSymbol
        // builds from the category and the unit's displayed symbol; the list rows use the same
        // rule.
        StringBuilder builder = new StringBuilder(unit.getName(this.getApplicationContext()));
        String bracketedSymbol = PreferenceUtils.getBracketedSymbol(
                category, unit.getDisplayedSymbol(this.getApplicationContext()));
        builder.append(bracketedSymbol);
        sourceUnitName.setText(builder.toString());

        TextView sourceValueTF = ((TextView) findViewById(R.id.all_units_source_value));
        // The source value is shown exactly as received, without the digit grouping that is
        // applied to the converted values.
        builder = new StringBuilder(sourceValue);

        sourceValueTF.setText(builder.toString());

        //Initialize category name box
        ActionBar actionBar = getSupportActionBar();
        String categoryStr = category.getTitle();
        actionBar.setTitle(categoryStr);
        // setIcon looks the category up again by its code and hides the home icon when none is
        // found.
        setIcon(category.getCode());
    }

    private void updateConversionListView() {
        //Create the conversion objects for each target unit and attach it to the conversionListView
        List<UnitDisplayInfo> items = initUnitsList();
        ListView conversionListView = (ListView) findViewById(R.id.all_units_conversion_list);
        //create the adapter
        UnitAdapter adapter = new UnitAdapter(this, android.R.layout.simple_list_item_1, items);
        conversionListView.setAdapter(adapter);
    }

    /**
     * Builds one UnitDisplayInfo for each unit of the category or sub-category except the source
     * unit, in the order getUnits returns them. When a sub-category code is set, the source unit
     * and every target come from that sub-category. A target whose conversion throws
     * ApplicationException or Resources.NotFoundException is dropped, so five units with one
     * failing target give three rows.
     */
    private List<UnitDisplayInfo> initUnitsList() {
        List<UnitDisplayInfo> items = new ArrayList<>();
        CategoryVO category = ConversionConfig.getInstance(this).getCategory(categoryCode);
        if (subCategoryCode != null) {
            category = category.getSubCategory(subCategoryCode);
        }

        UnitVO sourceUnit = category.getUnit(sourceUnitCode);
        // Units are compared by code, so the source unit itself never gets a row.
        for (UnitVO unit : category.getUnits()) {
            //Exclude the same unit
            if (!unit.getCode().equals(sourceUnitCode)) {
                //Row units
                try {

                    UnitDisplayInfo unitDisplayInfo = createUnitDisplayInfo(sourceUnit, unit);
                    items.add(unitDisplayInfo);
                } catch (Resources.NotFoundException | ApplicationException e) {
                    //Units that cannot be converted are left out of the list
                }
            }
        }
        return items;
    }

    /**
     * Converts sourceValue from sourceUnit to targetUnit and packs the target's code, name,
     * displayed symbol and formatted result into one row record. With a sub-category code, the
     * source unit's measure is cast to UnitOfMeasureWithSubCategory so that the code can be passed
     * to convert; otherwise the two-measure convert is used. The raw result goes through
     * ResultFormatter.groupDigits for the target unit before display.
     */
    private UnitDisplayInfo createUnitDisplayInfo(UnitVO sourceUnit, UnitVO targetUnit) throws ApplicationException {
        //Do the conversion
        String conversionVal;
        if (subCategoryCode != null) {
            conversionVal = ((UnitOfMeasureWithSubCategory) sourceUnit.getUnitOfMeasure()).
                    convert(getApplicationContext(), sourceValue, targetUnit.getUnitOfMeasure(),
                            subCategoryCode);
        }
        else {
            conversionVal = sourceUnit.getUnitOfMeasure().
                    convert(getApplicationContext(), sourceValue, targetUnit.getUnitOfMeasure());
        }

        return new UnitDisplayInfo(targetUnit.getCode(), targetUnit.getName(getApplicationContext()),
                targetUnit.getDisplayedSymbol(this),
                ResultFormatter.groupDigits(this, conversionVal, targetUnit));
    }

    private void loadAds(Context context) {

        // Both ad views are looked up in the layout set in onCreate, so this must run after
        // setContentView.
        if (PreferenceUtils.isFreeVersion()) {
            //Initialize the ads
            AdsManager.loadBannerAds(context, findViewById(R.id.allUnitsContainerAdView),
                    findViewById(R.id.allUnitsAdView));
        }
    }
    /**
     * This class will map the different units to be presented in the conversion list.
     */
    private class UnitAdapter extends ArrayAdapter<UnitDisplayInfo> {

        private final Context context;
        private final List<UnitDisplayInfo> converterUnits;

        /**
         * Keeps its own reference to the item list so that getCount and getView read the same list
         * the superclass was given.
         */
        public UnitAdapter(Context context, int textViewResourceId, List<UnitDisplayInfo> converterUnits) {
            super(context, textViewResourceId, converterUnits);
            this.context = context;
            this.converterUnits = converterUnits;
        }

        @Override
        public int getCount() {
            return converterUnits.size();
        }

        @Override
        public View getView(int positionIdx, View convertView, ViewGroup parent) {
            // The row comes from display_all_units_single_line with attachToRoot false, because
            // the ListView adds the returned row itself.
            LayoutInflater inflater  = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.display_all_units_single_line, parent, false);

            View singleLineRowView;
            //Check if the current row is odd or even
            if (positionIdx % 2 == 0) {
                singleLineRowView =  rowView.findViewById(R.id.all_units_single_line);
                singleLineRowView.setBackgroundColor(ThemeResourceUtils.getListBackgroundColor(context));
            }
            else {
                singleLineRowView =  rowView.findViewById(R.id.all_units_single_line);
                singleLineRowView.setBackgroundColor(ThemeResourceUtils.getListBindBackgroundColor(context));
            }

            // fetch the label element
            TextView unitName = (TextView) rowView.findViewById(R.id.all_units_single_unit_name);
            TextView unitValue = (TextView) rowView.findViewById(R.id.all_units_single_unit_value);

            //If the category requires, append a symbol to the unit name
            CategoryVO category = ConversionConfig.getInstance(context).getCategory(categoryCode);

            // The category comes from the activity's categoryCode, not the sub-category, so
            // getBracketedSymbol decides on the top-level category, as it does for the source
            // label.
            unitName.setText(converterUnits.get(positionIdx).getName() +
                    PreferenceUtils.getBracketedSymbol(category, converterUnits.get(positionIdx).getSymbol()));
            unitValue.setText(converterUnits.get(positionIdx).getValue());

            return rowView;
        }


    }

    /**
     * For a known category the home icon is enabled and set to its default icon attribute, tinted
     * through ThemeResourceUtils; for an unknown code it is hidden.
     */
    void setIcon(String categoryCode) {
        CategoryVO category = ConversionConfig.getInstance(this).getCategory(categoryCode);
        if (category != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(
                    ThemeResourceUtils.getTintedAttrDrawable(
                            getApplicationContext(), category.getDefaultIconAttrId()));
        } else {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }
}
