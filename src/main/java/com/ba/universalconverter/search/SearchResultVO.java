package com.ba.universalconverter.search;

/**
 * Provides the way to set / get unit code and category (if search result is a unit) or only category (if search result is a category).
 */

public class SearchResultVO {
	
	private String name;
	
	private String categoryCode;
	
	private String subCategoryCode;
	
	private String sourceUnitCode;

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getName() {
		return name;
	}
	
	public String getSourceUnitCode() {
		return sourceUnitCode;
	}

	public String getSubCategoryCode() {
		return subCategoryCode;
	}

	/**
	 * A result is a category only when the subcategory and unit codes are both unset.
	 */
	public boolean isTypeCategory(){
		return this.categoryCode != null && this.subCategoryCode == null && this.sourceUnitCode == null;
	}
	
	public boolean isTypeSubCategory(){
		return this.subCategoryCode != null && this.sourceUnitCode == null;
	}
	
	/**
	 * A unit code alone decides the unit type, whatever the category fields hold.
	 */
	public boolean isTypeUnit(){
		return this.sourceUnitCode != null;
	}
	
	public SearchResultVO setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
		return this;
	}

	public SearchResultVO setName(String name) {
		this.name = name;
		return this;
	}

	public SearchResultVO setSourceUnitCode(String sourceUnitCode) {
		this.sourceUnitCode = sourceUnitCode;
		return this;
	}

	public SearchResultVO setSubCategoryCode(String subCategoryCode) {
		this.subCategoryCode = subCategoryCode;
		return this;
	}
	
}
