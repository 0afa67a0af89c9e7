/*
 * Converts numbers between electric charge units for a details screen built on
 * ConverterDetailsBasicFragment, both ways through ElectricChargeUtils.convert. Both calculate and
 * calculateOpposite check that the selected source and target units are
 * ElectricChargeUnitOfMeasure values. If one is not, they ask the base class to prepare an initial
 * unit for the current category and return an empty string rather than a converted value.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.electricity.ElectricChargeUnitOfMeasure;
import com.ba.universalconverter.converters.electricity.ElectricChargeUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class ElectricChargeDetailsFragment extends ConverterDetailsBasicFragment
{
    /**
     * Static, so every instance of this class shares one category code, and the latest
     * setCategoryCode call sets it for all of them.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String numberToConvert) throws ApplicationException
    {
        // Checked before the target, so if neither unit fits, only the source is prepared on this
        // call.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof ElectricChargeUnitOfMeasure))
        {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof ElectricChargeUnitOfMeasure))
        {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // Both casts are valid only because of the two checks above.
        return ElectricChargeUtils.convert(context, numberToConvert, (ElectricChargeUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(), (ElectricChargeUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String numberToConvert) throws ApplicationException
    {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof ElectricChargeUnitOfMeasure))
        {
            // The empty string that follows means no converted value is produced on this call.
            prepareInitialSourceUnit(getConverterCategory());

            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof ElectricChargeUnitOfMeasure))
        {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // Source and target are reversed, converting a number given in the target unit into the
        // source unit.
        return ElectricChargeUtils.convert(context, numberToConvert, (ElectricChargeUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(), (ElectricChargeUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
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
        // The screen is registered on every view creation, then the base class builds the view.
        AnalyticsManager.registerScreen(getActivity(), "ElectricChargeDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
