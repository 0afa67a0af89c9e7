/*
 * Converts luminance values between the selected source and target units on top of the shared
 * details fragment. calculate goes from source to target and calculateOpposite from target back to
 * source, both through LuminanceUtils.convert. Before either conversion, both units must be
 * luminance units. If one is not, that unit is re-prepared for the current category and the call
 * returns an empty string instead of a value.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.luminance.LuminanceUnitOfMeasure;
import com.ba.universalconverter.converters.luminance.LuminanceUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class LuminanceDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Holds the category code for all instances at once, since it is static; it is null until
     * setCategoryCode stores a value.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String srcValue) throws ApplicationException {

        // The source is checked before the target, so at most one unit is re-prepared per call;
        // the next call then checks the other unit.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof LuminanceUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof LuminanceUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        return LuminanceUtils.convert(
                context,
                srcValue,
                (LuminanceUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (LuminanceUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure()
        );
    }

    @Override
    protected String calculateOpposite(Context context, String srcValue)
            throws ApplicationException {

        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof LuminanceUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof LuminanceUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Passes the target unit as the "from" unit and the source unit as the "to" unit, so the
        // input is taken to be in target units.
        return LuminanceUtils.convert(
                context,
                srcValue,
                (LuminanceUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (LuminanceUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure()
        );
    }

    @Override
    protected void setCategoryCode(String categoryCode) {
        CODE = categoryCode;
    }

    @Override
    public String getCategoryCode() {
        return CODE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Analytics records this screen on each view creation, and only after that does the base
        // class inflate the view.
        AnalyticsManager.registerScreen(getActivity(), "LuminanceDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
