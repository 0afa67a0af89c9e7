/*
 * Converts pressure values between two selected units, reusing the base details fragment for the
 * screen and input handling. calculate converts from the source unit to the target unit, and
 * calculateOpposite converts the reverse way; both delegate to PressureUtils.convert. Both units
 * must be pressure units. If one is not, that unit is re-prepared for the current category and the
 * call yields an empty string. The category code is held in a static field.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.pressure.PressureUnitOfMeasure;
import com.ba.universalconverter.converters.pressure.PressureUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class PressureDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Shared by all instances because it is static; it reads null until setCategoryCode assigns
     * it.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String srcValue) throws ApplicationException {

        // A source unit from another category would fail the cast, so it is re-prepared and an
        // empty string is returned. The target is checked only once the source passes.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof PressureUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof PressureUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        return PressureUtils.convert(
                context,
                srcValue,
                (PressureUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (PressureUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure()
        );
    }

    @Override
    protected String calculateOpposite(Context context, String srcValue)
            throws ApplicationException {

        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof PressureUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof PressureUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The target unit is the "from" unit here and the source unit the "to" unit, so with
        // source A and target B the input is converted from B into A.
        return PressureUtils.convert(
                context,
                srcValue,
                (PressureUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (PressureUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure()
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

        // The screen name goes to analytics every time the view is created, and then the base
        // class builds the view.
        AnalyticsManager.registerScreen(getActivity(), "PressureDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
