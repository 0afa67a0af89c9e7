/*
 * Turns a user's input string into a converted, formatted string for two weight units, going
 * through grams.
 */
package com.ba.universalconverter.converters.weight;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import java.math.BigDecimal;

public class WeightUtils {

    public static String convert(Context appContext, String inputVal,
                                 WeightUnitOfMeasure fromUOM, WeightUnitOfMeasure toUOM) throws ApplicationException {
        // Blank input yields an empty result, not an error.
        if (StringUtils.isBlank(inputVal)) {
            return "";
        }

        if (!ResultFormatter.isNumber(inputVal)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal val = new BigDecimal(inputVal);

        // The same-instance check skips the gram round trip, so no rounding is applied.
        if (fromUOM != toUOM) {
            val = toUOM.fromGram(fromUOM.toGram(val));
        }

        // Any zero, such as 0.000, becomes plain BigDecimal.ZERO so its scale doesn't reach the
        // formatter.
        val = (BigDecimal.ZERO.compareTo(val) == 0 ? BigDecimal.ZERO : val);

        return ResultFormatter.getConvertedValueAsString(appContext, val);
    }

}
