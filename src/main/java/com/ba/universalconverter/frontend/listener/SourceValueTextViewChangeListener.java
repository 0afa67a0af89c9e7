package com.ba.universalconverter.frontend.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.ba.universalconverter.frontend.ConverterDetailsFragment;

/**
 * Converts the source value each time its text changes and refreshes the page elements that
 * depend on it.
 */
public class SourceValueTextViewChangeListener implements TextWatcher {

    private final ConverterDetailsFragment detailsScreenFragment;

    public SourceValueTextViewChangeListener(ConverterDetailsFragment detailsScreenFragment) {
        this.detailsScreenFragment = detailsScreenFragment;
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
        // Read once, so both calls below see the same text.
        String value = s.toString();
        // The fragment handles the new value first. Only then are the elements that depend on it
        // refreshed.
        detailsScreenFragment.sourceValueChanged(value);
        detailsScreenFragment.updatePageElementsOnSourceValueChange(value);
    }
}
