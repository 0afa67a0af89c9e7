/*
 * Converts text values between angular speed units for a converter detail screen, forward from
 * source to target in calculate and backward in calculateOpposite. Both directions check the
 * source unit, then the target unit, against AngularSpeedUnitOfMeasure. The first one that fails
 * is handed to its prepareInitial method with the converter category, and the call returns an
 * empty string. The category code is kept in a static field, so every instance reads the same
 * value.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.angularspeed.AngularSpeedUnitOfMeasure;
import com.ba.universalconverter.converters.angularspeed.AngularSpeedUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class AngularSpeedDetailsFragment extends ConverterDetailsBasicFragment {
	/**
	 * Static and unset by default, so getCategoryCode returns null until setCategoryCode has run.
	 */
	private static String CODE;
	
	@Override
	protected String calculate(Context context, String sourceValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof AngularSpeedUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            // Returns before converting, so the caller gets an empty string rather than a cast
            // failure while the units are not angular speed units.
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof AngularSpeedUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		return AngularSpeedUtils.convert(context, sourceValue, (AngularSpeedUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure(), (AngularSpeedUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure());
	}

	@Override
	protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof AngularSpeedUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof AngularSpeedUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		// Arguments are mirrored from calculate: the target value is converted from the target
		// unit into the source unit.
		return AngularSpeedUtils.convert(context, targetValue, (AngularSpeedUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure(), (AngularSpeedUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure());
	}

	@Override
	public String getCategoryCode() {
		return CODE;
	}

	@Override
	protected void setCategoryCode(String code) {
		CODE = code;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen label is registered first, then the base class builds and returns the view.
        AnalyticsManager.registerScreen(getActivity(), "AngularSpeedDetails");

        return super.onCreateView(inflater, container, savedInstanceState);
	}
}
