/*
 * Converts illuminance values between units by scaling through lux: each nested unit's constructor
 * sets a factor (lux per one unit), toLux multiplies by it and fromLux divides by the target's
 * factor. convert hands the string to IlluminanceUtils, which returns "" for blank input, rejects
 * non-numbers, skips the lux round trip when source and target are the same object, and formats
 * the result.
 */
package com.ba.universalconverter.converters.illuminance;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Abstract class of Illuminance units of measure.
 *
 */
public abstract class IlluminanceUnitOfMeasure extends UnitOfMeasure {

    /**
     * Lux per one unit; stays ONE until a constructor or setFactor replaces it, so an unset unit
     * acts as lux.
     */
    private BigDecimal factor = BigDecimal.ONE;

    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    @Override
    public String convert(final Context context, final String value, final UnitOfMeasure targetUom)
            throws ApplicationException {
        // The cast throws ClassCastException if the target is a unit of another quantity.
        return IlluminanceUtils.convert(context, value, this, (IlluminanceUnitOfMeasure)targetUom);
    }

    public BigDecimal fromLux(final BigDecimal value) {
        // Rounded HALF_UP to getDecimalPrecision() decimal places; e.g. 2 phot to foot-candles is
        // 2 × 10000 = 20000 lux, then 20000 / 10.763910417 ≈ 1858.06.
        return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    @Override
    public boolean isValueValid(final String value) {
        return ResultFormatter.isNumber(value);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    public BigDecimal toLux(final BigDecimal value) {
        // Exact multiplication, so any precision loss happens only in fromLux.
        return value.multiply(factor);
    }

    // ****** // Inner classes for implementation of all Illuminance units of measure: // ****** //

    public static class LuxUOM extends IlluminanceUnitOfMeasure {
        public LuxUOM() {
            setFactor(BigDecimal.ONE);
        }
    }

    public static class FootCandleUOM extends IlluminanceUnitOfMeasure {
        public FootCandleUOM() {
            // Same factor as LumenPerSqFootUOM, so converting between the two changes the value
            // only by fromLux rounding.
            setFactor(new BigDecimal("10.763910417"));
        }
    }

    public static class PhotUOM extends IlluminanceUnitOfMeasure {
        public PhotUOM() {
            setFactor(new BigDecimal("10000"));
        }
    }

    public static class LumenPerSqMeterUOM extends IlluminanceUnitOfMeasure {
        public LumenPerSqMeterUOM() {
            setFactor(BigDecimal.ONE);
        }
    }

    public static class LumenPerSqCentimeterUOM extends IlluminanceUnitOfMeasure {
        public LumenPerSqCentimeterUOM() {
            setFactor(new BigDecimal("10000"));
        }
    }

    public static class LumenPerSqInchUOM extends IlluminanceUnitOfMeasure {
        public LumenPerSqInchUOM() {
            setFactor(new BigDecimal("1550.003100048"));
        }
    }

    public static class LumenPerSqFootUOM extends IlluminanceUnitOfMeasure {
        public LumenPerSqFootUOM() {
            setFactor(new BigDecimal("10.763910417"));
        }
    }
}
