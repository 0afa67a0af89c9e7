/*
 * Converts a numeric string between two capacitance units by passing it through farads, returning
 * an empty string for blank input and the ResultFormatter text otherwise.
 */
package com.ba.universalconverter.converters.electricity;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Provides useful methods for capacitance
 *
 */
public class CapacitanceUtils {
    public static String convert(Context context, String val, CapacitanceUnitOfMeasure fromUom,
                                 CapacitanceUnitOfMeasure toUom) throws ApplicationException {
        if (StringUtils.isBlank(val)) {
            return "";
        }

        if (!ResultFormatter.isNumber(val)) {
            // Text that isNumber rejects raises an ApplicationException keyed by
            // MsgConsts.COM_NON_NUMBER_VALUE.
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal bdInVal = new BigDecimal(val);
        // Only distinct instances are converted; a null toUom passes this test and then fails with
        // NullPointerException in fromFarad.
        if (fromUom != toUom) {
            bdInVal = fromUom.toFarad(bdInVal);
            bdInVal = toUom.fromFarad(bdInVal);
        }

        //return 0 if bdInVal equals 0 but signless
        if (BigDecimal.ZERO.compareTo(bdInVal) == 0) {
            // A zero with nonzero scale, found by the scale-blind compareTo, is replaced by
            // BigDecimal.ZERO.
            bdInVal = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(context, bdInVal);
    }
}
