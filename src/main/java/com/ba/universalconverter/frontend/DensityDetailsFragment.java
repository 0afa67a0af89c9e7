/*
 * Converts numbers between density units for a details screen built on
 * ConverterDetailsBasicFragment, going source to target in calculate and target to source in
 * calculateOpposite, both through DensityUtils.convert. Each direction first requires both
 * selected units to be DensityUnitOfMeasure values. Otherwise it asks the base class to prepare an
 * initial unit for the category and returns an empty string.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.density.DensityUnitOfMeasure;
import com.ba.universalconverter.converters.density.DensityUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class DensityDetailsFragment extends ConverterDetailsBasicFragment
{
    /**
     * Shared by all instances because it is static; the last setCategoryCode call wins.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String numberToConvert) throws ApplicationException
    {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof DensityUnitOfMeasure))
        {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        // Reached only when the source is already a DensityUnitOfMeasure. If the target then holds
        // another type, the target is prepared and this call returns "" without converting.
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof DensityUnitOfMeasure))
        {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // The casts are valid only because of the two instanceof checks above.
        return DensityUtils.convert(context, numberToConvert, (DensityUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(), (DensityUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String numberToConvert) throws ApplicationException
    {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof DensityUnitOfMeasure))
        {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof DensityUnitOfMeasure))
        {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // Same guards as calculate, but the from and to units are swapped, giving the inverse
        // direction.
        return DensityUtils.convert(context, numberToConvert, (DensityUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(), (DensityUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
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
        // The screen is registered on every view creation, before the base class inflates the
        // view.
        AnalyticsManager.registerScreen(getActivity(), "DensityDetails");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
