/*
 * Converts length values between the source and target units of a converter screen, with layout
 * and input handled by the base fragment. calculate runs source to target and calculateOpposite
 * runs target to source, both through LengthUtils.convert. Each first checks that both units are
 * length units. If one is not, that unit is re-prepared for the current category and the result is
 * empty.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.length.LengthUOM;
import com.ba.universalconverter.converters.length.LengthUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class LengthDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Static, so every instance of this class reads the last code set through any of them; it
     * stays null until setCategoryCode runs.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String srcValue) throws ApplicationException {

        // A unit from another category would make the cast below fail, so the source unit is
        // re-prepared and an empty string is returned. The target is checked only once the source
        // passes.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof LengthUOM)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof LengthUOM)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        return LengthUtils.convert(
                context,
                srcValue,
                (LengthUOM) getSourceUnitInfo().getUnitOfMeasure(),
                (LengthUOM) getTargetUnitInfo().getUnitOfMeasure()
        );
    }

    @Override
    protected String calculateOpposite(Context context, String srcValue)
            throws ApplicationException {

        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof LengthUOM)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof LengthUOM)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The units are swapped compared with calculate: with source A and target B, the input is
        // read in B and converted into A.
        return LengthUtils.convert(
                context,
                srcValue,
                (LengthUOM) getTargetUnitInfo().getUnitOfMeasure(),
                (LengthUOM) getSourceUnitInfo().getUnitOfMeasure()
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

        // The screen name is sent to analytics every time the view is created, before the base
        // class builds the view.
        AnalyticsManager.registerScreen(getActivity(), "LengthDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
