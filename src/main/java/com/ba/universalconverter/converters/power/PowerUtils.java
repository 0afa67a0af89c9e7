/*
 * Turns a power value entered as text into the text for another unit, passing through watts. Blank
 * input yields an empty string.
 */
package com.ba.universalconverter.converters.power;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Utilities for power conversion.
 */
public class PowerUtils {

    public static String convert(Context ctx, String value, PowerUnitOfMeasure from, PowerUnitOfMeasure to) throws ApplicationException {
        // Blank input is not an error and returns an empty string; non-blank text that is not a
        // number raises ApplicationException with the non-number message key.
        if (StringUtils.isBlank(value)) {
            return "";
        } else if (!ResultFormatter.isNumber(value)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }
        BigDecimal valueToConvert = new BigDecimal(value);
        BigDecimal result = valueToConvert;
        // Identity check: only the very same instance skips conversion and keeps the input
        // unrounded. Two instances of one unit class still go through toWatt and fromWatt.
        if (from != to) {
            result = to.fromWatt(from.toWatt(valueToConvert));
        }
        // compareTo ignores scale, so a zero such as 0.0000 from the rounded divide is replaced by
        // plain ZERO with scale zero before formatting.
        if (BigDecimal.ZERO.compareTo(result) == 0) {
            result = BigDecimal.ZERO;
        }
        return ResultFormatter.getConvertedValueAsString(ctx, result);
    }
}
