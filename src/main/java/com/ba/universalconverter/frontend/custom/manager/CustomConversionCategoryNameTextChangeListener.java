/*
 * Forwards the full text of the category name field to the manager details screen after every
 * edit, including text set in code. Of the three TextWatcher callbacks, only afterTextChanged does
 * any work.
 */
package com.ba.universalconverter.frontend.custom.manager;

import android.text.Editable;
import android.text.TextWatcher;

import com.ba.universalconverter.CustomConversionsManagerDetailsActivity;

/**
 * Tells the screen each time the text of its field has changed.
 */
public class CustomConversionCategoryNameTextChangeListener implements TextWatcher {

    /**
     * Screen that receives each new name; it is set once in the constructor.
     */
    CustomConversionsManagerDetailsActivity activity;

    public CustomConversionCategoryNameTextChangeListener(CustomConversionsManagerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Intentionally omitted
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Intentionally omitted
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the whole current text, not just the changed part, so the screen always sees the
        // complete name.
        activity.categoryNameChanged(s.toString());
    }
}
