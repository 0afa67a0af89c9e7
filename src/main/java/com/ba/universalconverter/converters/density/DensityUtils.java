/*
 * Converts an input string between two density units. It parses the string, goes through kilograms
 * per cubic metre using the two units' methods, and formats the result with ResultFormatter.
 */
package com.ba.universalconverter.converters.density;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

public class DensityUtils {

    public static String convert(Context context, String input, DensityUnitOfMeasure sourceUom, DensityUnitOfMeasure targetUom) throws ApplicationException {

        BigDecimal result;

        // Blank input returns an empty string and is not an error.
        if (StringUtils.isBlank(input)) {
            return "";
        }

        // Non-numbers are rejected with a message key before the BigDecimal constructor can throw
        // its own exception.
        if (!ResultFormatter.isNumber(input)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        result = new BigDecimal(input);

        // Reference comparison: the same instance skips both legs, so the input's own scale is
        // kept and no rounding happens.
        if (sourceUom != targetUom) {
            result = sourceUom.toKilogramPerCubicMeter(result);
            result = targetUom.fromKilogramPerCubicMeter(result);
        }

        // Normalize any zero value (e.g. 0.000) to plain zero
        if (BigDecimal.ZERO.compareTo(result) == 0) {
            // compareTo treats 0.000 as equal to zero while equals would not; replacing it gives
            // the formatter scale-0 zero.
            result = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(context, result);
    }
}
