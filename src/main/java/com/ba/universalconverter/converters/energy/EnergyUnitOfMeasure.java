/*
 * Implements a generic energy unit whose only state is a factor to a base unit. toBaseUnit
 * multiplies by that factor exactly, and fromBaseUnit divides by it at getDecimalPrecision()
 * places with half-up rounding. convert hands this unit and the uncast destination to
 * CommonConverterUtils.
 */
package com.ba.universalconverter.converters.energy;

import android.content.Context;

import com.ba.universalconverter.converters.CommonConverterUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class EnergyUnitOfMeasure extends UnitOfMeasure {

    /**
     * Defaults to 1, so an instance that is never given a factor leaves values unchanged in both
     * directions.
     */
    private BigDecimal factor = BigDecimal.ONE;

    @Override
    public String convert(Context ctx, String sourceValue, UnitOfMeasure destinationUOM) throws ApplicationException {
        return CommonConverterUtils.convert(ctx, sourceValue, this, destinationUOM);
    }

    @Override
    public boolean isValueValid(String sourceValue) {
        return ResultFormatter.isNumber(sourceValue);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public BigDecimal toBaseUnit(BigDecimal value) {
        return value.multiply(factor);
    }

    @Override
    public BigDecimal fromBaseUnit(BigDecimal value) {
        return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

}
