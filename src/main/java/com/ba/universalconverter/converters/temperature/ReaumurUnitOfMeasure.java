/*
 * Converts Reaumur to and from Celsius with the 4/5 factor and no offset, rounding each division
 * HALF_UP to the getDecimalPrecision() scale, and rejects inputs below -218.52.
 */
package com.ba.universalconverter.converters.temperature;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Units of Measure for Reaumur
 *
 */
public class ReaumurUnitOfMeasure extends TemperatureUnitOfMeasure {

    private static BigDecimal ABSOLUTE_ZERO = new BigDecimal("-218.52");
    private static BigDecimal VALUE_4 = BigDecimal.valueOf(4);
    private static BigDecimal VALUE_5 = BigDecimal.valueOf(5);

    @Override
    public BigDecimal fromCelsius(final BigDecimal value) {
        // For example 100 gives 400 / 5 = 80.
        return value.multiply(VALUE_4).divide(VALUE_5, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    @Override
    public BigDecimal getMinimumAllowed() {
        return ABSOLUTE_ZERO;
    }

    @Override
    public BigDecimal toCelsius(final BigDecimal value) {
        // For example 80 gives 400 / 4 = 100.
        return value.multiply(VALUE_5).divide(VALUE_4, getDecimalPrecision(), RoundingMode.HALF_UP);
    }
}
