/*
 * Volume units are converted through cubic meters as a shared pivot. Each nested unit holds one
 * factor, the number of cubic meters in one of that unit. toCubicMeter multiplies by the factor
 * and fromCubicMeter divides by it. convert hands this unit as the source and the other as the
 * target to VolumeUtils, which chains source.toCubicMeter and then target.fromCubicMeter.
 * Multiplication is exact, so the target-side division is the only rounding step: it uses HALF_UP
 * at the scale from getDecimalPrecision().
 */
package com.ba.universalconverter.converters.volume;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * This is root class for all volume units of measure
 */
public abstract class VolumeUnitOfMeasure extends UnitOfMeasure {

    /**
     * {@inheritDoc}
     */
    @Override
    public String convert(Context context, String value, UnitOfMeasure anotherUnitOfMeasure)
            throws ApplicationException {
        // Passes this unit as the source and the argument as the target. The argument must be a
        // VolumeUnitOfMeasure, otherwise the cast throws ClassCastException before VolumeUtils
        // runs. Blank input comes back as an empty string and non-numeric input as
        // ApplicationException, both decided in VolumeUtils.
        return VolumeUtils.convert(context, value, this, (VolumeUnitOfMeasure) anotherUnitOfMeasure);
    }

    /**
     * Convert curent value to cubic meter for further convertion
     * @param value value in current unit of measure
     * @return value in cubic meter
     */
    public abstract BigDecimal toCubicMeter(BigDecimal value);

    /**
     * Convert value in cubic meter to current unit of measure
     * @param cubicMeter value in cubic meter
     * @return value in current unit of measure
     */
    public abstract BigDecimal fromCubicMeter(BigDecimal cubicMeter);

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValueValid(String value) {
        // Uses the same ResultFormatter.isNumber test that VolumeUtils.convert applies, so a value
        // accepted here does not hit the non-number ApplicationException there.
        return ResultFormatter.isNumber(value);
    }

    /**
     * Factor 0.000001: 250 of this unit times it gives 0.000250 cubic meters, and dividing 0.00025
     * back by it gives 250 at the precision scale.
     */
    public static class MilliliterUnitOfMeasure extends VolumeUnitOfMeasure {

        /**
         * Built from a string so the factor is the exact decimal; new BigDecimal(double) would
         * carry binary rounding error into every product. The same holds for every factor field
         * below.
         */
        private final BigDecimal CUB_METERS_IN_MILLILITER = new BigDecimal("0.000001");

