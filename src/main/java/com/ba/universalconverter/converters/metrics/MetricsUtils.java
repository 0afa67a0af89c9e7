/*
 * Converts a numeric string between two SI prefixes via the base unit and formats the result;
 * blank input gives empty text, and non-numeric input raises an ApplicationException.
 */
package com.ba.universalconverter.converters.metrics;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import java.math.BigDecimal;

public class MetricsUtils {

    public static String convert(Context context, String value, MetricsUOM from, MetricsUOM to) throws ApplicationException {
        if (StringUtils.isBlank(value)) {
            return "";
        }
        if (ResultFormatter.isNumber(value)) {
            // No same-unit shortcut: even identical units go through fromUnit, so the result is
            // always rounded to the target's precision.
            BigDecimal unit = from.toUnit(new BigDecimal(value));
            unit = to.fromUnit(unit);
            return ResultFormatter.getConvertedValueAsString(context, BigDecimal.ZERO.compareTo(unit) == 0 ? BigDecimal.ZERO : unit);
        } else {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }
    }

}
