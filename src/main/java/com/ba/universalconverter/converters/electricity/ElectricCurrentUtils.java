/*
 * Converts a numeric string between two electric current units via amperes, returning an empty
 * string for blank input and ResultFormatter's text for the result.
 */
package com.ba.universalconverter.converters.electricity;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Provides useful methods for electric current
 *
 */
public class ElectricCurrentUtils {
    public static String convert(Context context, String val, ElectricCurrentUnitOfMeasure fromUom,
                                 ElectricCurrentUnitOfMeasure toUom) throws ApplicationException {
        if (StringUtils.isBlank(val)) {
            return "";
        }

        // Invalid number text ends here with an ApplicationException instead of a
        // NumberFormatException from BigDecimal.
        if (!ResultFormatter.isNumber(val)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal bdInVal = new BigDecimal(val);
        // This is reference inequality, not equals: distinct instances of the same unit class
        // still take the multiply-then-divide path and come back rounded.
        if (fromUom != toUom) {
            bdInVal = fromUom.toAmpere(bdInVal);
            bdInVal = toUom.fromAmpere(bdInVal);
        }
        //return 0 if bdInVal equals 0 but signless
        if (BigDecimal.ZERO.compareTo(bdInVal) == 0) {
            // The scale-blind compareTo catches zeros such as 0E-10 and swaps in BigDecimal.ZERO.
            bdInVal = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(context, bdInVal);
    }
}
