/*
 * Handles angle conversion for a converter detail screen, converting a text value from the source
 * unit to the target unit or back. Each direction first checks that both selected units are
 * AngleUnitOfMeasure. A mismatch calls prepareInitialSourceUnit or prepareInitialTargetUnit with
 * the converter category and returns an empty string instead of converting. The screen is reported
 * to AnalyticsManager when it creates its view.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.angle.AngleUnitOfMeasure;
import com.ba.universalconverter.converters.angle.AngleUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class AngleDetailsFragment extends ConverterDetailsBasicFragment {
	/**
	 * One category code for the whole class, null until setCategoryCode is first called.
	 */
	private static String CODE;
	
	@Override
	protected String calculate(Context context, String sourceValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof AngleUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof AngleUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		// Reached only after both instanceof checks pass, so neither cast can throw
		// ClassCastException.
		return AngleUtils.convert(context, sourceValue, (AngleUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure(), (AngleUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure());
	}

	@Override
	protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof AngleUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof AngleUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		// Target and source units trade places here, so the value on the target side is converted
		// back into the source unit.
		return AngleUtils.convert(context, targetValue, (AngleUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure(), (AngleUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure());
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
        AnalyticsManager.registerScreen(getActivity(), "AngleDetails");

        return super.onCreateView(inflater, container, savedInstanceState);
	}
}
