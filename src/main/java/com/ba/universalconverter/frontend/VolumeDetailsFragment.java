/*
 * Converts a value between volume units on a converter details screen, forward and backward. Each
 * direction confirms that both selected units are VolumeUnitOfMeasure, then casts them and passes
 * the value to VolumeUtils.convert. calculateOpposite uses the same call with source and target
 * swapped. The category code lives in a static field shared by every instance of this fragment.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.volume.VolumeUnitOfMeasure;
import com.ba.universalconverter.converters.volume.VolumeUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class VolumeDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Static field shared across instances; whichever instance called setCategoryCode last
     * determines what all of them return.
     */
    private static String CODE = null;

    @Override
    protected String calculate(Context context, String sourceValue) throws ApplicationException {
        // A non-volume source unit triggers prepareInitialSourceUnit for the current category and
        // an empty string result. The target check is deferred to the next call.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof VolumeUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof VolumeUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // These casts are guaranteed by the instanceof checks just above.
        return VolumeUtils.convert(context,
                sourceValue,
                (VolumeUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (VolumeUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof VolumeUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof VolumeUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Here the target unit is the "from" unit and the source unit is the "to" unit.
        return VolumeUtils.convert(context,
                targetValue,
                (VolumeUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (VolumeUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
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
        // Registers the screen with AnalyticsManager on each view creation before the base class
        // inflates it.
        AnalyticsManager.registerScreen(getActivity(), "VolumeDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
