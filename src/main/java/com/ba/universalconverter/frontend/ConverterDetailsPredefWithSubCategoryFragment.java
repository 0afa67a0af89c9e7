package com.ba.universalconverter.frontend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.ba.universalconverter.R;
import com.ba.universalconverter.UnitType;
import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.converters.PredefinedResultInfo;
import com.ba.universalconverter.frontend.adapter.PredefResultsListAdapter;
import com.ba.universalconverter.frontend.adapter.SpinnerSubCategoryAdapter;
import com.ba.universalconverter.frontend.adapter.SpinnerUnitAdapter;
import com.ba.universalconverter.frontend.listener.SubCategorySpinnerOnItemSelectedListener;
import com.ba.universalconverter.frontend.listener.UnitSpinnerOnItemSelectedListener;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.support.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for converters without a keypad: a sub-category and two units select a predefined
 * table, whose rows are shown as source and target values.
 */
public abstract class ConverterDetailsPredefWithSubCategoryFragment extends ConverterDetailsFragment {

	private CategoryVO subCategoryInfo;
	private UnitVO sourceUnitInfo;
	private UnitVO targetUnitInfo;

	/** The adapter keeps this list, so it is refilled in place. */
	private final List<PredefinedResultInfo> results = new ArrayList<PredefinedResultInfo>();
	private PredefResultsListAdapter resultsListAdapter;

	/**
	 * Returns the rows of the table of the sub-category, as values of the source and target units.
	 */
	protected abstract List<PredefinedResultInfo> getResults(String key, String amount, String fromName);

	private String getSubCategoryKeyForPref() {
		return "uc.subCategory." + category.getCode();
	}

	private String getSourceUnitKeyForPref() {
		return "uc.sourceUnit." + category.getCode();
	}

	private String getTargetUnitKeyForPref() {
		return "uc.targetUnit." + category.getCode();
	}

	private void setUnitsInSpinner(View rootView, int spinnerResId, UnitType unitType) {
		Spinner spinner = (Spinner) rootView.findViewById(spinnerResId);
		spinner.setOnItemSelectedListener(new UnitSpinnerOnItemSelectedListener(this, unitType));
		spinner.setAdapter(new SpinnerUnitAdapter(getActivity(), android.R.layout.simple_spinner_item, subCategoryInfo, this, unitType));
	}

	/**
	 * Keeps the unit with the given code if the sub-category has it, else takes the unit at the
	 * fallback index (or the first one).
	 */
	private UnitVO findUnit(String code, int fallbackIndex) {
		UnitVO unit = code != null ? subCategoryInfo.getUnit(code) : null;
		if (unit == null) {
			List<UnitVO> units = subCategoryInfo.getUnits();
			unit = units.get(units.size() > fallbackIndex ? fallbackIndex : 0);
		}
		return unit;
	}

	private void refreshResults() {
		results.clear();
		results.addAll(getResults(subCategoryInfo.getCode(), sourceUnitInfo.getCode(), targetUnitInfo.getCode()));
		resultsListAdapter.notifyDataSetChanged();
	}

	private void selectInSpinner(int spinnerResId, int position) {
		((Spinner) getView().findViewById(spinnerResId)).setSelection(position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.converter_details_predef_with_sub_categ, container, false);
		if (category == null) {
			category = ConversionConfig.getInstance(getActivity()).getCategory(getCategoryCode());
		}
		Spinner subCategorySpinner = (Spinner) rootView.findViewById(R.id.sub_category_spinner);
		subCategorySpinner.setOnItemSelectedListener(new SubCategorySpinnerOnItemSelectedListener(this));
		subCategorySpinner.setAdapter(new SpinnerSubCategoryAdapter(getActivity(), android.R.layout.simple_spinner_item, category));

		String subCategoryCode = PreferenceUtils.getString(getActivity(), getSubCategoryKeyForPref());
		subCategoryInfo = subCategoryCode != null ? category.getSubCategory(subCategoryCode) : null;
		if (subCategoryInfo == null) {
			subCategoryInfo = category.getSubCategories().get(0);
		}
		sourceUnitInfo = findUnit(PreferenceUtils.getString(getActivity(), getSourceUnitKeyForPref()), 0);
		targetUnitInfo = findUnit(PreferenceUtils.getString(getActivity(), getTargetUnitKeyForPref()), 1);
		setUnitsInSpinner(rootView, R.id.from_units_spinner, UnitType.SOURCE);
		setUnitsInSpinner(rootView, R.id.to_units_spinner, UnitType.TARGET);

		resultsListAdapter = new PredefResultsListAdapter(getActivity(), android.R.layout.simple_list_item_1, results);
		((ListView) rootView.findViewById(R.id.all_results_conversion_main_list)).setAdapter(resultsListAdapter);
		loadAds(getActivity(), rootView);
		refreshResults();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The restored selection is set before the first layout, so the spinners report it
		// instead of their first items.
		selectInSpinner(R.id.sub_category_spinner, subCategoryInfo.getPosition());
		selectInSpinner(R.id.from_units_spinner, sourceUnitInfo.getPosition());
		selectInSpinner(R.id.to_units_spinner, targetUnitInfo.getPosition());
	}

	@Override
	public void onStop() {
		super.onStop();
		PreferenceUtils.putString(getActivity(), getSubCategoryKeyForPref(), subCategoryInfo.getCode());
		PreferenceUtils.putString(getActivity(), getSourceUnitKeyForPref(), sourceUnitInfo.getCode());
		PreferenceUtils.putString(getActivity(), getTargetUnitKeyForPref(), targetUnitInfo.getCode());
	}

	@Override
	public void updateSubCategoryInfo(CategoryVO subCategoryInfo) {
		if (subCategoryInfo == null || subCategoryInfo.getCode().equals(this.subCategoryInfo.getCode())) {
			return;
		}
		this.subCategoryInfo = subCategoryInfo;
		sourceUnitInfo = findUnit(sourceUnitInfo.getCode(), 0);
		targetUnitInfo = findUnit(targetUnitInfo.getCode(), 1);
		setUnitsInSpinner(getView(), R.id.from_units_spinner, UnitType.SOURCE);
		setUnitsInSpinner(getView(), R.id.to_units_spinner, UnitType.TARGET);
		selectInSpinner(R.id.from_units_spinner, sourceUnitInfo.getPosition());
		selectInSpinner(R.id.to_units_spinner, targetUnitInfo.getPosition());
		refreshResults();
	}

	@Override
	public void updateSourceUnitInfo(UnitVO unitInfo) {
		sourceUnitInfo = unitInfo;
		refreshResults();
	}

	@Override
	public void updateTargetUnitInfo(UnitVO unitInfo) {
		targetUnitInfo = unitInfo;
		refreshResults();
	}

	@Override
	public UnitVO getSourceUnitInfo() {
		return sourceUnitInfo;
	}

	@Override
	public UnitVO getTargetUnitInfo() {
		return targetUnitInfo;
	}

	@Override
	public String getSubCategoryCode() {
		return subCategoryInfo != null ? subCategoryInfo.getCode() : null;
	}

	// No keypad and no typed value on a predefined table.

	@Override
	public void deleteLastCharacter() {
	}

	@Override
	public void lazyUpdateTargetValue(String sourceValue) {
	}

	@Override
	public void updatePageElementsOnSourceValueChange(String value) {
	}

	@Override
	public String getSourceValue() {
		return "";
	}

	@Override
	public String getSourceValueFormatted() {
		return "";
	}

	@Override
	public String getTargetValueAsPlainText() {
		return "";
	}

	@Override
	public String getTargetValueFormatted() {
		return "";
	}
}
