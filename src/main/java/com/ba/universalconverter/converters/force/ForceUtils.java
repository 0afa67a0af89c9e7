/*
 * Converts force text into a formatted string in the destination force unit: blank input gives an
 * empty string, and non-numeric input raises ApplicationException.
 */
package com.ba.universalconverter.converters.force;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import java.math.BigDecimal;

public class ForceUtils {

    public static String convert(Context ctx, String sourceValue, ForceUnitOfMeasure sourceUOM, ForceUnitOfMeasure destinationUOM) throws ApplicationException {

        BigDecimal result;

        if (StringUtils.isBlank(sourceValue)) {
            return "";
        }

        if (!ResultFormatter.isNumber(sourceValue)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        result = new BigDecimal(sourceValue);
        // The same instance on both sides skips the conversion, but two distinct objects of one
        // unit class still go through newtons.
        if (sourceUOM != destinationUOM) {
            // all force units have their conversion factor relative to Newton
            result = destinationUOM.fromNewton(sourceUOM.toNewton(result));
        }

        // format the result
        if (BigDecimal.ZERO.compareTo(result) == 0) {
            // A zero of any scale becomes plain BigDecimal.ZERO before formatting.
            result = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(ctx, result);
    }

}
