/*
 * Models resistance units as subclasses of one abstract base that stores how many ohms one unit
 * holds. Each nested class only sets that factor in its constructor, so all units share the same
 * arithmetic. convert casts the destination to this type and passes both units to
 * ElectricResistanceUtils. That helper calls toOhm on the source and then fromOhm on the
 * destination.
 */
package com.ba.universalconverter.converters.electricity;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class ElectricResistanceUOM extends UnitOfMeasure {

    /**
     * Ohms per one of this unit; it defaults to 1, so a subclass that never calls setFactor
     * behaves as ohms.
     */
    private BigDecimal factor = BigDecimal.ONE;

    /**
     * Divides at getDecimalPrecision() decimal places with half-up rounding, which is the only
     * lossy step of a conversion; the fixed scale also keeps a non-terminating quotient such as
     * 1/3 from throwing.
     */
    public BigDecimal fromOhm(BigDecimal oh) {
        return oh.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    /**
     * Multiplies exactly, without rounding; for example, 2 in a unit with factor 1000 gives 2000
     * ohms.
     */
    public BigDecimal toOhm(BigDecimal oh) {
        return oh.multiply(factor);
    }


    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    @Override
    public String convert(Context ctx, String sourceValue, UnitOfMeasure destinationUnitOfMeasure) throws ApplicationException {
        // The cast requires another ElectricResistanceUOM as the destination; any other
        // UnitOfMeasure throws ClassCastException before any conversion starts.
        return ElectricResistanceUtils.convert(ctx, sourceValue, this, (ElectricResistanceUOM)destinationUnitOfMeasure);
    }

    @Override
    public boolean isValueValid(String sourceValue) {
        return ResultFormatter.isNumber(sourceValue);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    //---------------------------------------------------------------------------------------------
    // Ohm
    //---------------------------------------------------------------------------------------------

    /**
     * 1 ohm = 1 ohm
     */
    public static class OhmUOM extends ElectricResistanceUOM {
        public OhmUOM() {
            setFactor(BigDecimal.ONE);
        }
    }

    /**
     * 1 Volt per Ampere = 1 Ohm
     */
    public static class VoltPerAmpereUOM extends ElectricResistanceUOM {
        public VoltPerAmpereUOM() {
            setFactor(BigDecimal.ONE);
        }
    }

    /**
     * 1 Mohm = 10^6 Ohm
     */
    public static class MegaOhmUOM extends ElectricResistanceUOM {
        public MegaOhmUOM() {
            setFactor(UnitConsts.MEGA);
        }
    }

    /**
     * 1 kohm = 10^3 Ohm
     */
    public static class KiloOhmUOM extends ElectricResistanceUOM {
        public KiloOhmUOM() {
            setFactor(UnitConsts.KILO);
        }
    }

    /**
     * 1 mohm = 10^-3 Ohm
     */
    public static class MilliOhmUOM extends ElectricResistanceUOM {
        public MilliOhmUOM() {
            setFactor(UnitConsts.MILLI);
        }
    }

    /**
     * 1 µohm = 10^-6 Ohm
     */
    public static class MicroOhmUOM extends ElectricResistanceUOM {
        public MicroOhmUOM() {
            setFactor(UnitConsts.MICRO);
        }
    }

    /**
     * 1 nohm = 10^-9 Ohm
     */
    public static class NanoOhmUOM extends ElectricResistanceUOM {
        public NanoOhmUOM() {
            setFactor(UnitConsts.NANO);
        }
    }

    /**
     * 1 abohm = 10^-9 Ohm
     */
    public static class AbohmUOM extends ElectricResistanceUOM {
        public AbohmUOM() {
            setFactor(UnitConsts.NANO);
        }
    }

    /**
     * 1 Gohm = 10^9 Ohm
     */
    public static class GigaOhmUOM extends ElectricResistanceUOM {
        public GigaOhmUOM() {
            setFactor(UnitConsts.GIGA);
        }
    }

}
