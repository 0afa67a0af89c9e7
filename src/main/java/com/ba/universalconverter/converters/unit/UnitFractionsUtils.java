/*
 * Converts a counting-unit string by multiplying by both multipliers first and dividing
 * afterwards, so rounding happens only at the two divisions.
 */
package com.ba.universalconverter.converters.unit;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UnitFractionsUtils {

    public static String convert(Context context, String srcValue,
                                 UnitFractionsUnitOfMeasure srcUnit, UnitFractionsUnitOfMeasure targetUnit)
            throws ApplicationException {
        BigDecimal absMesure;
        // Blank input returns an empty string; non-numeric input throws ApplicationException.
        if (StringUtils.isBlank(srcValue)) {
            return "";
        } else if (!ResultFormatter.isNumber(srcValue)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }
        absMesure = new BigDecimal(srcValue);
        // The same instance skips the arithmetic. Otherwise each divide rounds half-up, first to
        // the source unit's scale and then to the target's; e.g. 2 dozen to pairs gives 2 × 12 × 1
        // / 1 / 2 = 12.
        if (srcUnit != targetUnit) {
            absMesure = absMesure.multiply(srcUnit.getMultiplierOnSource());
            absMesure = absMesure.multiply(targetUnit.getMultiplierOnTarget());
            absMesure = absMesure.divide(srcUnit.getDividerOnSource(), srcUnit.getDecimalPrecision(), RoundingMode.HALF_UP);
            absMesure = absMesure.divide(targetUnit.getDividerOnTarget(), targetUnit.getDecimalPrecision(), RoundingMode.HALF_UP);
        }
        // Zero of any scale becomes plain BigDecimal.ZERO before formatting.
        absMesure = BigDecimal.ZERO.compareTo(absMesure) == 0
                ? BigDecimal.ZERO
                : absMesure;
        return ResultFormatter.getConvertedValueAsString(context, absMesure);
    }
}
