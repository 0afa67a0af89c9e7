/*
 * Converts a value between two radiation units on a converter details screen, in both directions.
 * calculate turns the source field's value into the target unit, and calculateOpposite turns the
 * target value back into the source unit. Both first confirm that the two selected units are
 * RadiationUOM and then delegate to CommonConverterUtils.convert. The category code lives in a
 * static field, so every instance of this class shares it.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.CommonConverterUtils;
import com.ba.universalconverter.converters.radiation.RadiationUOM;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class RadiationDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Static, so the value from the most recent setCategoryCode call on any instance is what every
     * instance's getCategoryCode returns.
     */
    private static String CODE = null;

    @Override
    protected String calculate(Context context, String sourceValue) throws ApplicationException {
        // The source is checked before the target. If the source is not a RadiationUOM,
        // prepareInitialSourceUnit runs for the current category and the result is an empty
        // string, not a conversion. The target is not checked until the next call.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof RadiationUOM)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof RadiationUOM)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        return CommonConverterUtils.convert(context,
                sourceValue,
                getSourceUnitInfo().getUnitOfMeasure(),
                getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof RadiationUOM)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof RadiationUOM)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The unit arguments are swapped relative to calculate. The value is read in the target
        // unit and expressed in the source unit.
        return CommonConverterUtils.convert(context,
                targetValue,
                getTargetUnitInfo().getUnitOfMeasure(),
                getSourceUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected void setCategoryCode(final String categoryCode) {
        CODE = categoryCode;
    }

    @Override
    public String getCategoryCode() {
        return CODE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers the screen under a fixed name each time a view is created, before the
        // superclass builds it.
        AnalyticsManager.registerScreen(getActivity(), "RadiationDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
