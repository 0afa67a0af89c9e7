/*
 * Converts a value between radioactivity units on a converter details screen, forward in calculate
 * and backward in calculateOpposite. Each method first checks that both selected units are
 * RadioactivityUnitOfMeasure. It then casts them and passes the value to
 * RadioactivityUtils.convert. The category code is held in a static field shared by all instances,
 * and onCreateView logs the screen with AnalyticsManager before the base class builds the view.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.radioactivity.RadioactivityUnitOfMeasure;
import com.ba.universalconverter.converters.radioactivity.RadioactivityUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class RadioactivityDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Static field, so every instance of this fragment reads whichever code was set last.
     */
    private static String CODE = null;

    @Override
    protected String calculate(Context context, String sourceValue) throws ApplicationException {
        // A mismatched source unit gets priority. prepareInitialSourceUnit is called for the
        // category and an empty string is returned, so the target unit is left unchecked on this
        // pass.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof RadioactivityUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof RadioactivityUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Both instanceof guards above have already passed, so these casts cannot fail here.
        return RadioactivityUtils.convert(context,
                sourceValue,
                (RadioactivityUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (RadioactivityUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof RadioactivityUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof RadioactivityUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The unit arguments are in reverse order: the target unit is the "from" unit and the
        // source unit is the "to" unit.
        return RadioactivityUtils.convert(context,
                targetValue,
                (RadioactivityUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (RadioactivityUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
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
        // Analytics registration happens on every onCreateView call, ahead of view inflation in
        // the superclass.
        AnalyticsManager.registerScreen(getActivity(), "RadioactivityDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
