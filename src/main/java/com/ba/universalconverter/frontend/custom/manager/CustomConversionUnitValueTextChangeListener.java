/*
 * Forwards the full text of the unit value field to the unit details screen after every edit,
 * including text set in code, so the value can be checked as it is typed. Only afterTextChanged
 * does any work.
 */
package com.ba.universalconverter.frontend.custom.manager;

import android.text.Editable;
import android.text.TextWatcher;

import com.ba.universalconverter.CustomConversionsManagerUnitDetailsActivity;

/**
 * Tells the screen each time the text of its field has changed.
 */
public class CustomConversionUnitValueTextChangeListener implements TextWatcher {

    /**
     * Screen that receives each new value text; it is set once in the constructor.
     */
    CustomConversionsManagerUnitDetailsActivity activity;

    public CustomConversionUnitValueTextChangeListener(CustomConversionsManagerUnitDetailsActivity activity) {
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
        // Passes the raw text, so text that is not a number, such as "1,5", reaches the screen as
        // it is.
        activity.unitValueChanged(s.toString());
    }
}
