/*
 * Converts a value between time units on a converter details screen, forward and backward. Both
 * directions require TimeUnitOfMeasure for the source and target units, then cast them and call
 * TimeUtils.convert, with the units swapped in calculateOpposite. setCategoryCode writes into the
 * static ConverterDetailsFragment.CODE. getCategoryCode is not overridden here, so reads go
 * through the inherited method.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.time.TimeUnitOfMeasure;
import com.ba.universalconverter.converters.time.TimeUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class TimeDetailsFragment extends ConverterDetailsBasicFragment {

    @Override
    protected String calculate(Context context, String sourceValue) throws ApplicationException {
        // When the source unit is not a TimeUnitOfMeasure, prepareInitialSourceUnit runs for the
        // current category and an empty string is returned. The target unit is checked only on a
        // later call.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof TimeUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof TimeUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The casts are covered by the two instanceof checks above.
        return TimeUtils.convert(context,
                sourceValue,
                (TimeUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (TimeUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof TimeUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof TimeUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The target field's value is converted from the target unit into the source unit, the
        // opposite of calculate.
        return TimeUtils.convert(context,
                targetValue,
                (TimeUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (TimeUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected void setCategoryCode(final String categoryCode) {
        // Writes to a static field of ConverterDetailsFragment, so the value is shared beyond this
        // instance and this class.
        ConverterDetailsFragment.CODE = categoryCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this screen with analytics on every view creation, then returns the view built
        // by the superclass.
        AnalyticsManager.registerScreen(getActivity(), "TimeDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
