/*
 * Converts illuminance values between the two selected units of the basic detail screen, forward
 * through calculate and backward through calculateOpposite. Each direction first makes sure both
 * units are IlluminanceUnitOfMeasure. If one is not, it calls the matching prepareInitial method
 * with the current category and returns an empty string instead of a result; otherwise
 * IlluminanceUtils.convert does the conversion. The category code is held in a static field, so
 * all instances of this class read the same value.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.illuminance.IlluminanceUnitOfMeasure;
import com.ba.universalconverter.converters.illuminance.IlluminanceUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class IlluminanceDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Static: a code set via setCategoryCode on any instance replaces it for every instance of
     * this class.
     */
    private static String CODE;

    public IlluminanceDetailsFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    protected String calculate(Context context, String value) throws ApplicationException{
        // Also false when the unit is null. The early return means at most one side is reset per
        // call.
        if(!(getSourceUnitInfo().getUnitOfMeasure() instanceof IlluminanceUnitOfMeasure)){
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if(!(getTargetUnitInfo().getUnitOfMeasure() instanceof  IlluminanceUnitOfMeasure)){
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // These casts are valid only because both checks above passed.
        return IlluminanceUtils.convert(context, value,
                (IlluminanceUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (IlluminanceUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String value) throws ApplicationException {
        if(!(getSourceUnitInfo().getUnitOfMeasure() instanceof IlluminanceUnitOfMeasure)){
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if(!(getTargetUnitInfo().getUnitOfMeasure() instanceof  IlluminanceUnitOfMeasure)){
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // Target and source are reversed, so this converts a value entered in the target field
        // into the source unit.
        return IlluminanceUtils.convert(context, value,
                (IlluminanceUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (IlluminanceUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
    }

    @Override
    public String getCategoryCode(){
        return CODE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsManager.registerScreen(getActivity(), "IlluminanceDetails");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setCategoryCode(String categoryCode){
        CODE = categoryCode;
    }
}
