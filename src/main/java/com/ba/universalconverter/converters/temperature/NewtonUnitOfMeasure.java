/*
 * Converts Newton to and from Celsius with the 33/100 factor and no offset, rounding each division
 * HALF_UP to the getDecimalPrecision() scale, and rejects inputs below -90.14.
 */
package com.ba.universalconverter.converters.temperature;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Units of Measure for Newton
 *
 */
public class NewtonUnitOfMeasure extends TemperatureUnitOfMeasure {

    private static BigDecimal ABSOLUTE_ZERO = new BigDecimal("-90.14");
    private static BigDecimal VALUE_33 = BigDecimal.valueOf(33);
    private static BigDecimal VALUE_100 = BigDecimal.valueOf(100);

    @Override
    public BigDecimal fromCelsius(final BigDecimal value) {
        // For example 100 gives 3300 / 100 = 33.
        return value.multiply(VALUE_33).divide(VALUE_100, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    @Override
    public BigDecimal getMinimumAllowed() {
        return ABSOLUTE_ZERO;
    }

    @Override
    public BigDecimal toCelsius(final BigDecimal value) {
        // Inverse of fromCelsius: 33 gives 3300 / 33 = 100; quotients that do not terminate are
        // cut at the scale.
        return value.multiply(VALUE_100).divide(VALUE_33, getDecimalPrecision(), RoundingMode.HALF_UP);
    }
}
