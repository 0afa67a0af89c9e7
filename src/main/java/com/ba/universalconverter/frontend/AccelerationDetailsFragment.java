/*
 * Converts a number typed as text between two acceleration units, in either direction, for a
 * converter detail screen built on ConverterDetailsBasicFragment. Before converting, calculate and
 * calculateOpposite both check that the selected source and target units are acceleration units.
 * If either is not, they pass the converter category to the matching prepareInitial method and
 * return an empty string. The category code lives in a static field shared by all instances.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.acceleration.AccelerationUnitOfMeasure;
import com.ba.universalconverter.converters.acceleration.AccelerationUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class AccelerationDetailsFragment extends ConverterDetailsBasicFragment {
	/**
	 * Static, so it stays null until setCategoryCode runs and is then shared by every instance of
	 * this class.
	 */
	private static String CODE;
	
	@Override
	protected String calculate(Context context, String sourceValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof AccelerationUnitOfMeasure)) {
            // The source is checked first, so if both units are wrong only the source is prepared
            // on this call.
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof AccelerationUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		return AccelerationUtils.convert(context, sourceValue, (AccelerationUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure(), (AccelerationUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure());
	}

	@Override
	protected String calculateOpposite(Context context, String targetValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof AccelerationUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }
        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof AccelerationUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

		// The units swap places compared with calculate: with source X and target Y, calculate
		// converts X to Y, and this converts the target-side value from Y back to X.
		return AccelerationUtils.convert(context, targetValue, (AccelerationUnitOfMeasure)getTargetUnitInfo().getUnitOfMeasure(), (AccelerationUnitOfMeasure)getSourceUnitInfo().getUnitOfMeasure());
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
        AnalyticsManager.registerScreen(getActivity(), "AccelerationDetails");

        return super.onCreateView(inflater, container, savedInstanceState);
	}
}
