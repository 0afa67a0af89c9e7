/*
 * Converts a numeric string between two astronomy units via kilometers, then formats the result
 * with ResultFormatter. Blank input gives an empty string, and non-numeric input raises
 * ApplicationException.
 */
package com.ba.universalconverter.converters.astronomy;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import java.math.BigDecimal;

public class AstronomyUtils {

    public static String convert(Context context, String value, AstronomyUnitOfMeasure sourceUOM,
            AstronomyUnitOfMeasure destUOM) throws ApplicationException {

        if (StringUtils.isBlank(value)) {
            return "";
        }

        if (!ResultFormatter.isNumber(value)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal initValue = new BigDecimal(value);
        // Unlike CommonConverterUtils, conversion to the same unit also makes the round trip, so
        // fromKilometer's rounding still applies.
        BigDecimal result = destUOM.fromKilometer(sourceUOM.toKilometer(initValue));
        // Any zero, such as 0.00, becomes plain ZERO.
        if (BigDecimal.ZERO.compareTo(result) == 0) {
            result = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(context, result);

    }

}
