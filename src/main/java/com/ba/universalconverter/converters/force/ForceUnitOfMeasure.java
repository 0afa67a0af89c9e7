/*
 * Models force units as subclasses of an abstract base that stores each unit's size in newtons;
 * conversion multiplies into newtons and divides back out. Most nested classes only set that
 * factor in their constructor, while NewtonUOM overrides both hooks to return the value unchanged.
 * convert casts the destination to this type and hands both units to ForceUtils, which chains
 * toNewton on the source with fromNewton on the destination. Several units share one factor:
 * gravet-, milligrave- and gram-force share one, and grave-force, kilogram-force and kilopond
 * share another. Converting between units that share a factor keeps the same magnitude.
 */
package com.ba.universalconverter.converters.force;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class ForceUnitOfMeasure extends UnitOfMeasure {

    /**
     * Newtons per one of this unit; NewtonUOM sets no factor and so keeps the default of 1.
     */
    private BigDecimal factor = BigDecimal.ONE;

    public BigDecimal fromNewton(BigDecimal n) {
        // Rounds half up to getDecimalPrecision() places, which also keeps division by a factor
        // such as 0.138254954376 from throwing on a non-terminating quotient. For example, 2 lbf
        // is 8.896443230521 N, and dividing that by 9.80665 gives 0.90718474 kgf.
        return n.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    public BigDecimal toNewton(BigDecimal n) {
        // Multiplies exactly, so no precision is lost before fromNewton.
        return n.multiply(factor);
    }


    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    @Override
    public String convert(Context ctx, String sourceValue, UnitOfMeasure destinationUnitOfMeasure) throws ApplicationException {
        // A destination that is not a ForceUnitOfMeasure fails the cast with ClassCastException.
        return ForceUtils.convert(ctx, sourceValue, this, (ForceUnitOfMeasure) destinationUnitOfMeasure);
    }

    @Override
    public boolean isValueValid(String sourceValue) {
        return ResultFormatter.isNumber(sourceValue);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    /**
     * 1 N = 1 kg·m/s²
     */
    public static class NewtonUOM extends ForceUnitOfMeasure {
        /**
         * Returns the value as it is, so a newton destination, unlike the factor path, applies no
         * scale or rounding; a value with 20 decimals keeps all of them.
         */
        @Override
        public BigDecimal fromNewton(BigDecimal value) {
            return value;
        }

        @Override
        public BigDecimal toNewton(BigDecimal value) {
            return value;
        }
    }

    /**
     * 1 µN = 10^-6 N
     */
    public static class MicronewtonUOM extends ForceUnitOfMeasure {
        public MicronewtonUOM() {
            setFactor(UnitConsts.MICRO);
        }
    }

    /**
     * 1 mN = 10^-3 N
     */
    public static class MillinewtonUOM extends ForceUnitOfMeasure {
        public MillinewtonUOM() {
            setFactor(UnitConsts.MILLI);
        }
    }

    /**
     * 1 kN = 10^3 N
     */
    public static class KilonewtonUOM extends ForceUnitOfMeasure {
        public KilonewtonUOM() {
            setFactor(UnitConsts.KILO);
        }
    }

    /**
     * 1 MN = 10^6 N
     */
    public static class MeganewtonUOM extends ForceUnitOfMeasure {
        public MeganewtonUOM() {
            setFactor(UnitConsts.MEGA);
        }
    }

    public static class StheneUOM extends ForceUnitOfMeasure {
        /**
         * One sthene is one kilonewton.
         */
        public StheneUOM() {
            setFactor(UnitConsts.KILO);
        }
    }

    /**
     * 1 dyne = 10^-5 Newton
     */
    public static class DyneUOM extends ForceUnitOfMeasure {
        public DyneUOM() {
            // The factor is built from a string so it is exactly 0.00001; a double literal would
            // carry binary error.
            setFactor(new BigDecimal("0.00001"));
        }
    }

    /**
     * 1 poundal = 0.138254954376 Newton
     */
    public static class PoundalUOM extends ForceUnitOfMeasure {
        public PoundalUOM() {
            setFactor(new BigDecimal("0.138254954376"));
        }
    }


    /**
     * 1 milligram-force = 0.00000980665 Newton
     */
    public static class MilligramForceUOM extends ForceUnitOfMeasure {
        public MilligramForceUOM() {
            setFactor(new BigDecimal("0.00000980665"));
        }
    }

    /**
     * 1 gravet-force = 0.00980665 Newton
     */
    public static class GravetForceUOM extends ForceUnitOfMeasure {
        public GravetForceUOM() {
            setFactor(new BigDecimal("0.00980665"));
        }
    }

    /**
     * 1 milligrave-force = 0.00980665 Newton
     */
    public static class MilligraveForceUOM extends ForceUnitOfMeasure {
        public MilligraveForceUOM() {
            setFactor(new BigDecimal("0.00980665"));
        }
    }

    /**
     * 1 gram-force = 0.00980665 Newton
     */
    public static class GramForceUOM extends ForceUnitOfMeasure {
        public GramForceUOM() {
            setFactor(new BigDecimal("0.00980665"));
        }
    }

    /**
     * 1 grave-force = 9.80665 Newton
     */
    public static class GraveForceUOM extends ForceUnitOfMeasure {
        public GraveForceUOM() {
            setFactor(new BigDecimal("9.80665"));
        }
    }

    /**
     * 1 kilogram-force =  9.80665 Newton
     */
    public static class KilogramForceUOM extends ForceUnitOfMeasure {
        public KilogramForceUOM() {
            setFactor(new BigDecimal("9.80665"));
        }
    }

    /**
     * 1 kilopond = 9.80665 Newton
     */
    public static class KilopondUOM extends ForceUnitOfMeasure {
        public KilopondUOM() {
            setFactor(new BigDecimal("9.80665"));
        }
    }

    /**
     * 1 tonne-force = 9806.65 Newton
     */
    public static class TonneForceUOM extends ForceUnitOfMeasure {
        public TonneForceUOM() {
            // This factor is exactly 1000 times the kilogram-force factor, so 1 tonne-force
            // converts to 1000 kgf.
            setFactor(new BigDecimal("9806.65"));
        }
    }

    /**
     * 1 ounce-force (avoirdupois) = 0.278 013 851 Newton
     */
    public static class OunceForceUOM extends ForceUnitOfMeasure {
        public OunceForceUOM() {
            // Holds more digits than the Javadoc shows, and conversions use this full value: 1 ozf
            // is 0.27801385095378125 N, not 0.278013851 N.
            setFactor(new BigDecimal("0.27801385095378125"));
        }
    }

    /**
     * 1 pound-force =  4.4482216152605 Newton
     */
    public static class PoundForceUOM extends ForceUnitOfMeasure {
        public PoundForceUOM() {
            setFactor(new BigDecimal("4.4482216152605"));
        }
    }

    /**
     * 1 kip-force kipf =  4448.2216152605 Newton
     */
    public static class KipForceUOM extends ForceUnitOfMeasure {
        public KipForceUOM() {
            // This factor is exactly 1000 times the pound-force factor, so 1 kipf converts to 1000
            // lbf.
            setFactor(new BigDecimal("4448.2216152605"));
        }
    }

    /**
     * 1 ton-force = 8896.443230521 Newton
     */
    public static class TonForceUOM extends ForceUnitOfMeasure {
        public TonForceUOM() {
            // This factor is exactly 2000 times the pound-force factor, so 1 ton-force converts to
            // 2000 lbf.
            setFactor(new BigDecimal("8896.443230521"));
        }
    }

}
