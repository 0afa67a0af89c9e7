package com.ba.universalconverter.support;

import android.content.Context;

import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;

import java.util.Comparator;

public class SortingUtils
{
    public static CategoryComparator getCategorySortOrder(Context context)
	{
		// "D" selects the logical order; any other value sorts alphabetically.
		String sortingSetting = PreferenceUtils.getDefaultString(context, "pref_categorySorting", "D");
        if ("D".equals(sortingSetting)) {
            return CategoryComparator.LOGICAL_ORDER;
        } else {
            return CategoryComparator.ALPHABETIC_ORDER;
        }
	}    

	public static UnitComparator getUnitComparator(Context context)
	{
		String sortingSetting = PreferenceUtils.getDefaultString(context, "pref_unitSorting", "D");
		if ("D".equals(sortingSetting)) {
			// A new comparator each time, since it holds the context used to resolve names.
			return new UnitComparator(UnitComparator.UnitSortOrder.LOGICAL, context);
		} else {
			return new UnitComparator(UnitComparator.UnitSortOrder.ALPHABETIC, context);
		}
	}    
	
	public static class CategoryComparator implements Comparator<CategoryVO> 
	{
		
		public enum CategorySortOrder 
		{
			LOGICAL, ALPHABETIC
		}
		
		static final CategoryComparator LOGICAL_ORDER = new CategoryComparator(CategorySortOrder.LOGICAL); 
		public static final CategoryComparator ALPHABETIC_ORDER = new CategoryComparator(CategorySortOrder.ALPHABETIC); 
		
		private final CategorySortOrder order;
		
		CategoryComparator(CategorySortOrder order) {
			this.order = order;
		}
		
		@Override 
		public int compare(CategoryVO ctg1, CategoryVO ctg2)
		{
			switch (order) {
				case LOGICAL: 
					// Subtraction is safe only while order values stay well below the int limits.
					return ctg1.getLogicalOrder() - ctg2.getLogicalOrder();
				case ALPHABETIC: 
					if (ctg1.getTitle() == null && ctg2.getTitle() == null) {
						// both titles are not set - consider equal
						return 0; 
					}
					// Untitled categories sort first.
					if (ctg1.getTitle() == null) {
						// ctg1 title is not set - meaning it is less than ctg2
						return -1; 
					}
					if (ctg2.getTitle() == null) {
						// ctg2 title is not set - meaning it is less than ctg1
						return 1; 
					}
					return ctg1.getTitle().compareTo(ctg2.getTitle()); // both titles are set
				default: 
					return 0;
			}
		}
		
		public CategorySortOrder getOrder() {
			return order;
		}
	}

	public static class UnitComparator implements Comparator<UnitVO> 
	{
		private final UnitSortOrder order;
		private final Context context;

		public enum UnitSortOrder 
		{
			LOGICAL, ALPHABETIC
		}
		
		public UnitComparator(UnitSortOrder order, Context context) {
			this.order = order;
			this.context = context;
		}
		
		@Override 
		public int compare(UnitVO unitInfo1, UnitVO unitInfo2)
		{
			switch (order) {
				case LOGICAL: 
					return unitInfo1.getLogicalOrder() - unitInfo2.getLogicalOrder();
				case ALPHABETIC: 
					if (unitInfo1.getName(context) == null && unitInfo2.getName(context) == null) {
						// both names are not set - consider equal
						return 0; 
					}
					if (unitInfo1.getName(context) == null) {
						// unitInfo1 name is not set - meaning it is less than unitInfo2
						return -1; 
					}
					if (unitInfo2.getName(context) == null) {
						// unitInfo2 name is not set - meaning it is less than unitInfo1
						return 1; 
					}
					// Historical units always sort after non-historical ones, and names are
					// compared only within the same group.
					if (!unitInfo1.isHistoricalUnit() && unitInfo2.isHistoricalUnit()) {
						return -1;
					}
					if (unitInfo1.isHistoricalUnit() && !unitInfo2.isHistoricalUnit()) {
						return 1;
					}					
					// Plain compareTo sorts by code point and is case sensitive, not locale-aware.
					return unitInfo1.getName(context).compareTo(unitInfo2.getName(context)); // both names are set
				default: 
					return 0;
			}
		}

	}
}
