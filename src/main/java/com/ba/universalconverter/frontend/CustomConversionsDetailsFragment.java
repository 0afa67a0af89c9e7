/*
 * Detail screen for a category the user defined, converting with CustomConversionUtils between two
 * CustomConversionUnitOfMeasure units. calculate converts from the source unit to the target unit,
 * and calculateOpposite converts from the target unit to the source unit. Both first check that
 * each unit is a custom unit. When one is not, they reset it from the converter category and
 * return an empty string rather than a result.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.custom.CustomConversionUnitOfMeasure;
import com.ba.universalconverter.converters.custom.CustomConversionUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

/**
 * Detail screen of the user's own categories; both units must be CustomConversionUnitOfMeasure
 * before CustomConversionUtils is called.
 */
public class CustomConversionsDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Static, so the category code is shared by every instance of this fragment; it is the code of
     * the custom category shown.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String srcValue) throws ApplicationException {

        // A unit left over from another category fails this check; it is reset from the converter
        // category, not from a sub-category as on the cooking screen, and nothing is converted on
        // this call.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof CustomConversionUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        // Checked only once the source is a custom unit, so two stale units take two calls before
        // any value appears.
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof CustomConversionUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Converts from the source unit to the target unit; the casts rely on the two checks
        // above.
        return CustomConversionUtils.convert(
                context,
                srcValue,
                (CustomConversionUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (CustomConversionUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure()
        );
    }

    /**
     * Mirror of calculate with the same guards; the units are swapped in the convert call, so the
     * value is converted from the target unit back to the source unit.
     */
    @Override
    protected String calculateOpposite(Context context, String srcValue)
            throws ApplicationException {

        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof CustomConversionUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof CustomConversionUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Target unit first, source unit second; this swapped order is what makes it the opposite
        // conversion.
        return CustomConversionUtils.convert(
                context,
                srcValue,
                (CustomConversionUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (CustomConversionUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure()
        );
    }

    @Override
    protected void setCategoryCode(String categoryCode) {
        // Writes the static field, so the change is seen by every instance of this fragment.
        CODE = categoryCode;
    }

    @Override
    public String getCategoryCode() {
        return CODE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Registers the screen with analytics before the base class builds the view.
        AnalyticsManager.registerScreen(getActivity(), "CustomConversionsDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
