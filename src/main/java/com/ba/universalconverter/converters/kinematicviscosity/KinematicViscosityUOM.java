/*
 * Scales kinematic viscosity values by one factor relative to a base unit: toBaseUnit multiplies
 * and fromBaseUnit divides. convert passes the string and target to CommonConverterUtils.convert
 * with this object as the source.
 */
package com.ba.universalconverter.converters.kinematicviscosity;

import android.content.Context;

import com.ba.universalconverter.converters.CommonConverterUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Implementation of Kinematic Viscosity UOM.
 *
 */
public class KinematicViscosityUOM extends UnitOfMeasure {

    /**
     * Stays ONE unless setFactor is called, which makes this unit identical to the base unit.
     */
    private BigDecimal factor = BigDecimal.ONE;

    @Override
    public String convert(final Context context, final String value,
                          final UnitOfMeasure targetUom) throws ApplicationException {
        return CommonConverterUtils.convert(context, value, this, targetUom);
    }

    @Override
    public BigDecimal fromBaseUnit(BigDecimal value) {
        // Rounded HALF_UP to getDecimalPrecision() decimal places, while toBaseUnit stays exact.
        return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    @Override
    public boolean isValueValid(final String value) {
        return ResultFormatter.isNumber(value);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public BigDecimal toBaseUnit(BigDecimal value) {
        return value.multiply(factor);
    }
}
