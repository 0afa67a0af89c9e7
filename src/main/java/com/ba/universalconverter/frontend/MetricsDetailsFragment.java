/*
 * Converts values between two units of the metrics category, with the base details fragment doing
 * the screen work. calculate maps a value from the source unit to the target unit and
 * calculateOpposite maps it back; both go through MetricsUtils.convert with the context and the
 * raw string. Both units must be MetricsUOM instances. Otherwise the mismatched unit is
 * re-prepared for the category and the result is an empty string.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.metrics.MetricsUOM;
import com.ba.universalconverter.converters.metrics.MetricsUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class MetricsDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Static and shared by all instances; it returns null until a code is set.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String srcValue) throws ApplicationException {

        // The cast below needs a MetricsUOM. A source unit of any other type is re-prepared for
        // this category, and the call ends with an empty result.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof MetricsUOM)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof MetricsUOM)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        return MetricsUtils.convert(
                context,
                srcValue,
                (MetricsUOM) getSourceUnitInfo().getUnitOfMeasure(),
                (MetricsUOM) getTargetUnitInfo().getUnitOfMeasure()
        );
    }

    @Override
    protected String calculateOpposite(Context context, String srcValue)
            throws ApplicationException {

        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof MetricsUOM)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof MetricsUOM)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Swapped unit order: with source A and target B, this reads the input as B and converts
        // it into A.
        return MetricsUtils.convert(
                context,
                srcValue,
                (MetricsUOM) getTargetUnitInfo().getUnitOfMeasure(),
                (MetricsUOM) getSourceUnitInfo().getUnitOfMeasure()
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

        // Screen registration happens before the base view is built, and again whenever the view
        // is recreated.
        AnalyticsManager.registerScreen(getActivity(), "MetricsDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
