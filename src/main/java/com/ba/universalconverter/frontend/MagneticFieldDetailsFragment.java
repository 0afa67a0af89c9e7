/*
 * Converts magnetic field values between two selected units, leaving layout and input handling to
 * the base details fragment. calculate converts source to target and calculateOpposite converts
 * target to source; both hand the raw input string and both unit objects to
 * MagneticFieldUtils.convert. A unit that is not a magnetic field unit is re-prepared for the
 * current category and gives an empty result instead of a cast failure. The category code sits in
 * one static field.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.magnetism.MagneticFieldUnitOfMeasure;
import com.ba.universalconverter.converters.magnetism.MagneticFieldUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class MagneticFieldDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * A static field, so setting the code through one instance changes what getCategoryCode
     * returns for every instance.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String srcValue) throws ApplicationException {

        // If the source unit belongs to another category, the cast below would throw. The unit is
        // re-prepared instead and an empty string is returned, without the target being checked.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof MagneticFieldUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof MagneticFieldUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        return MagneticFieldUtils.convert(
                context,
                srcValue,
                (MagneticFieldUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (MagneticFieldUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure()
        );
    }

    @Override
    protected String calculateOpposite(Context context, String srcValue)
            throws ApplicationException {

        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof MagneticFieldUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof MagneticFieldUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The argument order is reversed from calculate, so a value typed against the target unit
        // comes back in the source unit.
        return MagneticFieldUtils.convert(
                context,
                srcValue,
                (MagneticFieldUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (MagneticFieldUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure()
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

        // This call is repeated on every view creation, so recreating the view logs the screen
        // again.
        AnalyticsManager.registerScreen(getActivity(), "MagneticFieldDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
