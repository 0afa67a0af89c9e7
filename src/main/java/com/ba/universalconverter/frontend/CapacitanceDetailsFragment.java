/*
 * Converts text values between capacitance units for a converter detail screen, from source to
 * target in calculate and from target to source in calculateOpposite. Each call first verifies
 * that both selected units are CapacitanceUnitOfMeasure, checking the source before the target.
 * The first failing side gets its prepareInitial method called with the converter category, and
 * the method returns an empty string without converting. The category code is stored statically,
 * so one value serves all instances.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.electricity.CapacitanceUnitOfMeasure;
import com.ba.universalconverter.converters.electricity.CapacitanceUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class CapacitanceDetailsFragment extends ConverterDetailsBasicFragment {
	/**
	 * Static, so the value is null until setCategoryCode runs and then shared by every instance.
	 */
	private static String CODE;
	
	@Override
	protected String calculate(Context context, String sourceValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof CapacitanceUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof CapacitanceUnitOfMeasure)) {
            // Reached only when the source unit is already valid, so a single call prepares at
            // most one side.
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		return CapacitanceUtils.convert(context, sourceValue, (CapacitanceUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure(), (CapacitanceUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure());
	}

	@Override
	protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof CapacitanceUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof CapacitanceUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		// Compared with calculate, the unit arguments are reversed: the target value is turned
		// back into the source unit.
		return CapacitanceUtils.convert(context, targetValue, (CapacitanceUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure(), (CapacitanceUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure());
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
        AnalyticsManager.registerScreen(getActivity(), "CapacitanceDetails");

        return super.onCreateView(inflater, container, savedInstanceState);
	}
}
