/*
 * Opens a custom conversion when a list row is tapped: it reads the clicked category from the
 * adapter, logs its name to analytics and asks the main activity to show that category by its
 * code.
 */
package com.ba.universalconverter.frontend.custom;

import android.view.View;
import android.widget.AdapterView;

import com.ba.universalconverter.MainConverterActivity;
import com.ba.universalconverter.customconversion.vo.CustomConversionCategoryVO;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class CustomConversionsOnItemClickListener implements AdapterView.OnItemClickListener {
    MainConverterActivity mainActivity;

    public CustomConversionsOnItemClickListener(MainConverterActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {
        // The adapter's items must be CustomConversionCategoryVO objects, otherwise this cast
        // throws ClassCastException.
        CustomConversionCategoryVO category = (CustomConversionCategoryVO) parent.getItemAtPosition(position);
        AnalyticsManager.registerCustomConversion(category.getName());
        mainActivity.selectConversionCategoryFragment(
                category.getCode(),
                null,
                0,
                null,
                null,
                MainConverterActivity.getInitialValue(),
                false
        );
    }
}
