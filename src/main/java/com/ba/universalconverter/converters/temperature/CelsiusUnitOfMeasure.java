/*
 * Passes temperatures through unchanged in both directions, since Celsius is the common scale the
 * temperature conversions go through, and sets -273.15 as the lowest accepted input.
 */
package com.ba.universalconverter.converters.temperature;

import java.math.BigDecimal;

/**
 * Units of Measure for Celsius
 *
 */
public class CelsiusUnitOfMeasure extends TemperatureUnitOfMeasure {

    private static final BigDecimal ABSOLUTE_ZERO = new BigDecimal("-273.15");

    @Override
    public BigDecimal fromCelsius(final BigDecimal value) {
        return value;
    }

    @Override
    public BigDecimal getMinimumAllowed() {
        return ABSOLUTE_ZERO;
    }

    @Override
    public BigDecimal toCelsius(final BigDecimal value) {
        return value;
    }

}
