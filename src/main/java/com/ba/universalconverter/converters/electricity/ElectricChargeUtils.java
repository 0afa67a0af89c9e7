/*
 * Converts a numeric string between two electric charge units by way of coulombs and formats the
 * result with ResultFormatter; blank input returns an empty string.
 */
package com.ba.universalconverter.converters.electricity;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Provides useful methods for electric charge
 *
 */
public class ElectricChargeUtils {
    public static String convert(Context context, String val, ElectricChargeUnitOfMeasure fromUom,
                                 ElectricChargeUnitOfMeasure toUom) throws ApplicationException {
        if (StringUtils.isBlank(val)) {
            return "";
        }

        if (!ResultFormatter.isNumber(val)) {
            // Keeps non-numeric text out of new BigDecimal by throwing an ApplicationException
            // with the common non-number message key.
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal bdInVal = new BigDecimal(val);
        // The same instance on both sides means no arithmetic, so the input's own scale is kept.
        if (fromUom != toUom) {
            bdInVal = fromUom.toCoulomb(bdInVal);
            bdInVal = toUom.fromCoulomb(bdInVal);
        }
        //return 0 if bdInVal equals 0 but signless
        if (BigDecimal.ZERO.compareTo(bdInVal) == 0) {
            // compareTo ignores scale, so 0.00 from a rounded tiny result is normalised to ZERO.
            bdInVal = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(context, bdInVal);
    }
}
