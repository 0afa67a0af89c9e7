/*
 * Converts a typed torque string between two torque units by going through newton-meters, then
 * formats the result for display.
 */
package com.ba.universalconverter.converters.torque;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

public class TorqueUtils {

    public static String convert(Context context, String srcValue,
                                 TorqueUnitOfMeasure srcUnit, TorqueUnitOfMeasure targetUnit)
            throws ApplicationException {
        BigDecimal absMesure;
        // Blank input yields an empty string rather than an error; a non-numeric string throws
        // ApplicationException.
        if (StringUtils.isBlank(srcValue)) {
            return "";
        } else if (!ResultFormatter.isNumber(srcValue)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }
        absMesure = new BigDecimal(srcValue);
        // This is an identity check: converting a unit object to itself skips the arithmetic, so
        // the parsed value keeps its own scale.
        if (srcUnit != targetUnit) {
            absMesure = srcUnit.toNewtonMeter(absMesure);
            absMesure = targetUnit.fromNewtonMeter(absMesure);
        }
        // Any value numerically equal to zero, such as 0.000, is swapped for plain
        // BigDecimal.ZERO.
        absMesure = BigDecimal.ZERO.compareTo(absMesure) == 0
                ? BigDecimal.ZERO
                : absMesure;
        return ResultFormatter.getConvertedValueAsString(context, absMesure);
    }
}
