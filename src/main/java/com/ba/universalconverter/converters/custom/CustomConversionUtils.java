/*
 * Converts a numeric string between two custom units through the base unit: the source multiplies
 * by its factor, the target divides by its own, and ResultFormatter renders the result.
 */
package com.ba.universalconverter.converters.custom;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Utility class, operates on {@link CustomConversionUnitOfMeasure} type
 * 
 */
public class CustomConversionUtils {

  public static String convert(Context cntx, String value, CustomConversionUnitOfMeasure from,
      CustomConversionUnitOfMeasure to) throws ApplicationException {
    if (StringUtils.isBlank(value)) {
      return "";
    }
    if (!ResultFormatter.isNumber(value)) {
      throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
    }
    BigDecimal v = new BigDecimal(value);
    if (from != to) {
      BigDecimal vBase = from.toBase(v);
      v = to.fromBase(vBase);
    }

    // compareTo ignores scale, so a zero such as 0.0000 from the division is replaced by a scale-0
    // zero before formatting.
    if (BigDecimal.ZERO.compareTo(v) == 0) {
      v = BigDecimal.ZERO;
    }

    return ResultFormatter.getConvertedValueAsString(cntx, v);
  }
}
