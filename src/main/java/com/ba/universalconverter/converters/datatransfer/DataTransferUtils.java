/*
 * Turns an input string in one data-transfer unit into a formatted string in another. It parses
 * the string, converts through bits per second using the two units' factors, and passes the value
 * to ResultFormatter.
 */
package com.ba.universalconverter.converters.datatransfer;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

public class DataTransferUtils {

    public static String convert(Context context, String input, DataTransferUOM sourceUom, DataTransferUOM targetUom) throws ApplicationException {

        BigDecimal result;

        // Blank input gives an empty result rather than an error, so a cleared field also clears
        // the output.
        if (StringUtils.isBlank(input)) {
            return "";
        }

        // Non-numeric text is reported as an ApplicationException carrying a message key, not as a
        // NumberFormatException from the BigDecimal constructor.
        if (!ResultFormatter.isNumber(input)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        result = new BigDecimal(input);

        // Units are compared by reference. The same instance skips both legs and their rounding,
        // so the input comes back with its own scale.
        if (sourceUom != targetUom) {
            result = sourceUom.toBitPerSecond(result);
            result = targetUom.fromBitPerSecond(result);
        }

        // Normalize any zero value (e.g. 0.000) to plain zero
        if (BigDecimal.ZERO.compareTo(result) == 0) {
            // compareTo ignores scale while equals does not, so a zero such as 0.000 is caught
            // here and replaced with scale-0 zero before formatting.
            result = BigDecimal.ZERO;
        }

        // Formatting depends on the Context passed in.
        return ResultFormatter.getConvertedValueAsString(context, result);
    }
}
