/*
 * Drives a converter screen whose category is split into sub-categories, with one spinner for the
 * sub-category and two for the source and target units. onCreateView loads the category, picks the
 * starting sub-category and builds the unit adapters from it. onActivityCreated then applies the
 * keypad, spinner selections and displayed values, so it relies on subCategoryInfo already being
 * set. Picking another sub-category goes through updateSubCategoryInfo, which rebuilds both unit
 * adapters, keeps the current units where the new sub-category has them, and refreshes the result
 * and the favorites menu item. The chosen sub-category code is saved per category on stop and read
 * back when no explicit code is given.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.ba.universalconverter.MainConverterActivity;
import com.ba.universalconverter.R;
import com.ba.universalconverter.UnitType;
import com.ba.universalconverter.support.DeviceUtils;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.frontend.adapter.SpinnerSubCategoryAdapter;
import com.ba.universalconverter.frontend.adapter.SpinnerUnitAdapter;
import com.ba.universalconverter.frontend.favorites.FavoritesUtils;
import com.ba.universalconverter.frontend.listener.SourceValueTextViewChangeListener;
import com.ba.universalconverter.frontend.listener.SubCategorySpinnerOnItemSelectedListener;
import com.ba.universalconverter.frontend.listener.UnitSpinnerOnItemSelectedListener;
import com.ba.universalconverter.frontend.menu.MainMenuService;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;

/**
 * Fragment for the Converter details screen for a converter which has sub-categories
 */
public abstract class ConverterDetailsBasicWithSubCategoryFragment extends ConverterDetailsBasicFragment {

	/**
	 * Both unit adapters are built from subCategoryInfo by setSpinnerUnitAdapter and are replaced
	 * whenever the sub-category changes.
	 */
	private SpinnerUnitAdapter sourceSpinnerUnitAdapter;
	private SpinnerUnitAdapter targetSpinnerUnitAdapter;

	/**
	 * Set by setInitialSubCategory during onCreateView and by updateSubCategoryInfo; onStop and
	 * selectSubCategoryInSpinner dereference it, so they need it set.
	 */
	private CategoryVO subCategoryInfo;
	/**
	 * Code of the sub-category whose units were last applied by updateSubCategoryInfo; comparing
	 * against it lets a repeated selection of the same sub-category skip the whole refresh.
	 */
	private String currentSubCategoryCode = "";

	/**
	 * When non-null this takes priority over the code stored in preferences.
	 */
	private String initialSubCategoryCode;

	private void addSourceValueListener(View rootView) {
		TextView texViewSourceValue = (TextView) rootView.findViewById(R.id.source_value);
		// Every edit of the source field is passed to SourceValueTextViewChangeListener together
		// with this fragment.
		texViewSourceValue.addTextChangedListener(new SourceValueTextViewChangeListener(this));
	}

	private String getCurrentSourceValue() {
		// Looks the field up through the activity, so this only works while the fragment's view is
		// attached to it.
		TextView texViewSourceValue = (TextView) getActivity().findViewById(R.id.source_value);
		return texViewSourceValue.getText().toString();
	}

	private String getSubCategoryKeyForPref() {
		// One stored key per category, e.g. category code "X" gives "uc.subCategory.X".
		return "uc.subCategory." + category.getCode();
	}

	private boolean isSubCategoryInfoUpdateRequired() {
		// updateSubCategoryInfo assigns the new sub-category before calling this, so the check
		// compares the new code with the last applied one.
		return !currentSubCategoryCode.equals(subCategoryInfo.getCode());
	}

	/**
	 * Populates spinner with the sub-categories
	 */
	private void populateSubCategoriesInSpinner(View rootView, int spinnerResId) {
		Spinner spinner = (Spinner) rootView.findViewById(spinnerResId);
		spinner.setOnItemSelectedListener(new SubCategorySpinnerOnItemSelectedListener(this));

		// The adapter lists the sub-categories of category, so category must already be loaded,
		// which onCreateView does first.
		SpinnerSubCategoryAdapter spinnerSubCategoryAdapter = new SpinnerSubCategoryAdapter(getActivity(),
				android.R.layout.simple_spinner_item, category);
		spinner.setAdapter(spinnerSubCategoryAdapter);
	}

