/*
 * Converts a numeric string between two mineralization units by way of ppm and returns the
 * formatted result.
 */
package com.ba.universalconverter.converters.mineralization;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

public class MineralizationUtils
{
    public static String convert(final Context context, final String sourceValue, final MineralizationUnitOfMeasure sourceUOM, final MineralizationUnitOfMeasure targetUOM)
    throws ApplicationException
    {
        // Blank input gives an empty result, not an error.
        if(StringUtils.isBlank(sourceValue))
        {
            return "";
        }

        if (!ResultFormatter.isNumber(sourceValue))
        {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal sourceMeasuredValue = new BigDecimal(sourceValue);

        // This is a reference comparison, so passing the same instance skips conversion and keeps
        // the scale of the input.
        if (sourceUOM != targetUOM)
        {
            BigDecimal ppmValue = sourceUOM.toPpm(sourceMeasuredValue);
            sourceMeasuredValue = targetUOM.fromPpm(ppmValue);
        }

        // compareTo ignores scale, so a zero such as 0.0000 left by rounding is replaced with
        // plain ZERO before formatting.
        if (BigDecimal.ZERO.compareTo(sourceMeasuredValue) == 0)
        {
            sourceMeasuredValue = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(context, sourceMeasuredValue);
    }
}
