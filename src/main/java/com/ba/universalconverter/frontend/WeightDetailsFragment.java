/*
 * Converts weight values in both directions for a converter screen and hands the arithmetic to
 * WeightUtils with the current source and target units. Both calculate methods first check that
 * each selected unit's measure is a WeightUnitOfMeasure. If one is not, they reset that side
 * through the base class's prepareInitial helpers and return an empty string instead of
 * converting. The category code is kept in a static field, so all instances of this fragment share
 * one value.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.weight.WeightUnitOfMeasure;
import com.ba.universalconverter.converters.weight.WeightUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class WeightDetailsFragment extends ConverterDetailsBasicFragment {

    private static String CODE;

    public WeightDetailsFragment(){}

    @Override
    protected String calculate(Context context, String sourceValue)
            throws ApplicationException {

        // The source side is checked first, so when both units are wrong only the source is reset
        // on this call.
        if(!(getSourceUnitInfo().getUnitOfMeasure() instanceof WeightUnitOfMeasure)){
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if(!(getTargetUnitInfo().getUnitOfMeasure() instanceof WeightUnitOfMeasure)){
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // The argument order is value, from-unit, to-unit; both casts hold because the two checks
        // above passed.
        return WeightUtils.convert(context, sourceValue,
                (WeightUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (WeightUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String targetValue)
            throws ApplicationException {

        if(!(getSourceUnitInfo().getUnitOfMeasure() instanceof WeightUnitOfMeasure)){
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if(!(getTargetUnitInfo().getUnitOfMeasure() instanceof WeightUnitOfMeasure)){
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // In the reverse direction the target value is converted from the target unit into the
        // source unit, which swaps the unit order used in calculate.
        return WeightUtils.convert(context, targetValue,
                (WeightUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (WeightUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
    }

    @Override
    public String getCategoryCode() {
        return CODE;
    }

    @Override
    protected void setCategoryCode(String code){
        // This is a static assignment, so setting the code on one instance changes what
        // getCategoryCode returns for every instance.
        CODE = code;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen is registered on each view creation, before the base class builds the view.
        AnalyticsManager.registerScreen(getActivity(), "WeightDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
