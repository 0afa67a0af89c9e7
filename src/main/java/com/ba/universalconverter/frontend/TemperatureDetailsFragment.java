/*
 * Converts a value between temperature units on a converter details screen, in both directions. It
 * checks that both selected units are TemperatureUnitOfMeasure and then calls
 * TemperatureUtils.convert, swapping the units for calculateOpposite. The category code is written
 * to and read from the static field ConverterDetailsFragment.CODE, a field of another class. After
 * the base class finishes its activity setup, onActivityCreated sets the placeholder value to "0".
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.temperature.TemperatureUnitOfMeasure;
import com.ba.universalconverter.converters.temperature.TemperatureUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class TemperatureDetailsFragment extends ConverterDetailsBasicFragment {

    @Override
    public String calculate(Context context, String sourceValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof TemperatureUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof TemperatureUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Both units were confirmed as TemperatureUnitOfMeasure above, so the casts hold.
        return TemperatureUtils.convert(context,
                sourceValue,
                (TemperatureUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (TemperatureUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    public String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof TemperatureUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof TemperatureUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Swapped unit order: the target value is converted from the target unit into the source
        // unit.
        return TemperatureUtils.convert(context,
                targetValue,
                (TemperatureUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (TemperatureUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected void setCategoryCode(final String categoryCode) {
        // Stores the code in ConverterDetailsFragment's static CODE rather than a field of this
        // class. The last write from any code using that field is what getCategoryCode returns.
        ConverterDetailsFragment.CODE = categoryCode;
    }

    @Override
    public String getCategoryCode() {
        return ConverterDetailsFragment.CODE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The superclass setup runs first, so the placeholder below is applied after it.
        super.onActivityCreated(savedInstanceState);

        setPlaceholderValue("0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs this screen with AnalyticsManager before the superclass inflates the view.
        AnalyticsManager.registerScreen(getActivity(), "TemperatureDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
