/*
 * Defines astronomy distance units, each fixed by a factor that gives how many kilometers one unit
 * holds. convert hands off to AstronomyUtils, which calls toKilometer on the source and
 * fromKilometer on the destination, so kilometers serve as the common base. The nested subclasses
 * only set their factor in their constructors.
 */
package com.ba.universalconverter.converters.astronomy;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class AstronomyUnitOfMeasure extends UnitOfMeasure {
    /**
     * Kilometers in one of this unit; it defaults to ONE, so a subclass that never calls setFactor
     * behaves as kilometers.
     */
    private BigDecimal factor = BigDecimal.ONE;
    
    @Override
    public String convert(Context context, String value, UnitOfMeasure destUOM) throws ApplicationException {
        // The cast requires the destination to be an astronomy unit; any other UnitOfMeasure
        // throws ClassCastException.
        return AstronomyUtils.convert(context, value, this, (AstronomyUnitOfMeasure)destUOM);
    }

    public boolean isValueValid(String value) {
        return ResultFormatter.isNumber(value);
    }

    public BigDecimal fromKilometer(BigDecimal initialValue) {
        // The quotient is rounded HALF_UP to the unit's decimal precision, so non-terminating
        // results do not throw. With the default precision 0, 1.5 km to miles gives 0.932...,
        // which rounds to 1.
        return initialValue.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    public BigDecimal toKilometer(BigDecimal initialValue) {
        // Multiplication is exact, so nothing is lost on the way into kilometers.
        return initialValue.multiply(factor);
    }

    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }


    public static class KilometerUnitOfMeasure extends AstronomyUnitOfMeasure {
        public KilometerUnitOfMeasure() {
            setFactor(BigDecimal.ONE);
        }
    }

    public static class AstronomicalUnitOfMeasure extends AstronomyUnitOfMeasure {
        private static final BigDecimal KILOMETERS_IN_AU = new BigDecimal("149597870.7");

        public AstronomicalUnitOfMeasure() {
            setFactor(KILOMETERS_IN_AU);
        }
    }

    public static class LightYearUnitOfMeasure extends AstronomyUnitOfMeasure {
        /**
         * Equals 365.25 times the light-day factor.
         */
        private static final BigDecimal KILOMETERS_IN_LY = new BigDecimal("9460730472580.8");

        public LightYearUnitOfMeasure() {
            setFactor(KILOMETERS_IN_LY);
        }
    }

    public static class LightDayUOM extends AstronomyUnitOfMeasure {
        /**
         * Equals 24 times the light-hour factor.
         */
        private static final BigDecimal KILOMETERS_IN_LD = new BigDecimal("25902068371.2");

        public LightDayUOM() {
            setFactor(KILOMETERS_IN_LD);
        }
    }

    public static class LightHourUOM extends AstronomyUnitOfMeasure {
        /**
         * Equals 60 times the light-minute factor.
         */
        private static final BigDecimal KILOMETERS_IN_LH = new BigDecimal("1079252848.8");

        public LightHourUOM() {
            setFactor(KILOMETERS_IN_LH);
        }
    }

    public static class LightMinuteUOM extends AstronomyUnitOfMeasure {
        /**
         * Equals 60 times the light-second factor.
         */
        private static final BigDecimal KILOMETERS_IN_LM = new BigDecimal("17987547.48");

        public LightMinuteUOM() {
            setFactor(KILOMETERS_IN_LM);
        }
    }

    public static class LightSecondUOM extends AstronomyUnitOfMeasure {
        /**
         * The speed of light in kilometers per second.
         */
        private static final BigDecimal KILOMETERS_IN_LS = new BigDecimal("299792.458");

        public LightSecondUOM() {
            setFactor(KILOMETERS_IN_LS);
        }
    }

    public static class ParsecUnitOfMeasure extends AstronomyUnitOfMeasure {
        /**
         * Rounded to nine significant digits.
         */
        private static final BigDecimal KILOMETERS_IN_PARSEC = new BigDecimal("30856775700000");

        public ParsecUnitOfMeasure() {
            setFactor(KILOMETERS_IN_PARSEC);
        }
    }

    public static class MegaParsecUnitOfMeasure extends AstronomyUnitOfMeasure {
        private static final BigDecimal KILOMETERS_IN_PARSEC = new BigDecimal("30856775700000");

        public MegaParsecUnitOfMeasure() {
            // 10^6 parsecs, giving 30856775700000000000 km.
            setFactor(KILOMETERS_IN_PARSEC.multiply(UnitConsts.MEGA));
        }
    }

    public static class GigaParsecUnitOfMeasure extends AstronomyUnitOfMeasure {
        private static final BigDecimal KILOMETERS_IN_PARSEC = new BigDecimal("30856775700000");

        public GigaParsecUnitOfMeasure() {
            setFactor(KILOMETERS_IN_PARSEC.multiply(UnitConsts.GIGA));
        }
    }
    
    public static class MileUnitOfMeasure extends AstronomyUnitOfMeasure {
        /**
         * The same value as METER_IN_MILE divided by 1000.
         */
        private static final BigDecimal KILOMETERS_IN_MILE = new BigDecimal("1.609344");

        public MileUnitOfMeasure() {
            setFactor(KILOMETERS_IN_MILE);
        }
    }
}
