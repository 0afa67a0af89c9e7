/*
 * Describes a sound unit by a single factor relative to a base unit: toBaseUnit multiplies by it,
 * and fromBaseUnit divides by it with half-up rounding to getDecimalPrecision() digits. convert
 * casts the destination to SoundUOM, so any other unit type throws ClassCastException before
 * CommonConverterUtils parses, converts and formats the value.
 */
package com.ba.universalconverter.converters.sound;

import android.content.Context;

import com.ba.universalconverter.converters.CommonConverterUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SoundUOM extends UnitOfMeasure {

  public static BigDecimal getMinimumAllowed() {
    return BigDecimal.ZERO;
  }

  /**
   * Defaults to ONE until setFactor runs; a zero factor makes fromBaseUnit throw
   * ArithmeticException.
   */
  private BigDecimal factor = BigDecimal.ONE;

  @Override
  public String convert(Context ctx, String value, UnitOfMeasure destUom)
      throws ApplicationException {
    return CommonConverterUtils.convert(ctx, value, this, (SoundUOM)destUom);
  }

  @Override
  public BigDecimal fromBaseUnit(BigDecimal value) {
    // Example: with a factor of 4, a base value of 10 becomes 2.5, rounded half-up to the unit's
    // precision.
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
