/*
 * Extends the unit contract with a convert overload that also receives a category suffix string.
 */
package com.ba.universalconverter.converters;

import android.content.Context;

import com.ba.universalconverter.exception.ApplicationException;

public abstract class UnitOfMeasureWithSubCategory extends UnitOfMeasure {

    public abstract String convert(Context context, String value, UnitOfMeasure destUOM, String categorySuffix) throws ApplicationException;
}