	private void populateSubCategoryUnitsInSpinners(View rootView) {
		// Adapters are created before the spinners below receive them.
		setSpinnerUnitAdapter();

		setSubCategoryUnitsInSpinner(rootView, R.id.from_units_spinner, UnitType.SOURCE);
		setSubCategoryUnitsInSpinner(rootView, R.id.to_units_spinner, UnitType.TARGET);
	}

	private void setInitialSubCategory() {
		// Precedence: explicit code, then the stored preference, then the first sub-category.
		String code = initialSubCategoryCode;
		if (code == null) {
			code = PreferenceUtils.getString(getActivity(), getSubCategoryKeyForPref());
		}

		if (code != null) {
			subCategoryInfo = category.getSubCategory(code);
		}
		// Covers both a missing code and a code the lookup did not resolve; this assumes the
		// category has at least one sub-category.
		if (subCategoryInfo == null)
			subCategoryInfo = category.getSubCategories().get(0);
	}

	/**
	 * Creates SpinnerUnitAdapter based on current UnitList
	 */
	private void setSpinnerUnitAdapter() {
		// Each adapter receives this fragment and its own UnitType.
		sourceSpinnerUnitAdapter = new SpinnerUnitAdapter(getActivity(), android.R.layout.simple_spinner_item,
				subCategoryInfo, this, UnitType.SOURCE);

		targetSpinnerUnitAdapter = new SpinnerUnitAdapter(getActivity(), android.R.layout.simple_spinner_item,
				subCategoryInfo, this, UnitType.TARGET);
	}

	/**
	 * Populate sub-category units in spinner
	 */
	private void setSubCategoryUnitsInSpinner(View rootView, int spinnerResId, UnitType unitTypeSourceOrTarget) {
		Spinner spinner = (Spinner) rootView.findViewById(spinnerResId);

		// on screens narrower than a tablet, reduce the width of the drop-down list
		if (DeviceUtils.getScreenWidthDp(getActivity()) < DeviceUtils.tabletMinWidth) {
			// The drop-down spans the screen width minus 16 pixels, e.g. a 1080 px wide screen
			// gives 1064.
			int width = DeviceUtils.getScreenWidthPx(getActivity()) - 16;
			spinner.setDropDownWidth(width);
		}

		// The listener reports to the fragment which side, source or target, was changed.
		spinner.setOnItemSelectedListener(new UnitSpinnerOnItemSelectedListener(this, unitTypeSourceOrTarget));

		SpinnerUnitAdapter spinnerUnitAdapter = UnitType.SOURCE == unitTypeSourceOrTarget ? sourceSpinnerUnitAdapter
				: targetSpinnerUnitAdapter;
		spinner.setAdapter(spinnerUnitAdapter);
	}

	@Override
	protected abstract String calculate(Context context, String sourceValue) throws ApplicationException;

	@Override
	protected abstract String calculateOpposite(Context context, String targetValue) throws ApplicationException;

	@Override
	public String getSubCategoryCode() {
		return subCategoryInfo != null ? subCategoryInfo.getCode() : null;
	}

	public CategoryVO getSubCategoryInfo() {
		return subCategoryInfo;
	}

	@Override
	public boolean isSupportSubcategories() {
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// subCategoryInfo was set during onCreateView, which runs before this callback.
		setInitialParameters(subCategoryInfo);
		loadKeypad(getSourceUnitInfo());
		// Selections are applied only now, after the adapters attached in onCreateView exist.
		selectSubCategoryInSpinner();
		selectSourceUnitInSpinner();
		selectTargetUnitInSpinner();
		updatePageElementsOnSourceValueChange(getSourceValue());
		registerConextMenu();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.converter_details_with_sub_categ, container, false);

		// if the category is not set yet, load it from the configuration
		if (category == null) {
			// Must happen before the sub-category spinner is filled and the initial sub-category
			// resolved below.
			category = ConversionConfig.getInstance(getActivity()).getCategory(getCategoryCode());
		}

		initComponents(rootView);
		populateSubCategoriesInSpinner(rootView, R.id.sub_category_spinner);
		// Runs after the category is loaded and before the unit adapters are built, since those
		// read subCategoryInfo.
		setInitialSubCategory();
		populateSubCategoryUnitsInSpinners(rootView);
		addSourceValueListener(rootView);
		populateCategoryUnitsInAdditionalListView(rootView);

