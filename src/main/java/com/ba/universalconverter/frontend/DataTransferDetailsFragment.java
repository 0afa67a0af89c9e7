/*
 * Converts numbers between data transfer units for a details screen built on
 * ConverterDetailsBasicFragment, using DataTransferUtils.convert in both directions. Before each
 * conversion it checks that the selected source and target units are both DataTransferUOM values.
 * If either is of another type, it asks the base class to prepare an initial unit for the current
 * category and returns an empty string instead of a result.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.datatransfer.DataTransferUOM;
import com.ba.universalconverter.converters.datatransfer.DataTransferUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class DataTransferDetailsFragment extends ConverterDetailsBasicFragment
{
    /**
     * Static, so a setCategoryCode call on any instance changes what getCategoryCode returns for
     * every instance of this class.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String numberToConvert) throws ApplicationException
    {
        // The source is checked first, so if both units have the wrong type, only the source is
        // prepared on this call.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof DataTransferUOM))
        {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof DataTransferUOM))
        {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // The casts depend on the two checks above; without them a unit of another type would
        // throw ClassCastException here.
        return DataTransferUtils.convert(context, numberToConvert, (DataTransferUOM) getSourceUnitInfo().getUnitOfMeasure(), (DataTransferUOM) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String numberToConvert) throws ApplicationException
    {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof DataTransferUOM))
        {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof DataTransferUOM))
        {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // Source and target are swapped, so the number is read in the target unit and converted
        // into the source unit.
        return DataTransferUtils.convert(context, numberToConvert, (DataTransferUOM) getTargetUnitInfo().getUnitOfMeasure(), (DataTransferUOM) getSourceUnitInfo().getUnitOfMeasure());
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
        // Runs on each view creation, so a recreated view registers the screen again before the
        // base class builds it.
        AnalyticsManager.registerScreen(getActivity(), "DataTransferDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
