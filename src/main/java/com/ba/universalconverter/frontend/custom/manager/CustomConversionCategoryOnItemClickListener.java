/*
 * Handles a tap on a list row by reading that row's item from the adapter as a
 * CustomConversionUnitVO and handing it to the details activity's openDetails method; the adapter
 * must hold that type or the cast fails.
 */
package com.ba.universalconverter.frontend.custom.manager;

import android.view.View;
import android.widget.AdapterView;

import com.ba.universalconverter.CustomConversionsManagerDetailsActivity;
import com.ba.universalconverter.customconversion.vo.CustomConversionUnitVO;

public class CustomConversionCategoryOnItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Activity that receives the clicked item, set once in the constructor.
     */
    CustomConversionsManagerDetailsActivity activity;

    public CustomConversionCategoryOnItemClickListener(CustomConversionsManagerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // fetch item from the adapter
        CustomConversionUnitVO item = (CustomConversionUnitVO) parent.getItemAtPosition(position);
        activity.openDetails(item);
    }

}
