/*
 * Models capacitance units, each holding a factor that says how many farads one unit equals.
 * CapacitanceUtils converts a value by multiplying it by the source factor in toFarad and dividing
 * it by the target factor in fromFarad; only that division rounds, HALF_UP to
 * getDecimalPrecision() places. Metric units take their factors from UnitConsts prefixes, and each
 * subclass constructor replaces the default factor of ONE that the base constructor sets.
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
 * Capacitance unit of measure
 * <p/>
 * General formula for conversion:      result = (value * from_factor) / to_factor
 * <p/>
 */
public abstract class CapacitanceUnitOfMeasure extends UnitOfMeasure {
    /**
     * Farads per one of this unit; fromFarad divides by it, so it must not be zero.
     */
    private BigDecimal factor;
    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    public CapacitanceUnitOfMeasure() {
        super();
        factor = BigDecimal.ONE;
    }

    @Override
    public String convert(Context context, String val, UnitOfMeasure targetUom) throws ApplicationException {
        // The cast requires the target to be a capacitance unit; another UnitOfMeasure subclass
        // throws ClassCastException here.
        return CapacitanceUtils.convert(context, val, this, (CapacitanceUnitOfMeasure) targetUom);
    }
    public BigDecimal fromFarad(BigDecimal val) {
        // Rounds because a quotient such as 1 / 3 has no exact BigDecimal form, and divide without
        // a scale would throw for it.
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

    public BigDecimal toFarad(BigDecimal val) {
        // Exact product with no rounding, so precision is lost only in fromFarad.
        return val.multiply(factor);
    }

    public static class FaradUOM extends CapacitanceUnitOfMeasure {
        public FaradUOM() {
            super();
            // F = C / V. Basic SI measurement
            setFactor( BigDecimal.ONE);
        }
    }
    /**
     * Shares FaradUOM's factor, so converting between the two multiplies and divides by one and
     * only rescales the value to getDecimalPrecision() places.
     */
    public static class CoulombPerVoltUOM extends CapacitanceUnitOfMeasure {
        public CoulombPerVoltUOM() {
            super();
            // F = C / V. Basic SI measurement
            setFactor( BigDecimal.ONE);
        }
    }

    public static class MilliFaradUOM extends CapacitanceUnitOfMeasure {
        public MilliFaradUOM() {
            super();
            setFactor( UnitConsts.MILLI);
        }
    }
    public static class MicroFaradUOM extends CapacitanceUnitOfMeasure {
        public MicroFaradUOM() {
            super();
            setFactor( UnitConsts.MICRO);
        }
    }
    public static class NanoFaradUOM extends CapacitanceUnitOfMeasure {
        public NanoFaradUOM() {
            super();
            setFactor( UnitConsts.NANO);
        }
    }
    public static class PicoFaradUOM extends CapacitanceUnitOfMeasure {
        public PicoFaradUOM() {
            super();
            setFactor( UnitConsts.PICO);
        }
    }
    public static class DecaFaradUOM extends CapacitanceUnitOfMeasure {
        public DecaFaradUOM() {
            super();
            setFactor( UnitConsts.DEKA);
        }
    }
    public static class HectoFaradUOM extends CapacitanceUnitOfMeasure {
        public HectoFaradUOM() {
            super();
            setFactor( UnitConsts.HECTO);
        }
    }
    public static class KiloFaradUOM extends CapacitanceUnitOfMeasure {
        public KiloFaradUOM() {
            super();
            setFactor( UnitConsts.KILO);
        }
    }
    public static class MegaFaradUOM extends CapacitanceUnitOfMeasure {
        public MegaFaradUOM() {
            super();
            setFactor( UnitConsts.MEGA);
        }
    }
    public static class GigaFaradUOM extends CapacitanceUnitOfMeasure {
        public GigaFaradUOM() {
            super();
            setFactor( UnitConsts.GIGA);
        }
    }

    public static class AbfaradUOM extends CapacitanceUnitOfMeasure {
        public AbfaradUOM() {
            super();
            //1 abF = 10^9 F
            setFactor( UnitConsts.GIGA);
        }
    }
    /**
     * For example, 1e-12 F divided by this factor is about 0.8988 statF, rounded to
     * getDecimalPrecision() places.
     */
    public static class StatFaradUOM extends CapacitanceUnitOfMeasure {
        public StatFaradUOM() {
            super();
            //1 statF = 10^5 / c^2 F, where c - light speed in m/s
            setFactor( new BigDecimal("0.0000000000011126500561"));
        }
    }
}
