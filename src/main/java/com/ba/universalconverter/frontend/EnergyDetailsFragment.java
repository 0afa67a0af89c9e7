/*
 * Converts numbers between energy units for a details screen built on
 * ConverterDetailsBasicFragment, both ways through CommonConverterUtils.convert. Unlike a
 * per-category converter, it passes the units without casting. The instanceof checks on
 * EnergyUnitOfMeasure still gate each conversion: on a mismatch the base class is asked to prepare
 * an initial unit and the method returns an empty string.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.CommonConverterUtils;
import com.ba.universalconverter.converters.energy.EnergyUnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class EnergyDetailsFragment extends ConverterDetailsBasicFragment
{
    /**
     * Static, so a setCategoryCode call on any instance changes what all instances return from
     * getCategoryCode.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String numberToConvert) throws ApplicationException
    {
        // The source is checked first, so if both units have the wrong type, only the source is
        // prepared on this call.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof EnergyUnitOfMeasure))
        {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof EnergyUnitOfMeasure))
        {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // No casts are needed here, but the checks above keep units of other types from reaching
        // the converter.
        return CommonConverterUtils.convert(context, numberToConvert, getSourceUnitInfo().getUnitOfMeasure(), getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String numberToConvert) throws ApplicationException
    {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof EnergyUnitOfMeasure))
        {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof EnergyUnitOfMeasure))
        {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // Source and target are swapped, converting a number in the target unit back into the
        // source unit.
        return CommonConverterUtils.convert(context, numberToConvert, getTargetUnitInfo().getUnitOfMeasure(), getSourceUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected void setCategoryCode(String categoryCode)
    {
        CODE = categoryCode;
    }

    @Override
    public String getCategoryCode()
    {
        return CODE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Runs on each view creation, before the base class builds the view.
        AnalyticsManager.registerScreen(getActivity(), "EnergyDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
