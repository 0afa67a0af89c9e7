/*
 * Cooking detail screen that converts between the units of the selected ingredient through
 * CookingUtils, passing the sub-category code along with both units. Each direction first checks
 * that the current source and target units are cooking units. A unit that is not is replaced with
 * the sub-category's initial unit, and the call returns an empty string instead of a value. The
 * category code lives in a static field that setCategoryCode writes and getCategoryCode reads.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.cooking.CookingUnitOfMeasure;
import com.ba.universalconverter.converters.cooking.CookingUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

/**
 * Detail screen for cooking conversions; the selected ingredient (sub-category) gives the density
 * between volume and weight units.
 */
public class CookingDetailsFragment extends ConverterDetailsBasicWithSubCategoryFragment {

    /**
     * Static, so every instance of this fragment shares one code, and the last setCategoryCode
     * call sets it for all of them.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String srcValue) throws ApplicationException {

        // The units belong to the sub-category, so a unit of another category resets them from it.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof CookingUnitOfMeasure)) {
            // Returns right after the reset, so when the source had to be replaced the target is
            // not examined until a later call.
            prepareInitialSourceUnit(getSubCategoryInfo());
            return "";
        }

        // Reached only with a cooking source unit; a target unit of another category is reset from
        // the sub-category in the same way, and again no value is produced.
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof CookingUnitOfMeasure)) {
            prepareInitialTargetUnit(getSubCategoryInfo());
            return "";
        }

        // Both checks above have passed, so the casts cannot fail; the sub-category code is what
        // lets the converter move between volume and weight units.
        return CookingUtils.convert(
                context,
                srcValue,
                (CookingUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (CookingUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                getSubCategoryCode()
        );
    }

    /**
     * Same guards and resets as calculate, but it converts in the other direction: the target unit
     * is passed as the unit converted from and the source unit as the unit converted to.
     */
    @Override
    protected String calculateOpposite(Context context, String srcValue)
            throws ApplicationException {

        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof CookingUnitOfMeasure)) {
            prepareInitialSourceUnit(getSubCategoryInfo());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof CookingUnitOfMeasure)) {
            prepareInitialTargetUnit(getSubCategoryInfo());
            return "";
        }

        return CookingUtils.convert(
                context,
                srcValue,
                (CookingUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (CookingUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                getSubCategoryCode()
        );
    }

    @Override
    protected void setCategoryCode(String categoryCode) {
        // Overwrites the shared static code that getCategoryCode returns.
        CODE = categoryCode;
    }

    @Override
    public String getCategoryCode() {
        return CODE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Registers the screen with analytics before the base class builds and returns the view.
        AnalyticsManager.registerScreen(getActivity(), "CookingDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
