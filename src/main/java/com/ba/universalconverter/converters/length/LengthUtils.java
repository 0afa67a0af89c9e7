package com.ba.universalconverter.converters.length;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Utils class to extend the functionality of Length converter.
 *
 */
public class LengthUtils {

    /**
     * Converts the source value.
     *
     * @param context application context
     * @param sourceValue source value
     * @param source source uom
     * @param target target uom
     * @return converted source value
     * @throws ApplicationException if any unexpected exception occurred
     */
    public static String convert(final Context context, final String sourceValue, final LengthUOM source,
            final LengthUOM target) throws ApplicationException {
        // An empty string is the result returned for blank input.
        String result = "";

        if (StringUtils.isBlank(sourceValue)) {
            return result;
        }

        // Non-numeric text is rejected before new BigDecimal(sourceValue), so its
        // NumberFormatException is never reached.
        if (!ResultFormatter.isNumber(sourceValue)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal value = new BigDecimal(sourceValue);

        // Convert source units of measure to meter
        value = source.toMeter(value);

        // Convert meter to target units of measure
        value = target.fromMeter(value);

        // compareTo ignores scale, so any rounded zero such as 0E-8 becomes plain ZERO before
        // formatting.
        if (BigDecimal.ZERO.compareTo(value) == 0) {
            value = BigDecimal.ZERO;
        }

        result = ResultFormatter.getConvertedValueAsString(context, value);

        return result;
    }
}
