package com.ba.universalconverter.converters.temperature;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;

/**
 * Abstract class for Units of Measure of Temperature
 *
 */
public abstract class TemperatureUnitOfMeasure extends UnitOfMeasure {

    @Override
    public String convert(final Context context, final String value, final UnitOfMeasure destinationUnitOfMeasure)
            throws ApplicationException {

        // Cast fails with ClassCastException if the destination is not a temperature unit.
        return TemperatureUtils.convert(context, value, this, (TemperatureUnitOfMeasure) destinationUnitOfMeasure);
    }

    /**
     * Implementations define each scale only by its mapping to and from Celsius, so any pair
     * converts through two steps.
     */
    public abstract BigDecimal fromCelsius(BigDecimal value);

    /**
     * Inputs below this are rejected both here and in TemperatureUtils.convert.
     */
    public abstract BigDecimal getMinimumAllowed();

    @Override
    public boolean isValueValid(final String value) {
        boolean isValid = false;

        // Non-numeric input stays invalid without reaching the BigDecimal constructor.
        if (ResultFormatter.isNumber(value)) {
            final BigDecimal valueAsBigDecimal = new BigDecimal(value);

            // Verifies if the value is greater or equal to the minimum value allowed (absolute zero in the current unit of measure)
            isValid = (valueAsBigDecimal.compareTo(getMinimumAllowed()) >= 0);
        }

        return isValid;
    }

    public abstract BigDecimal toCelsius(BigDecimal value);
}
