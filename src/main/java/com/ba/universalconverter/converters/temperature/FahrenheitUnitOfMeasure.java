/*
 * Converts Fahrenheit to and from Celsius with the 9/5 factor and 32 offset, rounding each
 * division HALF_UP to the getDecimalPrecision() scale, and rejects inputs below -459.67.
 */
package com.ba.universalconverter.converters.temperature;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Units of Measure for Fahrenheit
 *
 */
public class FahrenheitUnitOfMeasure extends TemperatureUnitOfMeasure {

    private static BigDecimal ABSOLUTE_ZERO = new BigDecimal("-459.67");
    private static BigDecimal VALUE_5 = BigDecimal.valueOf(5);
    private static BigDecimal VALUE_9 = BigDecimal.valueOf(9);
    private static BigDecimal VALUE_32 = BigDecimal.valueOf(32);

    @Override
    public BigDecimal fromCelsius(final BigDecimal value) {
        // The division is rounded before 32 is added; for example 100 gives 900 / 5 = 180, then
        // 212.
        return value.multiply(VALUE_9).divide(VALUE_5, getDecimalPrecision(), RoundingMode.HALF_UP).add(VALUE_32);
    }

    @Override
    public BigDecimal getMinimumAllowed() {
        return ABSOLUTE_ZERO;
    }

    @Override
    public BigDecimal toCelsius(final BigDecimal value) {
        // Subtracts 32 before scaling, so -40 becomes -72, times 5 is -360, over 9 is -40.
        return value.subtract(VALUE_32).multiply(VALUE_5).divide(VALUE_9, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

}
