/*
 * Converts a numeric string between two volume units by way of cubic meters, returning an empty
 * string for blank input and the formatted result otherwise.
 */
package com.ba.universalconverter.converters.volume;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import java.math.BigDecimal;

public class VolumeUtils {

    public static String convert(Context context, String value, VolumeUnitOfMeasure from, VolumeUnitOfMeasure to)
            throws ApplicationException {
        if (StringUtils.isBlank(value)) {
            return "";
        }

        if (!ResultFormatter.isNumber(value)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal result = to.fromCubicMeter(from.toCubicMeter(new BigDecimal(value)));
        // compareTo ignores scale, so a zero result such as 0.000000 (a tiny value rounded away,
        // or zero input) is swapped for plain ZERO before formatting.
        if (BigDecimal.ZERO.compareTo(result) == 0) {
            result = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(context, result);
    }
}
