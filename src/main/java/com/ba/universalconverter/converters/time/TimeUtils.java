package com.ba.universalconverter.converters.time;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Contains methods for conversion of time
 *
 */
public class TimeUtils {

    /**
     * It converts a time value from a unit of measure to another
     *
     * @param context           Context to retrieve application resources
     * @param value             Value to be converted
     * @param sourceUnit        Source Unit of Measure
     * @param destinationUnit   Destination Unit of Measure
     * @return  Converted value if everything is right, otherwise an exception is thrown
     * @throws ApplicationException Exception raised in case of invalid parameters or values
     */
    public static String convert(final Context context, final String value, final TimeUnitOfMeasure sourceUnit,
                                 final TimeUnitOfMeasure destinationUnit) throws ApplicationException {
        // Blank input returns this empty string instead of throwing.
        String result = "";

        if (!StringUtils.isBlank(value)) {

            if (!ResultFormatter.isNumber(value)) {
                throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
            }

            // Converts source to seconds, then seconds to destination; 2 minutes gives 120 s, then
            // 2/60 hour rounded to the decimal precision.
            final BigDecimal convertedValue = destinationUnit.fromSecond(sourceUnit.toSecond(new BigDecimal(value)));

            // Zeros such as 0.00000 are turned into plain ZERO so the formatter always sees one
            // form of zero.
            result = ResultFormatter.getConvertedValueAsString(context, (BigDecimal.ZERO.compareTo(convertedValue) == 0) ? BigDecimal.ZERO : convertedValue);
        }

        return result;
    }

}
