/*
 * Models luminance units as a single scale factor to candela per square meter, and converts
 * between two units by multiplying into that base and dividing back out. Each nested subclass only
 * fixes its factor in its constructor. convert hands the pair to LuminanceUtils, which validates
 * the text and then calls toCandelaPerSqMeter on the source and fromCandelaPerSqMeter on the
 * target. The division rounds half-up to the target's decimal precision, so results are exact only
 * to that many places.
 */
package com.ba.universalconverter.converters.luminance;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class LuminanceUnitOfMeasure extends UnitOfMeasure {

    /**
     * Candela per square meter in one of this unit; it must stay nonzero, since
     * fromCandelaPerSqMeter divides by it.
     */
    private BigDecimal factor = BigDecimal.ONE;

    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    @Override
    public boolean isValueValid(String value) {
        return ResultFormatter.isNumber(value);
    }

    @Override
    public String convert(Context context, String value, UnitOfMeasure to) throws ApplicationException {
        // The cast requires the target to be a luminance unit; any other UnitOfMeasure throws
        // ClassCastException here.
        return LuminanceUtils.convert(context, value, this, (LuminanceUnitOfMeasure) to);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    public BigDecimal toCandelaPerSqMeter(BigDecimal value) {
        return value.multiply(factor);
    }

    public BigDecimal fromCandelaPerSqMeter(BigDecimal value) {
        // Example: 1 cd/ft² to cd/cm² becomes 1 × 10.763910417 = 10.763910417 on the way in, then
        // ÷ 10000 = 0.0010763910417, rounded to getDecimalPrecision places.
        return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    public static class CandelaPerSqMeterUOM extends LuminanceUnitOfMeasure {
        public CandelaPerSqMeterUOM() {
            super();
            setFactor(BigDecimal.ONE);
        }
    }

    public static class CandelaPerSqCentimeterUOM extends LuminanceUnitOfMeasure {
        public CandelaPerSqCentimeterUOM() {
            super();
            setFactor(new BigDecimal("10000"));
        }
    }

    public static class CandelaPerSqFootUOM extends LuminanceUnitOfMeasure {
        public CandelaPerSqFootUOM() {
            super();
            setFactor(new BigDecimal("10.763910417"));
        }
    }

    public static class CandelaPerSqInchUOM extends LuminanceUnitOfMeasure {
        public CandelaPerSqInchUOM() {
            super();
            setFactor(new BigDecimal("1550.003100048"));
        }
    }

    public static class KilocandelaPerSqMeterUOM extends LuminanceUnitOfMeasure {
        public KilocandelaPerSqMeterUOM() {
            super();
            setFactor(UnitConsts.KILO);
        }
    }

    /**
     * One lambert is 10000/π cd/m², about 3183.1; the quotient is cut to 20 places, so round trips
     * are exact only to that precision.
     */
    public static class LambertUOM extends LuminanceUnitOfMeasure {
        public LambertUOM() {
            super();
            setFactor(new BigDecimal("10000").divide(new BigDecimal(Math.PI), 20, RoundingMode.HALF_UP));
        }
    }

    /**
     * One footlambert is 1/π cd/ft², about 3.4263 cd/m²; it is computed from the double Math.PI, so
     * it carries that value's precision.
     */
    public static class FootlambertUOM extends LuminanceUnitOfMeasure {
        public FootlambertUOM() {
            super();
            setFactor(BigDecimal.ONE.divide(new BigDecimal(Math.PI).multiply(new BigDecimal("0.09290304")), 20, RoundingMode.HALF_UP));
        }
    }

    /**
     * Shares the 10000 factor with CandelaPerSqCentimeterUOM, so converting between the two
     * returns the input rounded to the target precision.
     */
    public static class StilbUOM extends LuminanceUnitOfMeasure {
        public StilbUOM() {
            super();
            setFactor(new BigDecimal("10000"));
        }
    }
}
