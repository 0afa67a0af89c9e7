/*
 * Converts a numeric string between two dynamic viscosity units through pascal-seconds and returns
 * the result formatted by ResultFormatter, or an empty string for blank input.
 */
package com.ba.universalconverter.converters.dynamicviscosity;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Provides useful methods for dynamic viscosity
 *
 */
public class DynamicViscosityUtils {
    public static String convert(Context context, String val, DynamicViscosityUnitOfMeasure fromUom,
                                 DynamicViscosityUnitOfMeasure toUom) throws ApplicationException {
        if (StringUtils.isBlank(val)) {
            return "";
        }

        // Non-numeric text is reported as an ApplicationException with a message key instead of
        // reaching the BigDecimal constructor.
        if (!ResultFormatter.isNumber(val)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal bdInVal = new BigDecimal(val);

        // Identity check: when the same instance is on both sides the round trip is skipped, so
        // the input keeps its own scale instead of being rounded.
        if (fromUom != toUom) {
            bdInVal = fromUom.toPascalSecond(bdInVal);
            bdInVal = toUom.fromPascalSecond(bdInVal);
        }
        //return 0 if bdInVal equals 0 but signless
        if (BigDecimal.ZERO.compareTo(bdInVal) == 0) {
            // compareTo ignores scale, so any zero such as 0.0000 becomes plain ZERO before
            // formatting.
            bdInVal = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(context, bdInVal);
    }
}