        @Override
        public BigDecimal toCubicMeter(BigDecimal milliliters) {
            // multiply does not round: the product's scale is the sum of both scales, so 1.5
            // (scale 1) gives 0.0000015 (scale 7) with no precision lost.
            return milliliters.multiply(CUB_METERS_IN_MILLILITER);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            // The only rounding step: the quotient is cut to getDecimalPrecision() digits after
            // the point with HALF_UP. The divisor is a nonzero constant and a scale is given, so
            // divide cannot throw for a non-terminating result.
            return cubicMeter.divide(CUB_METERS_IN_MILLILITER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 2 of this unit become 0.002 cubic meters; sent on to MilliliterUnitOfMeasure, 0.002 /
     * 0.000001 gives 2000.
     */
    public static class LiterUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_LITER = new BigDecimal("0.001");

        @Override
        public BigDecimal toCubicMeter(BigDecimal liters) {
            return liters.multiply(CUB_METERS_IN_LITER);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_LITER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 3 of this unit times 0.01 give 0.03 cubic meters; that divided by the LiterUnitOfMeasure
     * factor 0.001 gives 30.
     */
    public static class DecaliterUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_DECALITER = new BigDecimal("0.01");

        @Override
        public BigDecimal toCubicMeter(BigDecimal decaliters) {
            return decaliters.multiply(CUB_METERS_IN_DECALITER);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_DECALITER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 5 of this unit times 0.1 give 0.5 cubic meters; from 1 cubic meter the divide gives 10 of
     * this unit.
     */
    public static class HectoliterUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_HECTOLITER = new BigDecimal("0.1");

        @Override
        public BigDecimal toCubicMeter(BigDecimal hectoliters) {
            return hectoliters.multiply(CUB_METERS_IN_HECTOLITER);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_HECTOLITER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * Cubic meters are the pivot unit itself, so both directions return the argument unchanged and
     * no factor field is needed.
     */
    public static class CubMeterUnitOfMeasure extends VolumeUnitOfMeasure {

        @Override
        public BigDecimal toCubicMeter(BigDecimal value) {
            // The same instance is handed back; no multiply happens, so the input's own scale
            // carries into the conversion.
            return value;
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal value) {
            // There is no divide here, so unlike every other unit the result is not rounded to
            // getDecimalPrecision(); a product such as 0.0000015 keeps its full scale when
            // converted to cubic meters.
            return value;
        }
    }

    /**
     * The factor is 36 times the GallonUnitOfMeasure factor (0.00454609 × 36 = 0.16365924), so 1
     * of this unit converts to 36 of that one.
     */
    public static class BarrelImpUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_BARREL_IMP = new BigDecimal("0.16365924");

        @Override
        public BigDecimal toCubicMeter(BigDecimal barrelsImp) {
            return barrelsImp.multiply(CUB_METERS_IN_BARREL_IMP);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_BARREL_IMP, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 1 cubic meter divides to about 6.2898 of this unit, rounded HALF_UP at the precision scale.
     */
    public static class BarrelPetrUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_BARREL_PETR = new BigDecimal("0.158987294928");

        @Override
        public BigDecimal toCubicMeter(BigDecimal barrelsPet) {
            return barrelsPet.multiply(CUB_METERS_IN_BARREL_PETR);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_BARREL_PETR, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * The factor equals 8 GallonUnitOfMeasure factors: 4 of this unit give 0.14547488 cubic
     * meters, and 1 of it converts to 8 gallons.
     */
    public static class BushelUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_BUSHEL = new BigDecimal("0.03636872");

        @Override
        public BigDecimal toCubicMeter(BigDecimal bushels) {
            return bushels.multiply(CUB_METERS_IN_BUSHEL);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_BUSHEL, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * The factor is half the BushelUnitOfMeasure factor and 4 GallonUnitOfMeasure factors, so 2 of
     * this unit convert to 1 bushel.
     */
    public static class BucketUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_BUCKET = new BigDecimal("0.01818436");

        @Override
        public BigDecimal toCubicMeter(BigDecimal buckets) {
            return buckets.multiply(CUB_METERS_IN_BUCKET);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_BUCKET, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 10 of this unit times 0.00454609 give 0.0454609 cubic meters; the peck, bucket, bushel and
     * BarrelImp factors are 2, 4, 8 and 36 times this one.
     */
    public static class GallonUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_GALLON = new BigDecimal("0.00454609");

        @Override
        public BigDecimal toCubicMeter(BigDecimal gallons) {
            return gallons.multiply(CUB_METERS_IN_GALLON);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_GALLON, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 1 cubic meter divides to about 264.17 of this unit; its factor is 8 times the USPintUOM
     * factor.
     */
    public static class GallonUSLiqUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_GALLON_LIQ = new BigDecimal("0.003785411784");

        @Override
        public BigDecimal toCubicMeter(BigDecimal gallons) {
            return gallons.multiply(CUB_METERS_IN_GALLON_LIQ);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_GALLON_LIQ, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * Its factor differs from the GallonUSLiqUnitOfMeasure one, so 1 of this unit converts to
     * about 1.1636 of that unit, not 1.
     */
    public static class GallonUSDryUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_GALLON_DRY = new BigDecimal("0.00440488377086");

        @Override
        public BigDecimal toCubicMeter(BigDecimal gallons) {
            return gallons.multiply(CUB_METERS_IN_GALLON_DRY);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_GALLON_DRY, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * The factor is twice the GallonUnitOfMeasure factor: 0.00909218 cubic meters per unit, so 3
     * of this unit give 0.02727654.
     */
    public static class PeckUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_PECK = new BigDecimal("0.00909218");

        @Override
        public BigDecimal toCubicMeter(BigDecimal pecks) {
            return pecks.multiply(CUB_METERS_IN_PECK);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_PECK, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * Factor 0.00025 equals 250 in MilliliterUnitOfMeasure, so 250 of those convert to 1 of this
     * unit.
     */
    public static class CupUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_CUP = new BigDecimal("0.00025");

        @Override
        public BigDecimal toCubicMeter(BigDecimal cups) {
            return cups.multiply(CUB_METERS_IN_CUP);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_CUP, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 4 of this unit give 0.00056826125 cubic meters, exactly the PintUnitOfMeasure factor.
     */
    public static class GillUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_GILL = new BigDecimal("0.0001420653125");

        @Override
        public BigDecimal toCubicMeter(BigDecimal gills) {
            return gills.multiply(CUB_METERS_IN_GILL);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_GILL, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 20 of this unit give 0.00056826125 cubic meters, the pint factor, and 5 of it make one
     * GillUnitOfMeasure factor.
     */
    public static class FluidOunceUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_FLUID_OUNCE = new BigDecimal("0.0000284130625");

        @Override
        public BigDecimal toCubicMeter(BigDecimal fluidOunces) {
            return fluidOunces.multiply(CUB_METERS_IN_FLUID_OUNCE);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_FLUID_OUNCE, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 8 of this unit give 0.0000284130625 cubic meters, exactly the FluidOunceUnitOfMeasure
     * factor.
     */
    public static class FluidDramUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_FLUID_DRAM = new BigDecimal("0.0000035516328125");

        @Override
        public BigDecimal toCubicMeter(BigDecimal fluidDrams) {
            return fluidDrams.multiply(CUB_METERS_IN_FLUID_DRAM);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_FLUID_DRAM, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * The factor is a cut-off decimal, so 3 of this unit give 0.00000355163281249999999998 cubic
     * meters, a hair under the FluidDramUnitOfMeasure factor. Rounding only happens in the
     * target-side divide.
     */
    public static class FluidScrupleUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_FLUID_SCRAPLE = new BigDecimal("0.00000118387760416666666666");

        @Override
        public BigDecimal toCubicMeter(BigDecimal fluidScruples) {
            return fluidScruples.multiply(CUB_METERS_IN_FLUID_SCRAPLE);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_FLUID_SCRAPLE, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * The factor has 24 digits after the point, so a value of scale s produces a product of scale
     * s + 24 before the target divide rounds it.
     */
    public static class DropImpUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_DROP_IMPERIAL = new BigDecimal("0.000000098656467013888888");

        @Override
        public BigDecimal toCubicMeter(BigDecimal imperialDrops) {
            return imperialDrops.multiply(CUB_METERS_IN_DROP_IMPERIAL);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_DROP_IMPERIAL, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 20 of this unit give 0.00000100 cubic meters, the same as 1 in MilliliterUnitOfMeasure.
     */
    public static class DropMetricUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_DROP_METRIC = new BigDecimal("0.00000005");

        @Override
        public BigDecimal toCubicMeter(BigDecimal metricDrops) {
            return metricDrops.multiply(CUB_METERS_IN_DROP_METRIC);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_DROP_METRIC, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * Because the factor is a cut-off decimal, 60 of this unit give just under the
     * FluidDramUnitOfMeasure factor.
     */
    public static class MinimUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_MINIM = new BigDecimal("0.00000005919388020833333333");

        @Override
        public BigDecimal toCubicMeter(BigDecimal minims) {
            return minims.multiply(CUB_METERS_IN_MINIM);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_MINIM, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 2 of this unit give 0.0011365225 cubic meters, exactly the QuartUnitOfMeasure factor.
     */
    public static class PintUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_PINT = new BigDecimal("0.00056826125");

        @Override
        public BigDecimal toCubicMeter(BigDecimal pints) {
            return pints.multiply(CUB_METERS_IN_PINT);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_PINT, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 4 of this unit give 0.00454609 cubic meters, exactly the GallonUnitOfMeasure factor.
     */
    public static class QuartUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_QUART = new BigDecimal("0.0011365225");

        @Override
        public BigDecimal toCubicMeter(BigDecimal quarts) {
            return quarts.multiply(CUB_METERS_IN_QUART);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_QUART, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * The factor is 0.0000177581640625 cubic meters; 3 of TeaspoonImpUnitOfMeasure come within the
     * last digit of it, because that unit's factor is cut off.
     */
    public static class TablespoonImpUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_TABLESPOON_IMP = new BigDecimal("0.0000177581640625");

        @Override
        public BigDecimal toCubicMeter(BigDecimal tablespoonsImp) {
            return tablespoonsImp.multiply(CUB_METERS_IN_TABLESPOON_IMP);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_TABLESPOON_IMP, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 0.000015 cubic meters is three times the TeaspoonMetrUnitOfMeasure factor, and 2 of this
     * unit give 0.000030.
     */
    public static class TablespoonMetrUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_TABLESPOON_METR = new BigDecimal("0.000015");

        @Override
        public BigDecimal toCubicMeter(BigDecimal tablespoonsMetr) {
            return tablespoonsMetr.multiply(CUB_METERS_IN_TABLESPOON_METR);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_TABLESPOON_METR, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 1 cubic meter divides to about 168936 of this unit at the precision scale.
     */
    public static class TeaspoonImpUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_TEASPOON_IMP = new BigDecimal("0.00000591938802083333333333");

        @Override
        public BigDecimal toCubicMeter(BigDecimal teaspoonsImp) {
            return teaspoonsImp.multiply(CUB_METERS_IN_TEASPOON_IMP);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_TEASPOON_IMP, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * Factor 0.000005 equals 5 in MilliliterUnitOfMeasure, so 15 of those convert to 3 of this
     * unit.
     */
    public static class TeaspoonMetrUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_TEASPOON_METR = new BigDecimal("0.000005");

        @Override
        public BigDecimal toCubicMeter(BigDecimal teaspoonsMetr) {
            return teaspoonsMetr.multiply(CUB_METERS_IN_TEASPOON_METR);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_TEASPOON_METR, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * The factor is 1000000000, so 0.5 of this unit gives 500000000.0 cubic meters.
     */
    public static class CubKilometerUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_CUB_KILOMETER = new BigDecimal("1000000000");

        @Override
        public BigDecimal toCubicMeter(BigDecimal cubicKm) {
            return cubicKm.multiply(CUB_METERS_IN_CUB_KILOMETER);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            // Small volumes can round to zero here: 1 cubic meter is 0.000000001 of this unit,
            // which becomes 0 at any precision scale below 9. VolumeUtils then normalises that
            // zero.
            return cubicMeter.divide(CUB_METERS_IN_CUB_KILOMETER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * This is the same factor as LiterUnitOfMeasure, so the two convert into each other 1 to 1.
     */
    public static class CubDecimeterUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_CUB_DECIMETER = new BigDecimal("0.001");

        @Override
        public BigDecimal toCubicMeter(BigDecimal cubicDm) {
            return cubicDm.multiply(CUB_METERS_IN_CUB_DECIMETER);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_CUB_DECIMETER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * This is the same factor as MilliliterUnitOfMeasure: 1 of this unit is 0.000001 cubic meters.
     */
    public static class CubCentimeterUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_CUB_CENTIMETER = new BigDecimal("0.000001");

        @Override
        public BigDecimal toCubicMeter(BigDecimal cubicCm) {
            return cubicCm.multiply(CUB_METERS_IN_CUB_CENTIMETER);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_CUB_CENTIMETER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 1 of this unit is 0.000000001 cubic meters; 1000 of it make 1 in CubCentimeterUnitOfMeasure.
     */
    public static class CubMillimeterUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_CUB_MILLIMETER = new BigDecimal("0.000000001");

        @Override
        public BigDecimal toCubicMeter(BigDecimal cubicMm) {
            return cubicMm.multiply(CUB_METERS_IN_CUB_MILLIMETER);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_CUB_MILLIMETER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 2 of this unit give 8336363650.881159168 cubic meters with no rounding; converting back
     * divides and rounds at the precision scale.
     */
    public static class CubMileUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_CUB_MILE = new BigDecimal("4168181825.440579584");

        @Override
        public BigDecimal toCubicMeter(BigDecimal cubicMile) {
            return cubicMile.multiply(CUB_METERS_IN_CUB_MILE);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_CUB_MILE, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * The factor equals 27 CubFootUnitOfMeasure factors, so 1 of this unit converts to 27 of that
     * one.
     */
    public static class CubYardUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_CUB_YARD = new BigDecimal("0.764554857984");

        @Override
        public BigDecimal toCubicMeter(BigDecimal cubicYard) {
            return cubicYard.multiply(CUB_METERS_IN_CUB_YARD);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_CUB_YARD, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * The factor equals 1728 CubInchUnitOfMeasure factors, so 1 of this unit converts to 1728 of
     * that one.
     */
    public static class CubFootUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_CUB_FOOT = new BigDecimal("0.028316846592");

        @Override
        public BigDecimal toCubicMeter(BigDecimal cubicFoot) {
            return cubicFoot.multiply(CUB_METERS_IN_CUB_FOOT);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_CUB_FOOT, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 1 cubic meter divides to about 61023.74 of this unit at the precision scale.
     */
    public static class CubInchUnitOfMeasure extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_CUB_INCH = new BigDecimal("0.000016387064");

        @Override
        public BigDecimal toCubicMeter(BigDecimal cubicInch) {
            return cubicInch.multiply(CUB_METERS_IN_CUB_INCH);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_CUB_INCH, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 16 of this unit give 0.000473176473 cubic meters, exactly the USPintUOM factor.
     */
    public static class USFluidOunceUOM extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_US_FLUID_OUNCE = new BigDecimal("0.0000295735295625");

        @Override
        public BigDecimal toCubicMeter(BigDecimal fluidOunces) {
            return fluidOunces.multiply(CUB_METERS_IN_US_FLUID_OUNCE);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_US_FLUID_OUNCE, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 8 of this unit give 0.003785411784 cubic meters, exactly the GallonUSLiqUnitOfMeasure
     * factor.
     */
    public static class USPintUOM extends VolumeUnitOfMeasure {

        private final BigDecimal CUB_METERS_IN_US_PINT = new BigDecimal("0.000473176473");

        @Override
        public BigDecimal toCubicMeter(BigDecimal pints) {
            return pints.multiply(CUB_METERS_IN_US_PINT);
        }

        @Override
        public BigDecimal fromCubicMeter(BigDecimal cubicMeter) {
            return cubicMeter.divide(CUB_METERS_IN_US_PINT, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }
}
