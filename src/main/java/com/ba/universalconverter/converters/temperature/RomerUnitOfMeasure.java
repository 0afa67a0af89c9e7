/*
 * Converts Romer to and from Celsius with the 21/40 factor and 7.5 offset, rounding each division
 * HALF_UP to the getDecimalPrecision() scale, and rejects inputs below -135.90.
 */
package com.ba.universalconverter.converters.temperature;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Units of Measure for Romer
 *
 */
public class RomerUnitOfMeasure extends TemperatureUnitOfMeasure {

    private static BigDecimal ABSOLUTE_ZERO = new BigDecimal("-135.90");
    private static BigDecimal VALUE_21 = BigDecimal.valueOf(21);
    private static BigDecimal VALUE_40 = BigDecimal.valueOf(40);
    private static BigDecimal VALUE_7_5 = new BigDecimal("7.5");

    @Override
    public BigDecimal fromCelsius(final BigDecimal value) {
        // The division is rounded before 7.5 is added: 100 gives 2100 / 40 = 52.5, then 60.
        return value.multiply(VALUE_21).divide(VALUE_40, getDecimalPrecision(), RoundingMode.HALF_UP).add(VALUE_7_5);
    }

    @Override
    public BigDecimal getMinimumAllowed() {
        return ABSOLUTE_ZERO;
    }

    @Override
    public BigDecimal toCelsius(final BigDecimal value) {
        // Removes the offset first: 60 gives 52.5 × 40 = 2100, over 21 = 100.
        return value.subtract(VALUE_7_5).multiply(VALUE_40).divide(VALUE_21, getDecimalPrecision(), RoundingMode.HALF_UP);
    }
}