		ConverterDetailsFragment.loadAds(getActivity(), rootView);
		((MainConverterActivity) getActivity()).setConverterDetailsFragment(this);
		return rootView;
    }

	@Override
	public void onStop() {
		super.onStop();
		// Stored so setInitialSubCategory can restore the same sub-category next time.
		PreferenceUtils.putString(getActivity(), getSubCategoryKeyForPref(), subCategoryInfo.getCode());
	}

	public void selectSubCategoryInSpinner() {
		Spinner subCategorySpinner = (Spinner) getActivity().findViewById(R.id.sub_category_spinner);
		if (subCategorySpinner != null) {
			CategoryVO ci = (CategoryVO) subCategorySpinner.getSelectedItem();
			// Avoids calling setSelection when the spinner already shows this sub-category;
			// otherwise its stored position is selected.
			if (subCategoryInfo.getCode().equals(ci.getCode())) {
				// return, no need to do anything, since it's the same sub-category
				return;
			}
			subCategorySpinner.setSelection(subCategoryInfo.getPosition());
		}
	}

	public void setInitialSubCategoryCode(String code) {
		initialSubCategoryCode = code;
	}

	@Override
	public void updateSubCategoryInfo(CategoryVO subCategoryInfo) {
		// Assigned before the check so the guard compares the new code with
		// currentSubCategoryCode.
		this.subCategoryInfo = subCategoryInfo;

		if (isSubCategoryInfoUpdateRequired()) {

			// when switching sub-categories, attempt to keep
			// the same source and target units if possible
			setSourceUnitInfo(this.subCategoryInfo.getUnit(getSourceUnitInfo().getCode()));
			// If the new sub-category has no unit with the previous source code, the first unit of
			// its list is used instead.
			if (getSourceUnitInfo() == null) {
				setSourceUnitInfo(this.subCategoryInfo.getUnits().get(0));
			}

			setTargetUnitInfo(this.subCategoryInfo.getUnit(getTargetUnitInfo().getCode()));
			// Same fallback for the target unit, so both sides may end up on the first unit.
			if (getTargetUnitInfo() == null) {
				setTargetUnitInfo(this.subCategoryInfo.getUnits().get(0));
			}

			sourceSpinnerUnitAdapter = null; // ensures new adapter is generated
			targetSpinnerUnitAdapter = null; // ensures new adapter is generated
			setSpinnerUnitAdapter();

			// The rebuilt adapters are attached through the activity's views because no root view
			// is kept in this class.
			Spinner spinnerSourceUnit = (Spinner) getActivity().findViewById(R.id.from_units_spinner);
			spinnerSourceUnit.setAdapter(sourceSpinnerUnitAdapter);

			Spinner spinnerTargetUnit = (Spinner) getActivity().findViewById(R.id.to_units_spinner);
			spinnerTargetUnit.setAdapter(targetSpinnerUnitAdapter);

			sourceSpinnerUnitAdapter.notifyDataSetChanged();
			targetSpinnerUnitAdapter.notifyDataSetChanged();

			conversionRequired();

			// Selection happens after the new adapters are attached so positions refer to the new
			// unit list.
			selectSourceUnitInSpinner();
			selectTargetUnitInSpinner();

			// Recomputes the result from the text currently in the source field rather than a
			// cached value.
			lazyUpdateTargetValue(getCurrentSourceValue());
			forceUpdateTargetValuePlaceholder();

			// Recorded only after the refresh, so later calls with the same code skip it.
			currentSubCategoryCode = this.subCategoryInfo.getCode();

			// update the 'Add to favorites' menu item for the new conversion
			boolean isFavorite = FavoritesUtils.isFavoriteConversion(getActivity().getApplicationContext(),
					getCategoryCode(), getSubCategoryCode(), getSourceUnitInfo().getCode(),
					getTargetUnitInfo().getCode());
			// Favorite state depends on category, sub-category and both units, any of which may
			// have just changed.
			MainMenuService.updateAddFavoritesMenuItem(isFavorite, getActivity().getApplicationContext());
		}
	}
}
