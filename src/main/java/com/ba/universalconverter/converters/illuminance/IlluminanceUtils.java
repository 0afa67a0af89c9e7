package com.ba.universalconverter.converters.illuminance;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Utils class to extend the functionality of Illuminance converter.
 *
 */
public class IlluminanceUtils {

    /**
     * Converts the source value from source units of measure to target units of measure.
     *
     * @param context the application {@link Context}
     * @param value value that should be converted
     * @param sourceUom source units of measure
     * @param targetUom target units of measure
     * @return formatted converted value
     * @throws ApplicationException if any unexpected exception occurred
     */
    public static String convert(final Context context, final String value,
                                 final IlluminanceUnitOfMeasure sourceUom, final IlluminanceUnitOfMeasure targetUom)
                                    throws ApplicationException {
        // Blank input gives an empty result, not an error, so a cleared field simply clears the
        // output.
        if (StringUtils.isBlank(value)) {
            return "";
        }

        // Only non-blank text that is not a number is an error. It is checked before new
        // BigDecimal(value) so that constructor's NumberFormatException is not reached.
        if (!ResultFormatter.isNumber(value)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal convValue = new BigDecimal(value);

        // This is a reference comparison. When the same instance is both source and target, the
        // value is returned unconverted and unrounded. Two separate instances of one unit still go
        // through lux and get rounded.
        if (sourceUom != targetUom) {
            convValue = targetUom.fromLux(sourceUom.toLux(convValue));
        }

        // compareTo ignores scale, so a zero such as 0E-10 or 0.0000 is replaced by plain ZERO
        // before formatting.
        if (BigDecimal.ZERO.compareTo(convValue) == 0) {
            convValue = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(context, convValue);
    }
}
