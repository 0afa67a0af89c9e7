/*
 * Converts flow text into a formatted string in another flow unit, returning an empty string for
 * blank input and raising ApplicationException with the non-number message for text that
 * ResultFormatter rejects.
 */
package com.ba.universalconverter.converters.flow;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import java.math.BigDecimal;

public class FlowUtils {

    public static String convert(Context ctx, String sourceValue, FlowUnitOfMeasure sourceUOM, FlowUnitOfMeasure destinationUOM) throws ApplicationException {

        BigDecimal result;

        if (StringUtils.isBlank(sourceValue)) {
            return "";
        }

        if (!ResultFormatter.isNumber(sourceValue)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        result = new BigDecimal(sourceValue);
        // Compares references: the same unit instance on both sides returns the parsed value
        // without going through either unit conversion.
        if (sourceUOM != destinationUOM) {
            // all flow units have their conversion factor relative to m3/day (meters cubic per day)
            result = destinationUOM.fromCubicMeterPerDay(sourceUOM.toCubicMeterPerDay(result));
        }

        // format the result
        if (BigDecimal.ZERO.compareTo(result) == 0) {
            // Normalises any zero, whatever its scale, to BigDecimal.ZERO for the formatter.
            result = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(ctx, result);
    }

}
