/*
 * Describes a radiation unit by a single factor relative to a base unit. toBaseUnit multiplies by
 * the factor, and fromBaseUnit divides by it, rounding half-up to getDecimalPrecision() digits.
 * convert hands parsing and formatting to CommonConverterUtils, passing this unit as the source
 * and destUom as the target.
 */
package com.ba.universalconverter.converters.radiation;

import android.content.Context;

import com.ba.universalconverter.converters.CommonConverterUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RadiationUOM extends UnitOfMeasure {

  /**
   * Stays ONE until setFactor is called, so such a unit behaves as the base unit; a zero factor
   * makes fromBaseUnit throw ArithmeticException.
   */
  private BigDecimal factor = BigDecimal.ONE;

  @Override
  public String convert(Context ctx, String value, UnitOfMeasure destUom)
      throws ApplicationException {
    return CommonConverterUtils.convert(ctx, value, this, destUom);
  }

  @Override
  public BigDecimal fromBaseUnit(BigDecimal value) {
    return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
  }

  @Override
  public boolean isValueValid(String str) {
    return ResultFormatter.isNumber(str);
  }

  @Override
  public void setFactor(BigDecimal value) {
    factor = value;
  }

  @Override
  public BigDecimal toBaseUnit(BigDecimal value) {
    return value.multiply(factor);
  }
}
