/*
 * Builds the app's in-memory tree of conversion categories and units by parsing a bundled JSON
 * asset, resolving resource ids and titles for each entry, then filtering, sorting and adding
 * user-defined categories. loadConfiguration runs these steps in a fixed order: derived properties
 * and currency ids first, then an alphabetically sorted clone of everything, then removal of
 * hidden and unavailable units, sorting and group headers on the active list, a snapshot of
 * built-in categories, and finally custom categories and unit sorting. The three resulting lists
 * live on a lazily created singleton and are handed out directly, and calling loadConfiguration
 * again replaces all three.
 */
package com.ba.universalconverter.config;

import android.content.Context;

import com.ba.universalconverter.ConversionCategories;
import com.ba.universalconverter.converters.currency.CurrencyService;
import com.ba.universalconverter.converters.currency.CurrencyUnitOfMeasure;
import com.ba.universalconverter.customconversion.CustomConversionService;
import com.ba.universalconverter.customconversion.vo.CustomConversionCategoryVO;
import com.ba.universalconverter.customconversion.vo.CustomConversionUnitVO;
import com.ba.universalconverter.model.Categories;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.model.mapper.CustomCategoryToCategoryVoMapper;
import com.ba.universalconverter.model.mapper.CustomUnitToUnitVoMapper;
import com.ba.universalconverter.settings.SettingsUtils;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.SortingUtils;
import com.ba.universalconverter.support.SortingUtils.CategoryComparator;
import com.ba.universalconverter.support.SortingUtils.CategoryComparator.CategorySortOrder;
import com.ba.universalconverter.support.SortingUtils.UnitComparator;
import com.ba.universalconverter.support.SortingUtils.UnitComparator.UnitSortOrder;
import com.ba.universalconverter.support.ThemeUtils;
import com.ba.universalconverter.support.ThemeUtils.ResourcePrefix;
import com.ba.universalconverter.support.ThemeUtils.ResourceSuffix;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Main configuration entry point for categories and units.
 */
public class ConversionConfig {
	
	/**
	 * Asset name opened through the AssetManager by loadJSONFromAsset.
	 */
	private static final String CONFIG_FILE = "conversion_categories.json";
	
	/**
	 * Created by the first getInstance call; the Context of that first call drives loading and
	 * later calls' contexts are ignored.
	 */
	private static ConversionConfig INSTANCE;
	
	/** Categories in use: loaded from the json file, plus custom categories. */
	private List<CategoryVO> activeCategories;
	
	/** All categories, cloned, plus custom categories. */
	private List<CategoryVO> allCategories;
	
	/** Built-in active categories, before custom categories are added. */
	private List<CategoryVO> builtinActiveCategories;
	
	/**
	 * Private so instances only come from getInstance; the full load runs eagerly here.
	 */
	private ConversionConfig(Context context) {
		loadConfiguration(context);
	}
	
	/**
	 * Each custom category is added as the same object to both activeCategories and allCategories,
	 * after allCategories was sorted alphabetically, so custom entries sit at its end; they are
	 * also absent from builtinActiveCategories because that snapshot is taken first.
	 */
	private void addCustomCategories(Context context) {
		CategoryVO activeCategory;
		UnitVO activeUnit;
		int position;
		for (CustomConversionCategoryVO customConversionCategory : CustomConversionService.getInstance(context).getCustomConversions().getCategories()) {
			// Logical order restarts per category and is 1-based: three custom units get 1, 2 and
			// 3.
			position = 1;
			activeCategory = CustomCategoryToCategoryVoMapper.map(customConversionCategory);
			CustomUnitToUnitVoMapper unitVoMapper = new CustomUnitToUnitVoMapper();
			for (CustomConversionUnitVO customConversionUnit : customConversionCategory.getUnits()) {
				activeUnit = unitVoMapper.map(customConversionUnit, context);
				activeUnit.setLogicalOrder(position);
				activeCategory.addUnit(activeUnit);
				activeUnit.setCategory(activeCategory);
				position++;
			}
			// A custom category whose units list is empty is skipped entirely.
			if (activeCategory.hasUnits()) {
				activeCategories.add(activeCategory);
				allCategories.add(activeCategory);
			}
		}
	}
	
	private void addlSettings() {
		updateCurrencyUnitOfMeasureWithId();
	}
	
