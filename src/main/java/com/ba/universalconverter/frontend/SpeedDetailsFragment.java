/*
 * Converts a value between speed units on a converter details screen, forward and backward. Each
 * direction first makes sure the source and target units are SpeedUnitOfMeasure. It then casts
 * them and hands the value to SpeedUtils.convert. calculateOpposite uses the same call with the
 * units swapped. The category code sits in a static field, so all instances of this fragment share
 * one value.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.speed.SpeedUnitOfMeasure;
import com.ba.universalconverter.converters.speed.SpeedUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class SpeedDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Static, so one code is shared by every SpeedDetailsFragment; the most recent setCategoryCode
     * call wins.
     */
    private static String CODE = null;

    @Override
    protected String calculate(Context context, String sourceValue) throws ApplicationException {
        // If the source unit is not a speed unit, prepareInitialSourceUnit is called for the
        // current category and an empty string comes back instead of a result. The target unit is
        // not examined in that case.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof SpeedUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof SpeedUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The casts cannot fail here, because both units passed their instanceof checks just
        // above.
        return SpeedUtils.convert(context,
                sourceValue,
                (SpeedUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (SpeedUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof SpeedUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof SpeedUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Reverse direction: the value typed in the target field is converted from the target unit
        // into the source unit.
        return SpeedUtils.convert(context,
                targetValue,
                (SpeedUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (SpeedUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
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
        // Registers the screen with AnalyticsManager on each view creation, then defers to the
        // base implementation.
        AnalyticsManager.registerScreen(getActivity(), "SpeedDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
