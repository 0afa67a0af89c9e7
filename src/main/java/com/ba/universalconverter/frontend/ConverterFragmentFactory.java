package com.ba.universalconverter.frontend;

import android.content.Context;

import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

/**
 * Creates the details fragment named by the category's fragmentClassName.
 */
public class ConverterFragmentFactory {

    /**
     * Returns null when the fragment class cannot be created.
     */
    public static ConverterDetailsFragment getConverterDetailsFragment(Context context, String categoryCode) {
        // An unknown code falls back to the first category, whose code the fragment then gets.
        CategoryVO category = ConversionConfig.getInstance(context).getCategory(categoryCode);
        try {
            // Needs a public no-argument constructor. A missing class, a failing constructor or a
            // class that is no ConverterDetailsFragment all end in the catch below.
            ConverterDetailsFragment fragment = (ConverterDetailsFragment) Class.forName(category.getFragmentClassName()).newInstance();
            fragment.setCategoryCode(category.getCode());
            return fragment;
        } catch (Exception e) {
            AnalyticsManager.registerError(e.getMessage());
            // Callers must handle this null return.
            return null;
        }
    }
}
