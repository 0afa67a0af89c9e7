/*
 * Converts force values between the two units chosen on the shared basic detail screen, in either
 * direction. calculate and calculateOpposite both check first that each selected unit is a
 * ForceUnitOfMeasure. If a unit is not, they call the matching prepareInitial method with the
 * current category and return an empty string; otherwise ForceUtils.convert computes the result.
 * The category code is kept in a static field, so every instance of this class shares it.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.force.ForceUnitOfMeasure;
import com.ba.universalconverter.converters.force.ForceUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class ForceDetailsFragment extends ConverterDetailsBasicFragment {

    /**
     * Static, so a code written through setCategoryCode on one instance is what getCategoryCode
     * returns on every other instance.
     */
    private static String CODE;

    public ForceDetailsFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    protected String calculate(Context context, String value) throws ApplicationException{
        // Also fails when no unit is set, because instanceof is false for null; only the source
        // side is reset on that call, and the target is checked on a later call.
        if(!(getSourceUnitInfo().getUnitOfMeasure() instanceof ForceUnitOfMeasure)){
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if(!(getTargetUnitInfo().getUnitOfMeasure() instanceof  ForceUnitOfMeasure)){
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // The casts rely on the two checks above.
        return ForceUtils.convert(context, value,
                (ForceUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (ForceUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String value) throws ApplicationException {
        if(!(getSourceUnitInfo().getUnitOfMeasure() instanceof ForceUnitOfMeasure)){
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if(!(getTargetUnitInfo().getUnitOfMeasure() instanceof  ForceUnitOfMeasure)){
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // Source and target are swapped here, so a value typed in the target field is converted
        // back into the source unit.
        return ForceUtils.convert(context, value,
                (ForceUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (ForceUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
    }

    @Override
    public String getCategoryCode(){
        return CODE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsManager.registerScreen(getActivity(), "ForceDetails");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setCategoryCode(String categoryCode){
        CODE = categoryCode;
    }
}
