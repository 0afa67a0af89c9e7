package com.ba.universalconverter.converters.temperature;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Contains methods for conversion of temperature
 *
 */
public class TemperatureUtils {

    /**
     * It converts a value from a temperature unit of measure to another
     *
     * @param context           Context to retrieve application resources
     * @param value             Value to be converted
     * @param sourceUnit        Source Unit of Measure
     * @param destinationUnit   Destination Unit of Measure
     * @return  Converted value if everything is right, otherwise an exception is thrown
     * @throws ApplicationException Exception raised in case of invalid parameters or values
     */
    public static String convert(final Context context, final String value,
                                 final TemperatureUnitOfMeasure sourceUnit, final TemperatureUnitOfMeasure destinationUnit)
                                    throws ApplicationException {

        // Blank input returns this empty string instead of throwing.
        String result = "";

        if (!StringUtils.isBlank(value)) {

            if (!ResultFormatter.isNumber(value)) {
                throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
            }
            // Parsing happens only after isNumber passes, so the constructor is expected not to
            // throw.
            final BigDecimal bdValue = new BigDecimal(value);

            // Verifies if the value is greater or equal to the minimum value allowed (absolute zero in the current unit of measure)
            if (bdValue.compareTo(sourceUnit.getMinimumAllowed()) < 0) {
                // Checked against the source unit's minimum, before any conversion rounding can
                // shift the value.
                throw new ApplicationException(MsgConsts.TEMPERATURE_EXCEED_ABSOLUTE_ZERO);
            }

            // Converts the value
            final BigDecimal convertedValue = destinationUnit.fromCelsius(sourceUnit.toCelsius(bdValue));

            // A zero with a non-zero scale such as 0.0000 is replaced by plain ZERO so every zero
            // formats the same way.
            result = ResultFormatter.getConvertedValueAsString(context, (BigDecimal.ZERO.compareTo(convertedValue) == 0) ? BigDecimal.ZERO : convertedValue);
        }

        return result;
    }

}
