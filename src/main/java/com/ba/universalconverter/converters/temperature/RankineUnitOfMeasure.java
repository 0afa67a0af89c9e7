/*
 * Converts Rankine to and from Celsius with the 9/5 factor, rounding each division HALF_UP to the
 * getDecimalPrecision() scale; zero is the lowest accepted input.
 */
package com.ba.universalconverter.converters.temperature;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Units of Measure for Rankine
 *
 */
public class RankineUnitOfMeasure extends TemperatureUnitOfMeasure {

    private static BigDecimal ABSOLUTE_ZERO = BigDecimal.ZERO;
    private static BigDecimal VALUE_5 = BigDecimal.valueOf(5);
    private static BigDecimal VALUE_9 = BigDecimal.valueOf(9);
    private static BigDecimal VALUE_491_67 = new BigDecimal("491.67");
    private static BigDecimal VALUE_273_15 = new BigDecimal("273.15");

    @Override
    public BigDecimal fromCelsius(final BigDecimal value) {
        // Adds the 273.15 offset before scaling by 9/5, so 0 gives 273.15 × 9 = 2458.35, over 5 =
        // 491.67.
        return value.add(VALUE_273_15).multiply(VALUE_9).divide(VALUE_5, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    @Override
    public BigDecimal getMinimumAllowed() {
        return ABSOLUTE_ZERO;
    }

    @Override
    public BigDecimal toCelsius(final BigDecimal value) {
        // Subtracts 491.67 before scaling by 5/9, so 491.67 maps back to 0 and 671.67 maps to 100.
        return value.subtract(VALUE_491_67).multiply(VALUE_5)
                .divide(VALUE_9, getDecimalPrecision(), RoundingMode.HALF_UP);
    }
}
