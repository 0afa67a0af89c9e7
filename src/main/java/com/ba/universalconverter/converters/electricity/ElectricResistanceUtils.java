/*
 * Turns resistance text into a formatted string in another resistance unit: blank input yields an
 * empty string, non-numeric input raises ApplicationException, and a number is converted through
 * ohms and then handed to ResultFormatter.
 */
package com.ba.universalconverter.converters.electricity;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import java.math.BigDecimal;

public class ElectricResistanceUtils {

    public static String convert(Context ctx, String sourceValue, ElectricResistanceUOM sourceUOM, ElectricResistanceUOM destinationUOM) throws ApplicationException {

        BigDecimal result;

        if (StringUtils.isBlank(sourceValue)) {
            return "";
        }

        if (!ResultFormatter.isNumber(sourceValue)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        result = new BigDecimal(sourceValue);
        // Compares references, so converting a unit instance to itself skips both steps and the
        // rounding in fromOhm.
        if (sourceUOM != destinationUOM) {
            // all resistance units have their conversion factor relative to Ohm
            // def.: 1 ohm = 1 volt/ampere
            result = destinationUOM.fromOhm(sourceUOM.toOhm(result));
        }

        // format the result
        if (BigDecimal.ZERO.compareTo(result) == 0) {
            // Replaces a zero that carries a scale, such as 0.0000000000 from fromOhm, with plain
            // zero before formatting.
            result = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(ctx, result);
    }

}
