/*
 * Models electric current units, each holding a factor equal to the amperes in one unit.
 * ElectricCurrentUtils converts a value by multiplying by the source factor in toAmpere and
 * dividing by the target factor in fromAmpere; only the division rounds, HALF_UP to
 * getDecimalPrecision() places. Subclass constructors overwrite the base default factor of ONE,
 * mostly with UnitConsts prefixes.
 */
package com.ba.universalconverter.converters.electricity;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Electric current unit of measure
 * <p/>
 * General formula for conversion:      result = (value * from_factor) / to_factor
 * <p/>
 */
public abstract class ElectricCurrentUnitOfMeasure extends UnitOfMeasure {
    /**
     * Amperes per one of this unit; it must be non-zero because fromAmpere divides by it.
     */
    private BigDecimal factor;
    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    public ElectricCurrentUnitOfMeasure() {
        super();
        factor = BigDecimal.ONE;
    }

    @Override
    public String convert(Context context, String val, UnitOfMeasure targetUom) throws ApplicationException {
        // A target that is not an electric current unit fails this cast with ClassCastException.
        return ElectricCurrentUtils.convert(context, val, this, (ElectricCurrentUnitOfMeasure) targetUom);
    }
    public BigDecimal fromAmpere(BigDecimal val) {
        // The fixed scale keeps divide from throwing on non-terminating quotients; the result has
        // exactly getDecimalPrecision() decimal places, trailing zeros included.
        return val.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    @Override
    public boolean isValueValid(String val) {
        return ResultFormatter.isNumber(val);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    public BigDecimal toAmpere(BigDecimal val) {
        // Exact product, so a value passes into amperes without rounding.
        return val.multiply(factor);
    }

    public static class AmpereUOM extends ElectricCurrentUnitOfMeasure {
        public AmpereUOM() {
            super();
            //I = C / s. Basic SI measurement
            setFactor(BigDecimal.ONE);
        }
    }
    /**
     * Same factor as AmpereUOM; converting between them returns the same number, rescaled by
     * fromAmpere.
     */
    public static class CoulombPerSecondUOM extends ElectricCurrentUnitOfMeasure {
        public CoulombPerSecondUOM() {
            super();
            //I = C / s. Basic SI measurement
            setFactor(BigDecimal.ONE);
        }
    }
    public static class MilliAmpereUOM extends ElectricCurrentUnitOfMeasure {
        public MilliAmpereUOM() {
            super();
            setFactor(UnitConsts.MILLI);
        }
    }
    public static class MicroAmpereUOM extends ElectricCurrentUnitOfMeasure {
        public MicroAmpereUOM() {
            super();
            setFactor(UnitConsts.MICRO);
        }
    }
    public static class NanoAmpereUOM extends ElectricCurrentUnitOfMeasure {
        public NanoAmpereUOM() {
            super();
            setFactor(UnitConsts.NANO);
        }
    }
    public static class KiloAmpereUOM extends ElectricCurrentUnitOfMeasure {
        public KiloAmpereUOM() {
            super();
            setFactor(UnitConsts.KILO);
        }
    }
    public static class MegaAmpereUOM extends ElectricCurrentUnitOfMeasure {
        public MegaAmpereUOM() {
            super();
            setFactor(UnitConsts.MEGA);
        }
    }
    public static class GigaAmpereUOM extends ElectricCurrentUnitOfMeasure {
        public GigaAmpereUOM() {
            super();
            setFactor(UnitConsts.GIGA);
        }
    }
    public static class AbampereUOM extends ElectricCurrentUnitOfMeasure {
        public AbampereUOM() {
            super();
            //abA = 10 C/s
            setFactor(UnitConsts.DEKA);
        }
    }
}
