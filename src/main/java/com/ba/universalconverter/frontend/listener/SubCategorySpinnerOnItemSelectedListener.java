/*
 * Tells the converter details screen which subcategory the user picked in the spinner. Nothing
 * happens when the spinner reports that no item is selected.
 */
package com.ba.universalconverter.frontend.listener;

import android.view.View;
import android.widget.AdapterView;

import com.ba.universalconverter.frontend.ConverterDetailsFragment;
import com.ba.universalconverter.model.CategoryVO;

public class SubCategorySpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private final ConverterDetailsFragment detailsScreenFragment;

    public SubCategorySpinnerOnItemSelectedListener(ConverterDetailsFragment detailsScreenFragment) {
        this.detailsScreenFragment = detailsScreenFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The spinner's adapter is expected to hold CategoryVO items.
        CategoryVO subCategory = (CategoryVO) parent.getItemAtPosition(position);
        detailsScreenFragment.updateSubCategoryInfo(subCategory);
    }

    /**
     * With no selection, the fragment keeps the subcategory it last received.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Intentionally omitted
    }
}
