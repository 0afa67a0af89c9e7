/*
 * Converts fuel text into a formatted string in another fuel unit: blank text yields an empty
 * string, non-numeric text raises ApplicationException, and numbers pass through km/L before
 * ResultFormatter formats them.
 */
package com.ba.universalconverter.converters.fuel;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import java.math.BigDecimal;

public class FuelUtils {

    public static String convert(Context ctx, String sourceValue, FuelUnitOfMeasure sourceUOM, FuelUnitOfMeasure destinationUOM) throws ApplicationException {

        BigDecimal result;

        if (StringUtils.isBlank(sourceValue)) {
            return "";
        }

        if (!ResultFormatter.isNumber(sourceValue)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        result = new BigDecimal(sourceValue);
        // Compares the instances, so the same unit on both sides skips the reciprocal arithmetic
        // and its rounding.
        if (sourceUOM != destinationUOM) {
            // all fuel units convert through km/liter
            result = destinationUOM.fromKmPerLiter(sourceUOM.toKmPerLiter(result));
        }

        // format the result
        if (BigDecimal.ZERO.compareTo(result) == 0) {
            // Normalises a scaled zero, including the zero that reciprocal units return for zero
            // input, to plain zero.
            result = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(ctx, result);
    }

}
