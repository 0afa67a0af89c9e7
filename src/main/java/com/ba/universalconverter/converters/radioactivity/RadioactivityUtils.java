/*
 * Converts a typed radioactivity value between two units and returns it formatted by
 * ResultFormatter. A blank input yields an empty string, and a non-numeric one throws
 * ApplicationException.
 */
package com.ba.universalconverter.converters.radioactivity;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

public class RadioactivityUtils {

  public static String convert(Context ctx, String value, RadioactivityUnitOfMeasure srcUom,
      RadioactivityUnitOfMeasure destUom) throws ApplicationException {
    if (StringUtils.isBlank(value)) {
      return "";
    }
    if (!ResultFormatter.isNumber(value)) {
      throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
    }

    BigDecimal srcValue = new BigDecimal(value);

    // Compares references, so picking the same unit instance skips all arithmetic and only formats
    // the parsed value.
    if (srcUom != destUom) {
      // Both curie units go through curies using the curie factors, so that no becquerel factor
      // takes part in the result.
      if (srcUom.isCurieUnit() && destUom.isCurieUnit()) {
        srcValue = srcUom.toCurie(srcValue);
        srcValue = destUom.fromCurie(srcValue);
      } else {
        srcValue = srcUom.toBecquerel(srcValue);
        srcValue = destUom.fromBecquerel(srcValue);
      }
    }

    // compareTo ignores scale, so a result such as 0.0000 is replaced by plain ZERO before
    // formatting.
    if (BigDecimal.ZERO.compareTo(srcValue) == 0) {
      srcValue = BigDecimal.ZERO;
    }

    return ResultFormatter.getConvertedValueAsString(ctx, srcValue);
  }
}
