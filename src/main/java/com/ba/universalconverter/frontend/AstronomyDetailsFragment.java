/*
 * Converts text values between astronomy units for a converter detail screen, in both directions.
 * Before each conversion the selected source and target units must both be AstronomyUnitOfMeasure.
 * If the source fails, prepareInitialSourceUnit is called with the converter category. If only the
 * target fails, prepareInitialTargetUnit is called instead. Either way the result is an empty
 * string. A static field holds the category code for all instances, and creating the view
 * registers the screen with AnalyticsManager.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.astronomy.AstronomyUnitOfMeasure;
import com.ba.universalconverter.converters.astronomy.AstronomyUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class AstronomyDetailsFragment extends ConverterDetailsBasicFragment {
	/**
	 * Shared by all instances because it is static, and null before setCategoryCode is called.
	 */
	private static String CODE;
	
	@Override
	protected String calculate(Context context, String sourceValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof AstronomyUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof AstronomyUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		// Both casts follow the two instanceof checks above, so they cannot fail here.
		return AstronomyUtils.convert(context, sourceValue, (AstronomyUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure(), (AstronomyUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure());
	}

	@Override
	protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof AstronomyUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof AstronomyUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		// Reverse direction: the target value is converted from the target unit to the source
		// unit, mirroring calculate.
		return AstronomyUtils.convert(context, targetValue, (AstronomyUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure(), (AstronomyUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure());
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
        AnalyticsManager.registerScreen(getActivity(), "AstronomyDetails");

        return super.onCreateView(inflater, container, savedInstanceState);
	}
}
