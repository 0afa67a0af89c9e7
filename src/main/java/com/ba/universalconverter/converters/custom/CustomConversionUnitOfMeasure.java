package com.ba.universalconverter.converters.custom;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Unit of measure with linear conversion to and from the base unit:
 * 
 * <pre>
 * a) UnitToBase: base = value * factor
 * b) BaseToUnit: value = base / factor
 * </pre>
 * 
 */
public class CustomConversionUnitOfMeasure extends UnitOfMeasure {

  /**
   * Defaults to one so an instance never given a factor converts values unchanged instead of
   * dividing by null.
   */
  private BigDecimal factor = BigDecimal.ONE;

  @Override
  public String convert(Context cntx, String value, UnitOfMeasure to) throws ApplicationException {
    // The cast means the target unit must be a CustomConversionUnitOfMeasure too, or this throws
    // ClassCastException.
    return CustomConversionUtils.convert(cntx, value, this,
        (CustomConversionUnitOfMeasure) to);
  }

  public BigDecimal fromBase(BigDecimal v) {
    // The result is rounded half-up to getDecimalPrecision() places, so converting there and back
    // may not return the exact input.
    return v.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
  }

  @Override
  public boolean isValueValid(String value) {
    return ResultFormatter.isNumber(value);
  }

  @Override
  public void setFactor(BigDecimal factor) {
    this.factor = factor;
  }

  public BigDecimal toBase(BigDecimal v) {
    // Multiplication is exact, so no rounding happens on the way to the base unit.
    return v.multiply(factor);
  }

}
