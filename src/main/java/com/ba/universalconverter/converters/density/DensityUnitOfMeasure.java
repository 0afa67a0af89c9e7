/*
 * Defines the density units. Each subclass converts to and from kilograms per cubic metre, which
 * acts as the pivot, using a constant factor or, for two units, an identity. DensityUtils.convert
 * applies toKilogramPerCubicMeter on the source and fromKilogramPerCubicMeter on the target.
 * Multiplication on the way in is exact, and the only rounding is the division on the way out, at
 * getDecimalPrecision() places with HALF_UP.
 */
package com.ba.universalconverter.converters.density;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class DensityUnitOfMeasure extends UnitOfMeasure {

    // Units of measure --------------------------------------------------------------------------------------

    /** The kilogram per cubic meter base unit of measure. */
    public static class KilogramPerCubicMeterUnitOfMeasure extends DensityUnitOfMeasure {

        /**
         * Identity in both directions because this is the pivot. A conversion whose source or
         * target is this unit has one rounding step at most.
         */
        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value;
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value;
        }
    }

    /** The kilogram per cubic decimeter. */
    public static class KilogramPerCubicDecimeterUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * Multiplying by 1000 on the way in and dividing on the way out: 2.5 → 2500 kg/m³, and
         * 2500 → 2.5.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_KG_PER_DECIMETER = new BigDecimal("1000");

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_KG_PER_DECIMETER);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            // This division is the only place this unit rounds; a non-terminating quotient without
            // a scale would throw, which the explicit scale prevents.
            return value.divide(KG_PER_CUBMETER_IN_KG_PER_DECIMETER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /** The kilogram per liter. */
    public static class KilogramPerLiterUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * Same 1000 factor as kilograms per cubic decimetre, so converting between these two units
         * leaves the number unchanged.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_KG_PER_LITER = new BigDecimal("1000");

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_KG_PER_LITER);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value.divide(KG_PER_CUBMETER_IN_KG_PER_LITER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /** The tonne per cubic meter. */
    public static class TonnePerCubicMeterUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * Again 1000, so 1.2 of this unit → 1200 kg/m³.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_TONNE_PER_CUBMETER = new BigDecimal("1000");

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_TONNE_PER_CUBMETER);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value.divide(KG_PER_CUBMETER_IN_TONNE_PER_CUBMETER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /** The gram per liter. */
    public static class GramPerLiterUnitOfMeasure extends DensityUnitOfMeasure {

        /**
         * Identity like the pivot unit, so grams per litre and kilograms per cubic metre always
         * show the same number.
         */
        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value;
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value;
        }
    }

    /** The gram per milliliter. */
    public static class GramPerMilliliterUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * Also 1000, matching kilograms per litre numerically.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_G_PER_MILLILITER = new BigDecimal("1000");

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_G_PER_MILLILITER);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value.divide(KG_PER_CUBMETER_IN_G_PER_MILLILITER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /** The gram per cubic centimeter. */
    public static class GramPerCubCentimeterUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * Also 1000, so 0.8 of this unit → 800 kg/m³.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_G_PER_CUBCENTIMETER = new BigDecimal("1000");

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_G_PER_CUBCENTIMETER);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value.divide(KG_PER_CUBMETER_IN_G_PER_CUBCENTIMETER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /** The gram per cubic meter. */
    public static class GramPerCubMeterUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * A factor below one reverses the direction of scaling: 2000 of this unit → 2 kg/m³, and
         * fromKilogramPerCubicMeter divides by 0.001, so 2 kg/m³ → 2000.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_G_PER_CUBMETER = new BigDecimal("0.001");

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_G_PER_CUBMETER);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value.divide(KG_PER_CUBMETER_IN_G_PER_CUBMETER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /** The pound per cubic foot. */
    public static class PoundPerCubFootUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * For example, 2 of this unit → 2 × 16.01846337 = 32.03692674 kg/m³ exactly, before any
         * rounding on the way out.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_POUND_PER_CUBFOOT = new BigDecimal("16.01846337");

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_POUND_PER_CUBFOOT);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value.divide(KG_PER_CUBMETER_IN_POUND_PER_CUBFOOT, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /** The pound per cubic inch. */
    public static class PoundPerCubInchUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * Inverse example: 27679.90471 kg/m³ → 1 of this unit.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_POUND_PER_CUBINCH = new BigDecimal("27679.90471");

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_POUND_PER_CUBINCH);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value.divide(KG_PER_CUBMETER_IN_POUND_PER_CUBINCH, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /** The pound per gallon. */
    public static class PoundPerGallonUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * The factor is the quotient of the two literals, kept to 30 decimal places. It is an
         * instance field, so each instance computes it once at construction.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_POUND_PER_GALLON =
                new BigDecimal("0.45359237").divide(new BigDecimal("0.003785411784"), 30, RoundingMode.HALF_UP);

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_POUND_PER_GALLON);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value.divide(KG_PER_CUBMETER_IN_POUND_PER_GALLON, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /** The ounce per cubic foot. */
    public static class OuncePerCubFootUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * For example, 10 of this unit → 10.01153961 kg/m³.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_OUNCE_PER_CUBFOOT = new BigDecimal("1.001153961");

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_OUNCE_PER_CUBFOOT);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value.divide(KG_PER_CUBMETER_IN_OUNCE_PER_CUBFOOT, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /** The ounce per cubic inch. */
    public static class OuncePerCubInchUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * For example, 0.5 of this unit → 864.997022 kg/m³.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_OUNCE_PER_CUBINCH = new BigDecimal("1729.994044");

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_OUNCE_PER_CUBINCH);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value.divide(KG_PER_CUBMETER_IN_OUNCE_PER_CUBINCH, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /** The ounce per gallon. */
    public static class OuncePerGallonUnitOfMeasure extends DensityUnitOfMeasure {
        /**
         * Built the same way as the pound-per-gallon factor, from a quotient at scale 30. Only the
         * first literal differs.
         */
        private final BigDecimal KG_PER_CUBMETER_IN_OUNCE_PER_GALLON =
                new BigDecimal("0.028349523125").divide(new BigDecimal("0.003785411784"), 30, RoundingMode.HALF_UP);

        @Override
        public BigDecimal toKilogramPerCubicMeter(BigDecimal value) {
            return value.multiply(KG_PER_CUBMETER_IN_OUNCE_PER_GALLON);
        }

        @Override
        public BigDecimal fromKilogramPerCubicMeter(BigDecimal value) {
            return value.divide(KG_PER_CUBMETER_IN_OUNCE_PER_GALLON, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }


    // Instance methods ---------------------------------------------------------

    public static BigDecimal getMinimumAllowed() {
        // Zero as the lower bound; isValueValid and convert do not check it.
        return BigDecimal.ZERO;
    }

    @Override
    public boolean isValueValid(String text) {
        return ResultFormatter.isNumber(text);
    }

    @Override
    public String convert(Context context, String input, UnitOfMeasure targetUom) throws ApplicationException {
        // The target must be a DensityUnitOfMeasure, or the cast throws ClassCastException.
        return DensityUtils.convert(context, input, this, (DensityUnitOfMeasure) targetUom);
    }

    /**
     * The result must be in kilograms per cubic metre, because DensityUtils passes it straight to
     * the target's fromKilogramPerCubicMeter.
     */
    public abstract BigDecimal toKilogramPerCubicMeter(BigDecimal amount);

    /**
     * Should undo toKilogramPerCubicMeter, apart from rounding, so that a round trip through the
     * pivot returns the starting value.
     */
    public abstract BigDecimal fromKilogramPerCubicMeter(BigDecimal amount);

}