	/**
	 * Synchronized so concurrent first calls still construct only one instance.
	 */
	public static synchronized ConversionConfig getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new ConversionConfig(context);
		}
		return INSTANCE;
	}
	
	/**
	 * Any read or parse failure is rethrown as a RuntimeException, so a missing or malformed asset
	 * makes construction fail.
	 */
	private List<CategoryVO> loadConfig(Context context) {
		ObjectMapper mapper = new ObjectMapper();
		Categories categoryVos;
		try {
			categoryVos = mapper.readValue(loadJSONFromAsset(context), Categories.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return categoryVos.getCategories();
	}
	
	/**
	 * Reads the whole asset in one buffer sized by available() and decodes it as UTF-8.
	 */
	private String loadJSONFromAsset(Context context) throws IOException {
	    InputStream is = context.getAssets().open(CONFIG_FILE);
	    int size = is.available();
	    byte[] buffer = new byte[size];
	    is.read(buffer);
	    is.close();
	    return new String(buffer, "UTF-8");
	}
	
	/**
	 * Resource ids are derived from each category's code and group through ThemeUtils
	 * prefix/suffix rules, and titles are resolved immediately into strings.
	 */
	private void populateCategoriesDerivedProperties(Context context) {
		for (CategoryVO categoryVO : activeCategories) {
			categoryVO.setNameId(ThemeUtils.getPrefixedStringId(categoryVO.getCode(), ResourcePrefix.CATEGORY, ResourceSuffix.TITLE));
			categoryVO.setTitle(context.getResources().getString(categoryVO.getNameId()));
			categoryVO.setGroupId(ThemeUtils.getPrefixedStringId(categoryVO.getGroup(), ResourcePrefix.GROUP, ResourceSuffix.TITLE));
			categoryVO.setGroupTitle(context.getResources().getString(categoryVO.getGroupId()));
			categoryVO.setHintId(ThemeUtils.getPrefixedStringId(categoryVO.getCode(), ResourcePrefix.CATEGORY, ResourceSuffix.HINT));
			categoryVO.setDefaultIconAttrId(ThemeUtils.getPrefixedAttrId(categoryVO.getCode(), ResourcePrefix.ICON_ATTR, ResourceSuffix.NONE));
			categoryVO.setSelectedIconId(ThemeUtils.getPrefixedDrawableId(categoryVO.getCode(), ResourcePrefix.ICON, ResourceSuffix.SELECTED));
			if (categoryVO.hasSubCategories()) {
				for (CategoryVO subCategory : categoryVO.getSubCategories()) {
					subCategory.setNameId(ThemeUtils.getPrefixedStringId(subCategory.getCode(), ResourcePrefix.CATEGORY, ResourceSuffix.TITLE));
					subCategory.setTitle(context.getResources().getString(subCategory.getNameId()));
					if (categoryVO.hasUnits()) {
						for (UnitVO unit : categoryVO.getUnits()) {
							// Each subcategory receives its own clone of every parent unit,
							// appended after any units it already had.
							subCategory.getUnits().add(unit.clone());
						}
					}
					if (subCategory.hasUnits()) {
						for (UnitVO subUnit : subCategory.getUnits()) {
							// The parent category is passed, so subcategory units point at the
							// parent and inherit its keypad layout and default precision.
							populateUnit(context, categoryVO, subUnit);
						}
					}
				}
				// clear up any units belonging to parent categories
				// where this category has subcategories
				removeUnitsFromCategory(categoryVO);
			}
			// For a category with subcategories the list was just cleared, so this loop only
			// populates units of plain categories.
			for (UnitVO unit : categoryVO.getUnits()) {
				populateUnit(context, categoryVO, unit);
			}
		}
	}

	/**
	 * A null keypad layout name inherits the category's, and the layout id is resolved only if a
	 * name exists after that; a precision of -1 means use the category default.
	 */
	private void populateUnit(Context context, CategoryVO categoryVO, UnitVO unit) {
		unit.setCategory(categoryVO);
		if (unit.getKeypadLayoutName() == null) {
			unit.setKeypadLayoutName(categoryVO.getKeypadLayoutName());
		}
		if (unit.getKeypadLayoutName() != null) {
			unit.setKeypadLayoutId(ThemeUtils.getLayoutId(unit.getKeypadLayoutName()));
		}
		if (unit.getDecimalPrecision() == -1) {
			unit.setDecimalPrecision(categoryVO.getDefaultDecimalPrecision());
		}
		if (unit.hasSubUnits()) {
			// populate derived for sub-units
			for (UnitVO subUnit : unit.getSubUnits()) {
				// Sub-unit symbol keys join category code and sub-unit code with an underscore,
				// e.g. "length" and "ft" give "length_ft" before prefix and suffix are applied.
				subUnit.setSymbolId(ThemeUtils.getPrefixedStringId(categoryVO.getCode() + "_" + subUnit.getCode(), ResourcePrefix.UNIT, ResourceSuffix.SYMBOL));
				subUnit.setSymbol(context.getResources().getString(subUnit.getSymbolId()));
			}
		}
	}
	
	/**
	 * A unit is removed when its hidden-configuration preference reads false; the default of true
	 * keeps units the user never changed. Only top-level unit lists are examined here, not units
	 * inside subcategories.
	 */
	private void removeHiddenUnits(Context context) {
		Iterator<CategoryVO> iter = activeCategories.iterator();
		CategoryVO categoryVO;
		while (iter.hasNext()) {
			categoryVO = iter.next();
			Iterator<UnitVO> unitIter = categoryVO.getUnits().iterator();
			UnitVO unit;
			while (unitIter.hasNext()) {
				unit = unitIter.next();
				boolean hidden = !PreferenceUtils.getDefaultBoolean(context, 
						SettingsUtils.getUserPreferenceKeyForHiddenConfiguration(unit), true);
				if (hidden) {
					unitIter.remove();
				}
			}
			// A category is dropped only when it has neither subcategories nor remaining units.
			if (!categoryVO.hasSubCategories() && !categoryVO.hasUnits()) {
				iter.remove();
			}
		}
	}
	
	/**
	 * Keep only the currency units whose codes are available.
	 */
	private void removeOtherUnits(Context context) {
		CategoryVO currencyCategory = getCategory(ConversionCategories.CURRENCY_CODE);
		Set<String> availableCurrencies = CurrencyService.getInstance().getCurrencyCodes(context);
		boolean currencyAvailable = !availableCurrencies.isEmpty();
		// This flag is stored before the check, so it is recorded even when there is no currency
		// category.
		PreferenceUtils.putBoolean(context, "uc.currencyAvailable", currencyAvailable);
		// getCategory falls back to the first category when there is no currency category.
		if (!ConversionCategories.CURRENCY_CODE.equals(currencyCategory.getCode()))
			return;
		// Relies on addlSettings having already set each currency id from the unit code, so
		// membership in the available-codes set can be checked.
		Iterator<UnitVO> currencyIter = currencyCategory.getUnits().iterator();
		while (currencyIter.hasNext()) {
			UnitVO unitVO = currencyIter.next();
			boolean removeUnit;
			if (!availableCurrencies.isEmpty()) {
				// Cast requires every unit in the currency category to carry a
				// CurrencyUnitOfMeasure.
				removeUnit = !availableCurrencies.contains(((CurrencyUnitOfMeasure)unitVO.getUnitOfMeasure()).getCurrencyId());
			} else {
				// default to $US
				removeUnit = !unitVO.getCode().equals("usd");
			}
			if (removeUnit) {
				currencyIter.remove();
			}
		}		
	}
	
	private static void removeUnitsFromCategory(CategoryVO categoryVO) {
		if (categoryVO.hasUnits()) {
			categoryVO.getUnits().clear();
		}
	}
	
	/**
	 * A null comparator means the user's chosen unit order.
	 */
	private void sortUnits(Context context, List<CategoryVO> categories, UnitComparator unitComparator) {
		if (unitComparator == null)
			unitComparator = SortingUtils.getUnitComparator(context);
		for (CategoryVO category : categories) {
			if (category.hasSubCategories()) {
				for (CategoryVO subCategory : category.getSubCategories()) {
					if (subCategory.hasUnits()) {
						Collections.sort(subCategory.getUnits(), unitComparator);
						int count = 0;
						for (UnitVO unit : subCategory.getUnits()) {
							// Positions are 0-based and reassigned after each sort, so a unit's
							// position equals its list index: sorted units a, b, c get 0, 1, 2.
							unit.setPosition(count);
							count++;
						}
					}
				}
			}
			// Runs for every category, including those with subcategories, whose top-level unit
			// lists are empty by now.
			Collections.sort(category.getUnits(), unitComparator);
			int count = 0;
			for (UnitVO unit : category.getUnits()) {
				unit.setPosition(count);
				count++;
			}
		}
	}
	
	/**
	 * Taken before hidden and unavailable units are removed, so allCategories keeps every built-in
	 * unit; it is always sorted alphabetically, whatever the user's preference.
	 */
	private void storeAllCategories(Context context) {
		allCategories = new ArrayList<CategoryVO>();
		for (CategoryVO categoryVO : activeCategories) {
			allCategories.add(categoryVO.clone());
		}
		sortCategories(context, allCategories, CategoryComparator.ALPHABETIC_ORDER);
		sortUnits(context, allCategories, new UnitComparator(UnitSortOrder.ALPHABETIC, context));
	}
	
	/**
	 * Copies references, not categories: later changes to a category show in both lists, but
	 * categories added to activeCategories afterwards do not appear here.
	 */
	private void storePredefinedCategories() {
		builtinActiveCategories = new ArrayList<CategoryVO>();
		for (CategoryVO categoryVO : activeCategories) {
			builtinActiveCategories.add(categoryVO);
		}
	}
	
	/**
	 * The currency id is the unit code upper-cased with Locale.US, e.g. "usd" becomes "USD"
	 * regardless of the device locale.
	 */
	private void updateCurrencyUnitOfMeasureWithId() {
		CategoryVO categoryVO = this.getCategory(ConversionCategories.CURRENCY_CODE);
		if (ConversionCategories.CURRENCY_CODE.equals(categoryVO.getCode())) {
			for (UnitVO unitVO : categoryVO.getUnits()) {
				((CurrencyUnitOfMeasure)unitVO.getUnitOfMeasure()).setCurrencyId(unitVO.getCode().toUpperCase(Locale.US));
			}
		}
	}

	/* Getters */
	
	public List<CategoryVO> getActiveCategories() {
		// Getters return the internal lists themselves, so changes made by callers alter this
		// shared state.
		return activeCategories;
	}

	public List<CategoryVO> getAllCategories() {
		return allCategories;
	}
	
	public List<CategoryVO> getBuiltinActiveCategories() {
		return builtinActiveCategories;
	}

	public CategoryVO getCategory(String categoryCode) {
		for (CategoryVO categoryVO : activeCategories) {
			if (categoryVO.getCode().equals(categoryCode))
				return categoryVO;
		}
		// Falls back to the first active category rather than null, so callers looking for one
		// category check the code of the result. An empty list throws IndexOutOfBoundsException.
		return activeCategories.get(0);
	}
	
	/**
	 * Unlike getCategory, returns null when no category matches.
	 */
	public CategoryVO getCategoryFromAllCategories(String categoryCode) {
		for (CategoryVO categoryVO : allCategories) {
			if (categoryVO.getCode().equals(categoryCode))
				return categoryVO;
		}
		return null;
	}
	
	public void loadConfiguration(Context context) {
		activeCategories = loadConfig(context);
		populateCategoriesDerivedProperties(context);
		addlSettings();
		storeAllCategories(context);
		// Must follow storeAllCategories so the alphabetical clone still holds hidden units.
		removeHiddenUnits(context);
		removeOtherUnits(context);
		// Sorting precedes setDisplayGroupingHeader because headers depend on which categories end
		// up adjacent.
		sortCategories(context);
		setDisplayGroupingHeader(context);
		// Snapshot taken before custom categories are added, so it holds only built-in ones.
		storePredefinedCategories();
		// add custom categories
		addCustomCategories(context);
		// Units are sorted last so custom units get positions too.
		sortUnits(context);
	}
	
	/**
	 * Once categories have been sorted, make sure
	 * appropriate grouping headers are displayed where 
	 * necessary.
	 */
	public void setDisplayGroupingHeader(Context context) {
		// Group headers are shown only under logical ordering; any other order clears them all.
		boolean displayHeader = SortingUtils.getCategorySortOrder(context).getOrder() == CategorySortOrder.LOGICAL;
		CategoryVO prevCategory = null;
		if (displayHeader) {
			for (CategoryVO categoryVO : activeCategories) {
				categoryVO.setDisplayGroupHeader(false);
				// A header goes on the first category and wherever the group id differs from the
				// previous one: groups A, A, B give true, false, true.
				if (prevCategory == null || prevCategory.getGroupId() != categoryVO.getGroupId()) {
					categoryVO.setDisplayGroupHeader(true);
				}
				prevCategory = categoryVO;
			}
		} else {
			for (CategoryVO categoryVO : activeCategories) {
				categoryVO.setDisplayGroupHeader(false);
			}
		}
	}

	/** Sort categories according to user preference. */
	public void sortCategories(Context context) {
		sortCategories(context, activeCategories, null);
	}
	
	/** Sort categories and sub-categories with the given comparator, or the user preference if none is given. */
	public void sortCategories(Context context, List<CategoryVO> categories, CategoryComparator comparator) {
		// A null comparator falls back to the user's preferred category order.
		if (comparator == null)
			comparator = SortingUtils.getCategorySortOrder(context);
		Collections.sort(categories, comparator);
		for (CategoryVO categoryVO : categories) {
			if (categoryVO.hasSubCategories()) {
				Collections.sort(categoryVO.getSubCategories(), comparator);
				int count = 0;
				for (CategoryVO subCategory : categoryVO.getSubCategories()) {
					// Only subcategories get positions here, 0-based in sorted order; top-level
					// categories are reordered but not numbered.
					subCategory.setPosition(count);
					count++;
				}
			}
		}
	}
	
	/** Sort units according to user preference. */
	public void sortUnits(Context context) {
		sortUnits(context, activeCategories, null);
	}

}
