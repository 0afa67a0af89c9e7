/*
 * Handles a tap on a list row by reading that row's item from the adapter as a
 * CustomConversionCategoryVO and handing it to the manager activity's openDetails method; the
 * adapter must hold that type or the cast fails.
 */
package com.ba.universalconverter.frontend.custom.manager;

import android.view.View;
import android.widget.AdapterView;

import com.ba.universalconverter.CustomConversionsManagerActivity;
import com.ba.universalconverter.customconversion.vo.CustomConversionCategoryVO;

public class CustomConversionUnitOnItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Activity that opens the clicked item, set once in the constructor.
     */
    CustomConversionsManagerActivity activity;

    public CustomConversionUnitOnItemClickListener(CustomConversionsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // fetch item from the adapter
        CustomConversionCategoryVO item = (CustomConversionCategoryVO) parent.getItemAtPosition(position);
        activity.openDetails(item);
    }

}
