/*
 * Converts a text value between area units for a converter detail screen, with the shared screen
 * logic in ConverterDetailsBasicFragment. calculate goes from the source unit to the target unit,
 * and calculateOpposite goes the other way. Both first require that the two selected units are
 * AreaUnitOfMeasure. Otherwise they call the matching prepareInitial method with the converter
 * category and return an empty string. The category code is a static field shared across
 * instances.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.area.AreaUnitOfMeasure;
import com.ba.universalconverter.converters.area.AreaUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class AreaDetailsFragment extends ConverterDetailsBasicFragment {
	/**
	 * Null until setCategoryCode assigns it; being static, a later assignment is seen by every
	 * instance.
	 */
	private static String CODE;
	
	@Override
	protected String calculate(Context context, String sourceValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof AreaUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof AreaUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		return AreaUtils.convert(context, sourceValue, (AreaUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure(), (AreaUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure());
	}

	@Override
	protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof AreaUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof AreaUnitOfMeasure)) {
            // This check runs only once the source unit has passed, so a call fixes at most one
            // side.
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		// Swapped unit order: with source X and target Y, the value entered under Y is converted
		// to X.
		return AreaUtils.convert(context, targetValue, (AreaUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure(), (AreaUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure());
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
        AnalyticsManager.registerScreen(getActivity(), "AreaDetails");

        return super.onCreateView(inflater, container, savedInstanceState);
	}
}
