/*
 * Represents a typography unit whose size is a factor relative to a base unit. The factor is one
 * by default and is set from outside through setFactor. toBaseUnit multiplies by it exactly and
 * fromBaseUnit divides by it. Conversion is handed to CommonConverterUtils with this unit as the
 * source.
 */
package com.ba.universalconverter.converters.typography;

import android.content.Context;

import com.ba.universalconverter.converters.CommonConverterUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TypographyUOM extends UnitOfMeasure {
	private BigDecimal factor = BigDecimal.ONE;

	@Override
	public String convert(Context context, String srcValueAsString,
			UnitOfMeasure targetUOM) throws ApplicationException {
		return CommonConverterUtils.convert(context, srcValueAsString, this, targetUOM);
	}

	@Override
	public BigDecimal fromBaseUnit(BigDecimal source) {
		// Rounds half-up to getDecimalPrecision's scale; e.g. factor 12 turns 24 base units into
		// 2. A zero factor makes this divide throw ArithmeticException.
		return source.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
	}

	@Override
	public boolean isValueValid(String strValue) {
		return ResultFormatter.isNumber(strValue);
	}

	@Override
	public void setFactor(BigDecimal factor) {
		this.factor = factor;
	}

	@Override
	public BigDecimal toBaseUnit(BigDecimal source) {
		return source.multiply(factor);
	}
}
