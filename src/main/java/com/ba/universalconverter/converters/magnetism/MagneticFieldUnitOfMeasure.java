/*
 * Models magnetic field units as a factor to tesla, the base unit, and converts between two units
 * by multiplying into tesla and dividing back out. Nested subclasses only set the factor, mostly
 * from UnitConsts constants. convert passes the pair to MagneticFieldUtils, which calls toTesla on
 * the source and fromTesla on the target. The division rounds half-up to getDecimalPrecision
 * places.
 */
package com.ba.universalconverter.converters.magnetism;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class MagneticFieldUnitOfMeasure extends UnitOfMeasure {

    /**
     * Tesla in one of this unit; fromTesla divides by it, so it must not be zero.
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
        // Throws ClassCastException when the target is not a magnetic field unit.
        return MagneticFieldUtils.convert(context, value, this, (MagneticFieldUnitOfMeasure) to);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    public BigDecimal toTesla(BigDecimal value) {
        return value.multiply(factor);
    }

    public BigDecimal fromTesla(BigDecimal value) {
        // Example: 3 of a unit with factor 1 into a unit with factor 1000 gives 3 × 1 = 3 tesla,
        // then 3 ÷ 1000 = 0.003 at getDecimalPrecision places.
        return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    public static class TeslaUOM extends MagneticFieldUnitOfMeasure {
        public TeslaUOM() {
            super();
            setFactor(BigDecimal.ONE);
        }
    }

    public static class MegaTeslaUOM extends MagneticFieldUnitOfMeasure {
        public MegaTeslaUOM() {
            super();
            setFactor(UnitConsts.MEGA);
        }
    }

    public static class KiloTeslaUOM extends MagneticFieldUnitOfMeasure {
        public KiloTeslaUOM() {
            super();
            setFactor(UnitConsts.KILO);
        }
    }

    public static class MilliTeslaUOM extends MagneticFieldUnitOfMeasure {
        public MilliTeslaUOM() {
            super();
            setFactor(UnitConsts.MILLI);
        }
    }

    public static class MicroTeslaUOM extends MagneticFieldUnitOfMeasure {
        public MicroTeslaUOM() {
            super();
            setFactor(UnitConsts.MICRO);
        }
    }

    public static class NanoTeslaUOM extends MagneticFieldUnitOfMeasure {
        public NanoTeslaUOM() {
            super();
            setFactor(UnitConsts.NANO);
        }
    }

    public static class PicoTeslaUOM extends MagneticFieldUnitOfMeasure {
        public PicoTeslaUOM() {
            super();
            setFactor(UnitConsts.PICO);
        }
    }

    public static class GaussUOM extends MagneticFieldUnitOfMeasure {
        public GaussUOM() {
            super();
            setFactor(UnitConsts.POWER_INV_4);
        }
    }

    /**
     * Same factor as TeslaUOM, so the two units convert one to one apart from rounding.
     */
    public static class WaberPerSqMeterUOM extends MagneticFieldUnitOfMeasure {
        public WaberPerSqMeterUOM() {
            super();
            setFactor(BigDecimal.ONE);
        }
    }

    public static class GammaUOM extends MagneticFieldUnitOfMeasure {
        public GammaUOM() {
            super();
            setFactor(UnitConsts.POWER_INV_9);
        }
    }
}
