/*
 * Converts a magnetic field input string to the formatted value in the target unit; blank input
 * gives empty text and non-numeric input raises an ApplicationException.
 */
package com.ba.universalconverter.converters.magnetism;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import java.math.BigDecimal;

public class MagneticFieldUtils {

    public static String convert(Context context, String value, MagneticFieldUnitOfMeasure from, MagneticFieldUnitOfMeasure to) throws ApplicationException {
        if (StringUtils.isBlank(value)) {
            return "";
        }
        if (ResultFormatter.isNumber(value)) {
            BigDecimal valueBD = new BigDecimal(value);
            // Compares references, so only the very same instance skips the tesla round trip and
            // its rounding.
            if (from != to) {
                valueBD = from.toTesla(valueBD);
                valueBD = to.fromTesla(valueBD);
            }
            // Zero of any scale is formatted as plain ZERO.
            return ResultFormatter.getConvertedValueAsString(context, BigDecimal.ZERO.compareTo(valueBD) == 0 ? BigDecimal.ZERO : valueBD);
        } else {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }
    }
}
