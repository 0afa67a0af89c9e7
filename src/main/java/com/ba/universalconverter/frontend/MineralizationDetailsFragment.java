/*
 * Converts mineralization values between a source and a target unit, building on the shared
 * details fragment. calculate converts from source to target and calculateOpposite from target to
 * source, each passing the context, the input string and the two units to
 * MineralizationUtils.convert. Both units are type-checked first. A unit that is not a
 * mineralization unit is re-prepared for the current category, and the call returns an empty
 * string rather than converting. The category code is a static field.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.mineralization.MineralizationUnitOfMeasure;
import com.ba.universalconverter.converters.mineralization.MineralizationUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class MineralizationDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Because it is static, every instance of this class sees the same code; it is null before
     * setCategoryCode is called.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String srcValue) throws ApplicationException {

        // A source unit of the wrong type causes the unit to be re-prepared and an empty string to
        // be returned. The target check below runs only when the source is valid.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof MineralizationUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof MineralizationUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        return MineralizationUtils.convert(
                context,
                srcValue,
                (MineralizationUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (MineralizationUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure()
        );
    }

    @Override
    protected String calculateOpposite(Context context, String srcValue)
            throws ApplicationException {

        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof MineralizationUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof MineralizationUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The same conversion as in calculate with the units reversed, so the input is interpreted
        // in the target unit and returned in the source unit.
        return MineralizationUtils.convert(
                context,
                srcValue,
                (MineralizationUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (MineralizationUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure()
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

        // Logs the screen with analytics on every view creation, then lets the base class create
        // the view.
        AnalyticsManager.registerScreen(getActivity(), "MineralizationDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
