/*
 * Converts a value between torque units on a converter details screen, in both directions. Each
 * method first ensures both selected units are TorqueUnitOfMeasure, then casts them and calls
 * TorqueUtils.convert. calculateOpposite passes the units in reverse order. The category code is
 * held in an instance field, so each fragment instance keeps its own value.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.torque.TorqueUnitOfMeasure;
import com.ba.universalconverter.converters.torque.TorqueUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class TorqueDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * An instance field, so the code is per fragment object. It stays null until setCategoryCode
     * is called on this instance.
     */
    private String categoryCode = null;

    @Override
    protected String calculate(Context context, String sourceValue) throws ApplicationException {
        // A source unit of the wrong type makes the method call prepareInitialSourceUnit for the
        // category and return an empty string. The target unit is then not checked until the next
        // call.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof TorqueUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof TorqueUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The instanceof guards above make both casts succeed.
        return TorqueUtils.convert(context,
                sourceValue,
                (TorqueUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (TorqueUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof TorqueUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof TorqueUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The unit arguments are reversed relative to calculate, so the target value is expressed
        // in the source unit.
        return TorqueUtils.convert(context,
                targetValue,
                (TorqueUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (TorqueUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected void setCategoryCode(final String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public String getCategoryCode() {
        // Returns only what was set on this same instance; a fresh instance returns null.
        return categoryCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs the screen with AnalyticsManager before the superclass builds the view.
        AnalyticsManager.registerScreen(getActivity(), "TorqueDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
