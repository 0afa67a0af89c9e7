/*
 * Gives the clothing-size category a converter detail screen whose results come from predefined
 * size tables instead of a formula, using the sub-category behaviour of
 * ConverterDetailsPredefWithSubCategoryFragment. getResults chooses one table class by
 * sub-category key and passes it the amount and source name, returning whatever list that class
 * builds. An unknown key yields an empty list. The category code is a static field shared by all
 * instances, and creating the view registers the screen with AnalyticsManager.
 */
package com.ba.universalconverter.frontend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.converters.PredefinedResultInfo;
import com.ba.universalconverter.converters.clothing.ClothingChildrenShoesUOM;
import com.ba.universalconverter.converters.clothing.ClothingGloveUOM;
import com.ba.universalconverter.converters.clothing.ClothingMenHatUOM;
import com.ba.universalconverter.converters.clothing.ClothingMenShirtsUOM;
import com.ba.universalconverter.converters.clothing.ClothingMenShoesUOM;
import com.ba.universalconverter.converters.clothing.ClothingMenSuitsUOM;
import com.ba.universalconverter.converters.clothing.ClothingMenSweatersUOM;
import com.ba.universalconverter.converters.clothing.ClothingMenUnderwearUOM;
import com.ba.universalconverter.converters.clothing.ClothingRingUOM;
import com.ba.universalconverter.converters.clothing.ClothingWomenBlousesUOM;
import com.ba.universalconverter.converters.clothing.ClothingWomenDressUOM;
import com.ba.universalconverter.converters.clothing.ClothingWomenShoesUOM;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

public class ClothingDetailsFragment extends ConverterDetailsPredefWithSubCategoryFragment {
	/**
	 * Static, so it is null until setCategoryCode runs, and all instances then share it.
	 */
	private static String CODE;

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
        AnalyticsManager.registerScreen(getActivity(), "ClothingDetails");

        return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected List<PredefinedResultInfo> getResults(String key, String amount, String fromName) {
		// Keys must match exactly and are case-sensitive; for example "menshoe" and "womenshoe"
		// are singular while "mensuits" is plural. A null key makes this String switch throw
		// NullPointerException.
		switch (key) {
		case "childrenshoes":
			return ClothingChildrenShoesUOM.getResults(amount, fromName);
		case "glove":
			return ClothingGloveUOM.getResults(amount, fromName);
		case "menhat":
			return ClothingMenHatUOM.getResults(amount, fromName);
		case "menshirts":
			return ClothingMenShirtsUOM.getResults(amount, fromName);
		case "menshoe":
			return ClothingMenShoesUOM.getResults(amount, fromName);
		case "mensuits":
			return ClothingMenSuitsUOM.getResults(amount, fromName);
		case "mensweaters":
			return ClothingMenSweatersUOM.getResults(amount, fromName);
		case "menunderwear":
			return ClothingMenUnderwearUOM.getResults(amount, fromName);
		case "ringsize":
			return ClothingRingUOM.getResults(amount, fromName);
		case "womenblouses":
			return ClothingWomenBlousesUOM.getResults(amount, fromName);
		case "womendress":
			return ClothingWomenDressUOM.getResults(amount, fromName);
		case "womenshoe":
			return ClothingWomenShoesUOM.getResults(amount, fromName);
		}

		// Any key not listed above ends up here, and a new empty list is returned rather than
		// null, so callers can iterate the result without a null check.
		return new ArrayList<PredefinedResultInfo>();
	}
}
