/*
 * A mutable description of a conversion category: resource ids for its name, hint and icons,
 * default source and target unit codes, bracket style, grouping and ordering data, and two child
 * lists, sub-categories and units. The constructor starts both lists empty so that lookups work
 * before any setter runs; setters may later replace them with other lists or with null, which the
 * lookup and has-methods check for. getUnit searches either a named sub-category's units or this
 * category's own units, matching codes with equals. clone copies both lists deeply, cloning each
 * child through its own clone method.
 */
package com.ba.universalconverter.model;

import com.ba.universalconverter.support.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryVO implements Cloneable {
	private String code;
	private int nameId;
	private int hintId;
	private int defaultIconAttrId;
	private int selectedIconId;
	private String defaultSourceUnitCode;
	private String defaultTargetUnitCode;
	/**
	 * Only this flag decides what the bracket getters return; round brackets are their result
	 * whenever it is false, whatever useRoundUnitBrackets holds.
	 */
	private boolean useSquareUnitBrackets;
	private boolean useRoundUnitBrackets;
	private int position;
	private String fragmentClassName;
	private String title;
    private String group;
    private String groupTitle;
    private int groupId;
    private boolean displayGroupHeader = false;
	private int logicalOrder = 100;
	private int defaultDecimalPrecision = 0;
	private int defaultNonZeroDecimalPrecision = 0;
	private String keypadLayoutName;
	private boolean custom = false;

	// Collections
	private List<CategoryVO> subCategories;
	private List<UnitVO> units;

	public CategoryVO() {
		super();
		units = new ArrayList<UnitVO>();
		subCategories = new ArrayList<CategoryVO>();
	}

	/**
	 * Appends without checking for duplicates and without setting the unit's category; units must
	 * be non-null, so after setUnits(null) this throws NullPointerException.
	 */
	public void addUnit(UnitVO unit) {
		units.add(unit);
	}

	@Override
	public CategoryVO clone() {
		try {
			// super.clone copies every field shallowly, including both list references, which the
			// steps below replace with fresh lists.
			CategoryVO clone = (CategoryVO) super.clone();
			List<CategoryVO> clonedSubCategories = null;
			if (subCategories != null) {
				clonedSubCategories = new ArrayList<CategoryVO>();
				for (CategoryVO subCategory : subCategories) {
					// The call is recursive, so the whole sub-category tree is copied, not just
					// the first level.
					clonedSubCategories.add(subCategory.clone());
				}
			}
			clone.setSubCategories(clonedSubCategories);
			List<UnitVO> clonedUnits = null;
			if (units != null) {
				clonedUnits = new ArrayList<UnitVO>();
				for (UnitVO unit : units) {
					// UnitVO.clone is shallow, so each copied unit still points to the original
					// category, not to this clone, and shares its subUnits list and any cached
					// converter.
					clonedUnits.add(unit.clone());
				}
			}
			clone.setUnits(clonedUnits);
			return clone;
		} catch (CloneNotSupportedException e) {
			// Returns a blank category with empty lists instead of propagating the checked
			// exception.
			return new CategoryVO();
		}
	}

	public String getCode() {
		return code;
	}

	public int getDefaultDecimalPrecision() {
		return defaultDecimalPrecision;
	}

	public int getDefaultIconAttrId() {
		return defaultIconAttrId;
	}

	public int getDefaultNonZeroDecimalPrecision() {
		return defaultNonZeroDecimalPrecision;
	}

	public String getDefaultSourceUnitCode() {
		return defaultSourceUnitCode;
	}

	public String getDefaultTargetUnitCode() {
		return defaultTargetUnitCode;
	}

	public String getFragmentClassName() {
		return fragmentClassName;
	}

	public String getGroup() {
        return group;
    }
	
	public int getGroupId() {
		return groupId;
	}

    public String getGroupTitle() {
        return groupTitle;
    }

    public int getHintId() {
		return hintId;
	}

	public String getKeypadLayoutName() {
		return keypadLayoutName;
	}
	
	/**
	 * Yields "[" when square brackets are enabled and "(" otherwise; getRightBracketForSymbol
	 * mirrors this choice.
	 */
	public String getLeftBracketForSymbol() {
		if (useSquareUnitBrackets) {
			return "[";
		}
		return "(";
	}

	public int getLogicalOrder() {
		return logicalOrder;
	}

	public int getNameId() {
		return nameId;
	}

	public int getPosition() {
		return position;
	}

	public String getRightBracketForSymbol() {
		if (useSquareUnitBrackets) {
			return "]";
		}
		return ")";
	}

	public int getSelectedIconId() {
		return selectedIconId;
	}

	public List<CategoryVO> getSubCategories() {
		return subCategories;
	}

	/**
	 * Linear search where the first match wins; the comparison calls equals on each sub-category's
	 * code, so a sub-category with a null code throws NullPointerException when it is reached.
	 */
	public CategoryVO getSubCategory(final String code) {
		if (subCategories == null || subCategories.isEmpty()) {
			return null;
		}
		for (CategoryVO subCategory : subCategories) {
			if (subCategory.getCode().equals(code)) {
				return subCategory;
			}
		}
		return null;
	}

	public String getTitle() {
		return title;
	}

	public UnitVO getUnit(final String code) {
		return getUnit(code, null);
	}

	/**
	 * With a non-empty subFragmentCode that names an existing sub-category, only that
	 * sub-category's units are searched, with no fallback to this category's own units. If the
	 * code is empty or no sub-category matches, this category's units are searched instead: for
	 * example getUnit("m", "unknown") looks at units, while getUnit("m", "metric") with a "metric"
	 * child that lacks "m" returns null. getSubCategory runs up to three times, each a full scan.
	 */
	public UnitVO getUnit(final String code, String subFragmentCode) {
		if (StringUtils.isNotEmpty(subFragmentCode)
				&& getSubCategory(subFragmentCode) != null) {
			if (getSubCategory(subFragmentCode).getUnits() != null) {
				for (UnitVO unit : getSubCategory(subFragmentCode).getUnits()) {
					if (unit.getCode().equals(code)) {
						return unit;
					}
				}
			}
		} else if (units != null) {
			for (UnitVO unit : units) {
				if (unit.getCode().equals(code)) {
					return unit;
				}
			}
		}
		return null;
	}

	public List<UnitVO> getUnits() {
		return units;
	}

	/**
	 * True only for a non-null, non-empty list; hasUnits applies the same rule to units.
	 */
	public boolean hasSubCategories() {
		return ((subCategories != null) && !subCategories.isEmpty());
	}

	public boolean hasUnits() {
		return ((units != null) && !units.isEmpty());
	}
	
	public boolean isCustom() {
		return custom;
	}

	public boolean isDisplayGroupHeader() {
		return displayGroupHeader;
	}

	public boolean isUseRoundUnitBrackets() {
		return useRoundUnitBrackets;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}
	
	public void setDefaultDecimalPrecision(int defaultDecimalPrecision) {
		this.defaultDecimalPrecision = defaultDecimalPrecision;
	}
	
	public void setDefaultIconAttrId(int defaultIconAttrId) {
		this.defaultIconAttrId = defaultIconAttrId;
	}
	
	public void setDefaultNonZeroDecimalPrecision(
			int defaultNonZeroDecimalPrecision) {
		this.defaultNonZeroDecimalPrecision = defaultNonZeroDecimalPrecision;
	}
	
	public void setDefaultSourceUnitCode(String defaultSourceUnitCode) {
		this.defaultSourceUnitCode = defaultSourceUnitCode;
	}
	
	public void setDefaultTargetUnitCode(String defaultTargetUnitCode) {
		this.defaultTargetUnitCode = defaultTargetUnitCode;
	}

	public void setDisplayGroupHeader(boolean displayGroupHeader) {
		this.displayGroupHeader = displayGroupHeader;
	}

	public void setFragmentClassName(String fragmentClassName) {
		this.fragmentClassName = fragmentClassName;
	}

	public void setGroup(String group) {
		this.group = group;
	}
	
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public void setHintId(final int hintId) {
		this.hintId = hintId;
	}

	public void setKeypadLayoutName(String keypadLayoutName) {
		this.keypadLayoutName = keypadLayoutName;
	}
	
	public void setLogicalOrder(int logicalOrder) {
		this.logicalOrder = logicalOrder;
	}

	public void setNameId(final int nameId) {
		this.nameId = nameId;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setSelectedIconId(int selectedIconId) {
		this.selectedIconId = selectedIconId;
	}

	public void setSubCategories(List<CategoryVO> subCategories) {
		this.subCategories = subCategories;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnits(List<UnitVO> units) {
		this.units = units;
	}

	public void setUseRoundUnitBrackets(boolean useRoundUnitBrackets) {
		this.useRoundUnitBrackets = useRoundUnitBrackets;
	}

	public void setUseSquareUnitBrackets(boolean useSquareUnitBrackets) {
		this.useSquareUnitBrackets = useSquareUnitBrackets;
	}
}
