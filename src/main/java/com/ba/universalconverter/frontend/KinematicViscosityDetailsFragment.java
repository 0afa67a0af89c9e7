/*
 * Converts kinematic viscosity values between the two selected units of the basic detail screen,
 * in both directions. Both directions check that each unit is a KinematicViscosityUOM, and on the
 * first mismatch they call the matching prepareInitial method for the current category and return
 * an empty string. Unlike the other detail fragments, the conversion goes through the generic
 * CommonConverterUtils.convert with uncast units. The category code is a static field shared by
 * all instances.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.CommonConverterUtils;
import com.ba.universalconverter.converters.kinematicviscosity.KinematicViscosityUOM;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class KinematicViscosityDetailsFragment extends ConverterDetailsBasicFragment{


    /**
     * Static, so a code set through setCategoryCode on one instance applies to every instance of
     * this class.
     */
    private static String CODE;

    public KinematicViscosityDetailsFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    protected String calculate(Context context, String value) throws ApplicationException{
        // No cast follows, but this check still keeps a null unit, or one from another category,
        // away from the generic converter; only one side is reset per call.
        if(!(getSourceUnitInfo().getUnitOfMeasure() instanceof KinematicViscosityUOM)){
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if(!(getTargetUnitInfo().getUnitOfMeasure() instanceof  KinematicViscosityUOM)){
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // The units are passed without casts, because CommonConverterUtils.convert accepts the
        // general unit type.
        return CommonConverterUtils.convert(context, value,
                getSourceUnitInfo().getUnitOfMeasure(),
                getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String value) throws ApplicationException {
        if(!(getSourceUnitInfo().getUnitOfMeasure() instanceof KinematicViscosityUOM)){
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if(!(getTargetUnitInfo().getUnitOfMeasure() instanceof  KinematicViscosityUOM)){
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }
        // Arguments are swapped, converting the target field's value back into the source unit.
        return CommonConverterUtils.convert(context, value,
                getTargetUnitInfo().getUnitOfMeasure(),
                getSourceUnitInfo().getUnitOfMeasure());
    }

    @Override
    public String getCategoryCode(){
        return CODE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsManager.registerScreen(getActivity(), "KinematicViscosityDetails");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setCategoryCode(String categoryCode){
        CODE = categoryCode;
    }
}
