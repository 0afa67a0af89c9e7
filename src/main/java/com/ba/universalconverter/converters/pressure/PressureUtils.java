/*
 * Turns a pressure value entered as text into the text for another unit, passing through pascals.
 * Blank input yields an empty string.
 */
package com.ba.universalconverter.converters.pressure;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Utilities for pressure conversion.
 */
public class PressureUtils {

    public static String convert(Context ctx, String value, PressureUnitOfMeasure from, PressureUnitOfMeasure to) throws ApplicationException {
        // Blank text returns an empty string before the number check; non-blank text that is not a
        // number raises ApplicationException with the non-number message key.
        if (StringUtils.isBlank(value)) {
            return "";
        } else if (!ResultFormatter.isNumber(value)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }
        BigDecimal valueToConvert = new BigDecimal(value);
        BigDecimal result = valueToConvert;
        // Reference comparison: only the identical instance skips the round trip and keeps the
        // input unrounded. Equal-factor units still go through toPascal and fromPascal.
        if (from != to) {
            result = to.fromPascal(from.toPascal(valueToConvert));
        }
        // Matches any zero regardless of scale (e.g. 0.00000 after rounding) and swaps in
        // scale-zero ZERO before formatting.
        if (BigDecimal.ZERO.compareTo(result) == 0) {
            result = BigDecimal.ZERO;
        }
        return ResultFormatter.getConvertedValueAsString(ctx, result);
    }
}
