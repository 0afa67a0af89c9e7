/*
 * Turns a luminance input string into the formatted value in the target unit, returning empty text
 * for blank input and raising an ApplicationException for non-numeric text.
 */
package com.ba.universalconverter.converters.luminance;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import java.math.BigDecimal;

public class LuminanceUtils {

    public static String convert(Context context, String value, LuminanceUnitOfMeasure from, LuminanceUnitOfMeasure to) throws ApplicationException {
        if (StringUtils.isBlank(value)) {
            return "";
        }
        if (ResultFormatter.isNumber(value)) {
            BigDecimal valueBD = new BigDecimal(value);
            // Reference check: only the very same instance skips conversion, so the value keeps
            // its input scale instead of being rounded.
            if (from != to) {
                valueBD = from.toCandelaPerSqMeter(valueBD);
                valueBD = to.fromCandelaPerSqMeter(valueBD);
            }
            // Any zero, such as 0.000 or 0E-8, is replaced by plain ZERO before formatting.
            return ResultFormatter.getConvertedValueAsString(context, BigDecimal.ZERO.compareTo(valueBD) == 0 ? BigDecimal.ZERO : valueBD);
        } else {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }
    }
}
