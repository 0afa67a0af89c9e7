/*
 * Models electric charge units, each holding a factor equal to the coulombs in one unit.
 * ElectricChargeUtils converts by multiplying by the source factor in toCoulomb and dividing by
 * the target factor in fromCoulomb, where the quotient is rounded HALF_UP to getDecimalPrecision()
 * places. Besides metric prefixes from UnitConsts, the subclasses cover ampere-time units and the
 * faraday with literal or UnitConsts factors, each set in the constructor over the base default of
 * ONE.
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
 * Electric charge unit of measure
 * <p/>
 * General formula for conversion:      result = (value * from_factor) / to_factor
 * <p/>
 */
public abstract class ElectricChargeUnitOfMeasure extends UnitOfMeasure {
    /**
     * Coulombs per one of this unit; it is the divisor in fromCoulomb, so a zero value would make
     * that call throw ArithmeticException.
     */
    private BigDecimal factor;
    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    public ElectricChargeUnitOfMeasure() {
        super();
        factor = BigDecimal.ONE;
    }

    @Override
    public String convert(Context context, String val, UnitOfMeasure targetUom) throws ApplicationException {
        // The target must be an electric charge unit, otherwise this cast throws
        // ClassCastException.
        return ElectricChargeUtils.convert(context, val, this, (ElectricChargeUnitOfMeasure) targetUom);
    }
    public BigDecimal fromCoulomb(BigDecimal val) {
        // HALF_UP at a fixed scale rounds quotients that never terminate, such as 1 / 3.6, instead
        // of throwing.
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

    public BigDecimal toCoulomb(BigDecimal val) {
        // Multiplies exactly; e.g. 2 mAh becomes 2 × 3.6 = 7.2 C.
        return val.multiply(factor);
    }

    public static class CoulombUOM extends ElectricChargeUnitOfMeasure {
        public CoulombUOM() {
            super();
            //C = A * s. Basic SI measurement
            setFactor(BigDecimal.ONE);
        }
    }
    public static class MilliCoulombUOM extends ElectricChargeUnitOfMeasure {
        public MilliCoulombUOM() {
            super();
            setFactor(UnitConsts.MILLI);
        }
    }
    public static class MicroCoulombUOM extends ElectricChargeUnitOfMeasure {
        public MicroCoulombUOM() {
            super();
            setFactor(UnitConsts.MICRO);
        }
    }
    public static class NanoCoulombUOM extends ElectricChargeUnitOfMeasure {
        public NanoCoulombUOM() {
            super();
            setFactor(UnitConsts.NANO);
        }
    }
    public static class KiloCoulombUOM extends ElectricChargeUnitOfMeasure {
        public KiloCoulombUOM() {
            super();
            setFactor(UnitConsts.KILO);
        }
    }
    public static class MegaCoulombUOM extends ElectricChargeUnitOfMeasure {
        public MegaCoulombUOM() {
            super();
            setFactor(UnitConsts.MEGA);
        }
    }


    public static class AbcoulombUOM extends ElectricChargeUnitOfMeasure {
        public AbcoulombUOM() {
            super();
            //abC = 10 C
            setFactor(UnitConsts.DEKA);
        }
    }
    public static class MilliAmpereHourUOM extends ElectricChargeUnitOfMeasure {
        public MilliAmpereHourUOM() {
            super();
            //mAh = 3.6 C
            setFactor(new BigDecimal("3.6"));
        }
    }
    /**
     * For example, 1 mAh is 3.6 C, and 3.6 / 0.06 gives 60 of this unit.
     */
    public static class MilliAmpereMinuteUOM extends ElectricChargeUnitOfMeasure {
        public MilliAmpereMinuteUOM() {
            super();
            //mAmin = 0.06 C
            setFactor(new BigDecimal("0.06"));
        }
    }
    /**
     * Same factor as MilliCoulombUOM, so the two convert into each other one to one apart from
     * rescaling.
     */
    public static class MilliAmpereSecondUOM extends ElectricChargeUnitOfMeasure {
        public MilliAmpereSecondUOM() {
            super();
            //mAs = 10^-3 C
            setFactor(UnitConsts.MILLI);
        }
    }
    public static class AmpereHourUOM extends ElectricChargeUnitOfMeasure {
        public AmpereHourUOM() {
            super();
            //Ah = 3600 C
            setFactor(UnitConsts.SEC_IN_HOUR);
        }
    }
    public static class AmpereMinuteUOM extends ElectricChargeUnitOfMeasure {
        public AmpereMinuteUOM() {
            super();
            //Amin = 60 C
            setFactor(UnitConsts.MIN_IN_HOUR);
        }
    }
    /**
     * Same factor as CoulombUOM, so conversion between them only rescales the value.
     */
    public static class AmpereSecondUOM extends ElectricChargeUnitOfMeasure {
        public AmpereSecondUOM() {
            super();
            //As = C
            setFactor(BigDecimal.ONE);
        }
    }
    /**
     * For example, 0.5 of this unit becomes 0.5 × 96485.3399 = 48242.66995 C.
     */
    public static class FaradayUOM extends ElectricChargeUnitOfMeasure {
        public FaradayUOM() {
            super();
            //F = 96485.3399 C
            setFactor( new BigDecimal("96485.3399"));
        }
    }





}
