/*
 * Converts a value between sound units on a converter details screen, in either direction.
 * calculate maps the source value to the target unit, and calculateOpposite maps the target value
 * back to the source unit. Both require the two selected units to be SoundUOM and then call
 * CommonConverterUtils.convert without casting. A static field holds the category code for all
 * instances.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.CommonConverterUtils;
import com.ba.universalconverter.converters.sound.SoundUOM;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class SoundDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Shared by all instances because it is static; each setCategoryCode call overwrites it for
     * every instance.
     */
    private static String CODE = null;

    @Override
    protected String calculate(Context context, String sourceValue) throws ApplicationException {
        // When the source unit is not a SoundUOM, prepareInitialSourceUnit runs for the current
        // category and the method returns an empty string. The target check is skipped until the
        // next call.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof SoundUOM)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof SoundUOM)) {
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
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof SoundUOM)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof SoundUOM)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Same guards as calculate, but the conversion runs from the target unit to the source
        // unit.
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
        // Registers this screen name with AnalyticsManager, then lets the superclass create and
        // return the view.
        AnalyticsManager.registerScreen(getActivity(), "SoundDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
