/*
 * Converts Kelvin to and from Celsius by adding or subtracting 273.15 exactly, with no division or
 * rounding, and rejects any negative input.
 */
package com.ba.universalconverter.converters.temperature;

import java.math.BigDecimal;

/**
 * Units of Measure for Kelvin
 *
 */
public class KelvinUnitOfMeasure extends TemperatureUnitOfMeasure {

    private static BigDecimal ABSOLUTE_ZERO = BigDecimal.ZERO;
    private static BigDecimal VALUE_273_15 = new BigDecimal("273.15");

    @Override
    public BigDecimal fromCelsius(final BigDecimal value) {
        // For example 25 becomes 298.15, and -273.15 becomes 0.
        return value.add(VALUE_273_15);
    }

    @Override
    public BigDecimal getMinimumAllowed() {
        return ABSOLUTE_ZERO;
    }

    @Override
    public BigDecimal toCelsius(final BigDecimal value) {
        return value.subtract(VALUE_273_15);
    }

}
