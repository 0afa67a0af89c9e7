/*
 * Models electric potential units, each holding a factor equal to the volts in one unit.
 * ElectricPotentialUtils converts by multiplying by the source factor in toVolt and dividing by
 * the target factor in fromVolt, where the quotient is rounded HALF_UP to getDecimalPrecision()
 * places. Prefix units use UnitConsts, the abvolt and statvolt use literal factors, and each
 * subclass constructor replaces the base default of ONE.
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
 * Electric potential unit of measure
 * <p/>
 * General formula for conversion:      result = (value * from_factor) / to_factor
 * <p/>
 * <p/>
 * Equivalents:
 * 1V = 10^8 abVolt
 * 1 statVolt = 299.792458 V
 * 1V = 1 W/A
 */
public abstract class ElectricPotentialUOM extends UnitOfMeasure {
    /**
     * Volts per one of this unit; fromVolt divides by it, so it must stay non-zero.
     */
    private BigDecimal factor;
    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    public ElectricPotentialUOM() {
        super();
        factor = BigDecimal.ONE;
    }

    @Override
    public String convert(Context context, String val, UnitOfMeasure targetUom) throws ApplicationException {
        // The cast fails with ClassCastException unless the target is an electric potential unit.
        return ElectricPotentialUtils.convert(context, val, this, (ElectricPotentialUOM) targetUom);
    }
    public BigDecimal fromVolt(BigDecimal val) {
        // Example: 1 V into statvolts is 1 / 299.792458, about 0.0033356, held to
        // getDecimalPrecision() places.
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

    public BigDecimal toVolt(BigDecimal val) {
        // Exact product; e.g. 2 statV becomes 599.584916 V.
        return val.multiply(factor);
    }

    public static class VoltUOM extends ElectricPotentialUOM {
        public VoltUOM() {
            super();
            // V = W / A. Basic SI measurement
            setFactor( BigDecimal.ONE);
        }
    }
    /**
     * Same factor as VoltUOM, so values convert between the two unchanged apart from rescaling.
     */
    public static class WattPerAmpereUOM extends ElectricPotentialUOM {
        public WattPerAmpereUOM() {
            super();
            setFactor( BigDecimal.ONE);
        }
    }

    public static class MilliVoltUOM extends ElectricPotentialUOM {
        public MilliVoltUOM() {
            super();
            setFactor( UnitConsts.MILLI);
        }
    }
    public static class MicroVoltUOM extends ElectricPotentialUOM {
        public MicroVoltUOM() {
            super();
            setFactor( UnitConsts.MICRO);
        }
    }
    public static class NanoVoltUOM extends ElectricPotentialUOM {
        public NanoVoltUOM() {
            super();
            setFactor( UnitConsts.NANO);
        }
    }
    public static class KiloVoltUOM extends ElectricPotentialUOM {
        public KiloVoltUOM() {
            super();
            setFactor( UnitConsts.KILO);
        }
    }
    public static class MegaVoltUOM extends ElectricPotentialUOM {
        public MegaVoltUOM() {
            super();
            setFactor( UnitConsts.MEGA);
        }
    }
    public static class GigaVoltUOM extends ElectricPotentialUOM {
        public GigaVoltUOM() {
            super();
            setFactor( UnitConsts.GIGA);
        }
    }

    /**
     * For example, 1 V divided by this factor gives 100000000 abV.
     */
    public static class AbvoltUOM extends ElectricPotentialUOM {
        public AbvoltUOM() {
            super();
            // 1 abVolt = 10^-8 V
            setFactor( new BigDecimal("0.00000001"));
        }
    }
    public static class StatvoltUOM extends ElectricPotentialUOM {
        public StatvoltUOM() {
            super();
            // 1 statVolt = 299.792458 V
            setFactor(new BigDecimal("299.792458"));
        }
    }
}
