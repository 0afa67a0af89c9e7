/*
 * Defines the data-transfer-rate units as subclasses that differ only in a factor: how many bits
 * per second one unit holds. Each subclass constructor sets that factor through setFactor. A
 * conversion goes from convert to DataTransferUtils.convert, which calls toBitPerSecond on the
 * source unit to reach the bit-per-second pivot and then fromBitPerSecond on the target.
 * Multiplying by the factor is exact, so rounding happens only in the final division, at
 * getDecimalPrecision() places with HALF_UP.
 */
package com.ba.universalconverter.converters.datatransfer;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class DataTransferUOM extends UnitOfMeasure {

    // Units of measure ----------------------------------------------------------------------------------------------------------------

    /** The bit per second. */
    public static class BitPerSecondUOM extends DataTransferUOM {

        public BitPerSecondUOM() {
            // A factor of one makes this the pivot unit, so converting to or from it returns the
            // input unchanged, apart from the division scale.
            setFactor(BigDecimal.ONE);
        }
    }

    /** The kilobit per second. */
    public static class KilobitPerSecondUOM extends DataTransferUOM {

        public KilobitPerSecondUOM() {
            // The decimal bit units use the UnitConsts prefixes directly; the byte units below
            // multiply the same prefixes by 8.
            setFactor(UnitConsts.KILO);
        }
    }

    /** The megabit per second. */
    public static class MegabitPerSecondUOM extends DataTransferUOM {

        public MegabitPerSecondUOM() {
            setFactor(UnitConsts.MEGA);
        }
    }

    /** The gigabit per second. */
    public static class GigabitPerSecondUOM extends DataTransferUOM {

        public GigabitPerSecondUOM() {
            setFactor(UnitConsts.GIGA);
        }
    }

    /** The terabit per second. */
    public static class TerabitPerSecondUOM extends DataTransferUOM {

        public TerabitPerSecondUOM() {
            setFactor(UnitConsts.TERA);
        }
    }

    /** The petabit per second. */
    public static class PetabitPerSecondUOM extends DataTransferUOM {

        public PetabitPerSecondUOM() {
            setFactor(UnitConsts.PETA);
        }
    }

    /** The exabit per second. */
    public static class ExabitPerSecondUOM extends DataTransferUOM {

        public ExabitPerSecondUOM() {
            setFactor(UnitConsts.EXA);
        }
    }

    /** The byte per second. */
    public static class BytePerSecondUOM extends DataTransferUOM {

        public BytePerSecondUOM() {
            // Eight bits per unit, following the factor field's meaning: 5 B/s becomes 5 × 8 = 40
            // bits/s.
            setFactor(new BigDecimal("8"));
        }
    }

    /** The kilobyte per second. */
    public static class KilobytePerSecondUOM extends DataTransferUOM {

        public KilobytePerSecondUOM() {
            // The prefix is scaled by 8, so each byte unit is exactly eight times its bit
            // counterpart with the same prefix.
            setFactor(new BigDecimal("8").multiply(UnitConsts.KILO));
        }
    }

    /** The megabyte per second. */
    public static class MegabytePerSecondUOM extends DataTransferUOM {

        public MegabytePerSecondUOM() {
            setFactor(new BigDecimal("8").multiply(UnitConsts.MEGA));
        }
    }

    /** The gigabyte per second. */
    public static class GigabytePerSecondUOM extends DataTransferUOM {

        public GigabytePerSecondUOM() {
            setFactor(new BigDecimal("8").multiply(UnitConsts.GIGA));
        }
    }

    /** The terabyte per second. */
    public static class TerabytePerSecondUOM extends DataTransferUOM {

        public TerabytePerSecondUOM() {
            setFactor(new BigDecimal("8").multiply(UnitConsts.TERA));
        }
    }

    /** The petabyte per second. */
    public static class PetabytePerSecondUOM extends DataTransferUOM {

        public PetabytePerSecondUOM() {
            setFactor(new BigDecimal("8").multiply(UnitConsts.PETA));
        }
    }

    /** The exabyte per second. */
    public static class ExabytePerSecondUOM extends DataTransferUOM {

        public ExabytePerSecondUOM() {
            setFactor(new BigDecimal("8").multiply(UnitConsts.EXA));
        }
    }

    /** The kibibyte per second. */
    public static class KibibytePerSecondUOM extends DataTransferUOM {

        public KibibytePerSecondUOM() {
            // 8192 = 8 × 1024. For example, 3 of this unit → 3 × 8192 = 24576 bits/s.
            setFactor(new BigDecimal("8192"));
        }
    }

    /** The mebibyte per second. */
    public static class MebibytePerSecondUOM extends DataTransferUOM {

        public MebibytePerSecondUOM() {
            setFactor(new BigDecimal("8388608"));
        }
    }

    /** The gibibyte per second. */
    public static class GibibytePerSecondUOM extends DataTransferUOM {

        public GibibytePerSecondUOM() {
            setFactor(new BigDecimal("8589934592"));
        }
    }

    /** The tebibyte per second. */
    public static class TebibytePerSecondUOM extends DataTransferUOM {

        public TebibytePerSecondUOM() {
            setFactor(new BigDecimal("8796093022208"));
        }
    }

    /** The pebibyte per second. */
    public static class PebibytePerSecondUOM extends DataTransferUOM {

        public PebibytePerSecondUOM() {
            setFactor(new BigDecimal("9007199254740992"));
        }
    }

    /** The exbibyte per second. */
    public static class ExbibytePerSecondUOM extends DataTransferUOM {

        public ExbibytePerSecondUOM() {
            // 8 × 2^60 = 2^63, one more than Long.MAX_VALUE, so it cannot be written as a long
            // literal and is built from a string.
            setFactor(new BigDecimal("9223372036854775808"));
        }
    }

    /** The kibibit per second. */
    public static class KibibitPerSecondUOM extends DataTransferUOM {

        public KibibitPerSecondUOM() {
            // Each binary bit unit's factor is the matching byte unit's factor divided by 8: 1024
            // here against 8192 for the kibibyte unit.
            setFactor(new BigDecimal("1024"));
        }
    }

    /** The mebibit per second. */
    public static class MebibitPerSecondUOM extends DataTransferUOM {

        public MebibitPerSecondUOM() {
            setFactor(new BigDecimal("1048576"));
        }
    }

    /** The gibibit per second. */
    public static class GibibitPerSecondUOM extends DataTransferUOM {

        public GibibitPerSecondUOM() {
            setFactor(new BigDecimal("1073741824"));
        }
    }

    /** The tebibit per second. */
    public static class TebibitPerSecondUOM extends DataTransferUOM {

        public TebibitPerSecondUOM() {
            setFactor(new BigDecimal("1099511627776"));
        }
    }

    /** The pebibit per second. */
    public static class PebibitPerSecondUOM extends DataTransferUOM {

        public PebibitPerSecondUOM() {
            setFactor(new BigDecimal("1125899906842624"));
        }
    }

    /** The exbibit per second. */
    public static class ExbibitPerSecondUOM extends DataTransferUOM {

        public ExbibitPerSecondUOM() {
            setFactor(new BigDecimal("1152921504606846976"));
        }
    }


    // Instance methods ----------------------------------------------------------------------------------------------------------------

    /** Number of bits per second in one unit. */
    private BigDecimal factor = BigDecimal.ONE;

    /**
     * Static, so the zero lower bound is read from the class without needing an instance.
     * isValueValid and convert do not check it.
     */
    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    @Override
    public boolean isValueValid(String text) {
        // Accepts whatever ResultFormatter.isNumber accepts; DataTransferUtils.convert runs the
        // same test again before parsing.
        return ResultFormatter.isNumber(text);
    }

    @Override
    public String convert(Context context, String input, UnitOfMeasure targetUom) throws ApplicationException {
        // The target must be a DataTransferUOM; a unit of another kind makes this cast throw
        // ClassCastException.
        return DataTransferUtils.convert(context, input, this, (DataTransferUOM) targetUom);
    }


    public BigDecimal toBitPerSecond(BigDecimal value) {
        // BigDecimal multiplication keeps every digit, so this leg never loses precision.
        return value.multiply(factor);
    }

    public BigDecimal fromBitPerSecond(BigDecimal value) {
        // Divides at the precision's scale with HALF_UP. For example, 24576 bits/s into the
        // 1024-factor unit gives 24, and 1 bit/s into the 8-factor unit gives 0.125, rounded if
        // the scale is shorter.
        return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        // The factor must be non-zero, or the divide in fromBitPerSecond throws
        // ArithmeticException.
        this.factor = factor;
    }
}
