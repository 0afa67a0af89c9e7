/*
 * Converts a numeric string between two electric potential units through volts and formats the
 * result with ResultFormatter, with an empty string for blank input.
 */
package com.ba.universalconverter.converters.electricity;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Provides useful methods for electric potential
 *
 */
public class ElectricPotentialUtils {
    public static String convert(Context context, String val, ElectricPotentialUOM fromUom,
                                 ElectricPotentialUOM toUom) throws ApplicationException {
        if (StringUtils.isBlank(val)) {
            return "";
        }

        if (!ResultFormatter.isNumber(val)) {
            // Non-numeric input is turned into an ApplicationException before any parsing.
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal bdInVal = new BigDecimal(val);
        // Conversion runs only for different instances; the same instance returns the parsed input
        // unchanged apart from zero normalisation.
        if (fromUom != toUom) {
            bdInVal = fromUom.toVolt(bdInVal);
            bdInVal = toUom.fromVolt(bdInVal);
        }

        //return 0 if bdInVal equals 0 but signless
        if (BigDecimal.ZERO.compareTo(bdInVal) == 0) {
            // Because compareTo ignores scale, every zero result, such as 0.000000 after rounding,
            // is replaced by ZERO.
            bdInVal = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(context, bdInVal);
    }
}
