/*
 * Sends the unit picked in a spinner to the converter details screen, as the source or target unit
 * according to the UnitType given at construction. An invalid or empty position falls back to the
 * first item.
 */
package com.ba.universalconverter.frontend.listener;

import android.view.View;
import android.widget.AdapterView;

import com.ba.universalconverter.UnitType;
import com.ba.universalconverter.frontend.ConverterDetailsFragment;
import com.ba.universalconverter.model.UnitVO;

public class UnitSpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private final ConverterDetailsFragment detailsScreenFragment;
    /**
     * Only SOURCE is checked; any other value, including null, routes the selection to the target
     * unit.
     */
    private final UnitType unitType;

    public UnitSpinnerOnItemSelectedListener(ConverterDetailsFragment detailsScreenFragment, UnitType unitType) {
        this.detailsScreenFragment = detailsScreenFragment;
        this.unitType = unitType;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Fall back to the first item when the reported position is invalid or has no item
        if (position < 0) {
            position = 0;
        }
        // This runs at most once: after position becomes 0 the condition is false; for example a
        // null item at position 4 falls back to position 0.
        while (parent.getItemAtPosition(position) == null && position > 0) {
            position = 0;
        }

        UnitVO selectedUnit = (UnitVO) parent.getItemAtPosition(position);
        // When even the first item is missing, such as with an empty adapter, neither unit is
        // updated.
        if (selectedUnit == null) {
            return;
        }

        if (UnitType.SOURCE == unitType) {
            detailsScreenFragment.updateSourceUnitInfo(selectedUnit);
        } else {
            detailsScreenFragment.updateTargetUnitInfo(selectedUnit);
        }
    }

    /**
     * With no selection, the fragment keeps the units it already has.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Intentionally omitted
    }
}
