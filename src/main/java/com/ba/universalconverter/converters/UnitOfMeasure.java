/*
 * Base type for a unit. Subclasses supply convert and may override the default hooks toBaseUnit,
 * fromBaseUnit, setFactor and isValueValid. It also stores a per-unit decimal precision and a
 * grouping flag that ResultFormatter.groupDigits reads.
 */
package com.ba.universalconverter.converters;

import android.content.Context;

import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;

public abstract class UnitOfMeasure {
    /**
     * Starts at 0. AstronomyUnitOfMeasure uses it as the division scale in fromKilometer.
     */
    private int decimalPrecision = 0;
    private boolean allowGrouping = true;

    public abstract String convert(Context context, String value, UnitOfMeasure destUOM) throws ApplicationException;

    public boolean isValueValid(String value) {
        return true;
    }

    /**
     * Both defaults return ONE whatever the input, so a unit passed to
     * CommonConverterUtils.convert yields 1 unless it overrides them.
     */
    public BigDecimal toBaseUnit(BigDecimal initialValue) {
        return BigDecimal.ONE;
    }

    public BigDecimal fromBaseUnit(BigDecimal initialValue) {
        return BigDecimal.ONE;
    }

    public void setFactor(BigDecimal factor) {
    }

    public int getDecimalPrecision() {
        return decimalPrecision;
    }

    public void setDecimalPrecision(int decimalPrecision) {
        this.decimalPrecision = decimalPrecision;
    }

    public boolean isAllowGrouping() {
        return allowGrouping;
    }

}
