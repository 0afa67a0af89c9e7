/*
 * Reopens a conversion picked from the history list, restoring its category, subcategory, units
 * and source value in the main activity. The conversion is opened only when both of its units pass
 * the hidden-unit check.
 */
package com.ba.universalconverter.frontend.listener;

import android.view.View;
import android.widget.AdapterView;

import com.ba.universalconverter.MainConverterActivity;
import com.ba.universalconverter.history.HistoryEntity;
import com.ba.universalconverter.settings.SettingsUtils;

public class HistoryOnItemClickListener implements AdapterView.OnItemClickListener {

    MainConverterActivity mainActivity;

    public HistoryOnItemClickListener(MainConverterActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // The list adapter is expected to hold HistoryEntity items; any other type would make this
        // cast fail.
        HistoryEntity historyItem = (HistoryEntity) parent.getItemAtPosition(position);

        // Check if either of the units is hidden
        if (! SettingsUtils.checkUnitNotHiddenWithMessage(mainActivity, historyItem.getCategoryCode(),
                historyItem.getSourceUnitCode())) {
            return;
        }
        if (! SettingsUtils.checkUnitNotHiddenWithMessage(mainActivity, historyItem.getCategoryCode(),
                historyItem.getTargetUnitCode())) {
            return;
        }

        // The numeric 1 and the final false are passed through unchanged; the source value is
        // restored together with the units.
        mainActivity.selectConversionCategoryFragment(historyItem.getCategoryCode(),
                historyItem.getSubCategoryCode(),
                1,
                historyItem.getSourceUnitCode(),
                historyItem.getTargetUnitCode(),
                historyItem.getSourceValue(),
                false);
    }
}
