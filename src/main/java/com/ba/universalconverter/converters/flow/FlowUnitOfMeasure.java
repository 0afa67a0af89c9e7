/*
 * Converts flow-rate amounts between many units by routing every value through one common base,
 * the quantity that toCubicMeterPerDay produces and fromCubicMeterPerDay consumes. Each nested
 * subclass supplies that pair using a single factor: toCubicMeterPerDay multiplies by it exactly,
 * and fromCubicMeterPerDay divides by it, rounding HALF_UP to the scale from the inherited
 * getDecimalPrecision(). Time-based factors are built by scaling a per-day volume factor by the
 * hours, minutes or seconds in a day. The shared entry point is convert, which hands the source
 * unit and the target unit to FlowUtils.convert.
 */
package com.ba.universalconverter.converters.flow;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Abstract base for every flow unit here. A subclass adds no state beyond its own factor, so
 * instances can be created freely.
 */
public abstract class FlowUnitOfMeasure extends UnitOfMeasure {

    /**
     * Each MCUB_IN_* value is what one of the named unit equals in the base, as toCubicMeterPerDay
     * uses it. For example, 5 LiterPerDay units multiply to 5 × 0.001 = 0.005. Every one is
     * nonzero, so no division below can throw ArithmeticException for a zero divisor.
     */
    private static final BigDecimal MCUB_IN_LITER = new BigDecimal("0.001");
    private static final BigDecimal MCUB_IN_GALLON_US_LIQ = new BigDecimal("0.003785411784");
    private static final BigDecimal MCUB_IN_GALLON_UK = new BigDecimal("0.00454609");
    private static final BigDecimal MCUB_IN_KMCUB = new BigDecimal("1000000000");
    private static final BigDecimal MCUB_IN_CMCUB = new BigDecimal("0.000001");
    /**
     * Parsed from exponent notation, this holds exactly 4168181825.440579584 (scale 9), so it
     * keeps every digit that the string gives.
     */
    private static final BigDecimal MCUB_IN_MICUB = new BigDecimal("4.168181825440579584E9");
    private static final BigDecimal MCUB_IN_FTCUB = new BigDecimal("0.028316846592");
    private static final BigDecimal MCUB_IN_INCUB = new BigDecimal("0.000016387064");
    /**
     * Counts of seconds, minutes and hours in a day. Multiplying a per-day factor by one of them
     * gives the factor for a per-second, per-minute or per-hour rate, since one unit per hour
     * equals 24 of that unit per day.
     */
    private static final BigDecimal SEC_IN_DAY = new BigDecimal("86400");
    private static final BigDecimal MIN_IN_DAY = new BigDecimal("1440");
    private static final BigDecimal HOUR_IN_DAY = new BigDecimal("24");

    /**
     * Returns zero as a new BigDecimal with scale 0 on each call. Being static, it is reached
     * through the class and is not consulted by isValueValid.
     */
    public static BigDecimal getMinimumAllowed(){
        return new BigDecimal("0");
    }

    /**
     * Maps a base value to this unit. Every subclass but MeterPerDayUOM divides and rounds, so the
     * result is limited to getDecimalPrecision() decimal places.
     */
    public abstract BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue);
    /**
     * Maps a value in this unit to the base. Every subclass multiplies without a MathContext, so
     * the product is exact and its scale is the sum of the operands' scales.
     */
    public abstract BigDecimal toCubicMeterPerDay(BigDecimal sourseValue);

    /**
     * Validity depends only on what ResultFormatter.isNumber reports for the text. No lower bound
     * or range is checked in this method.
     */
    @Override
    public boolean isValueValid(String value){
        return ResultFormatter.isNumber(value);
    }

    /**
     * The cast throws ClassCastException when the target is not a FlowUnitOfMeasure, so only flow
     * units can be paired here.
     */
    @Override
    public String convert(Context mContext, String quantity, UnitOfMeasure targetUnitOfMeasure) throws ApplicationException {
        return FlowUtils.convert(mContext, quantity, this, (FlowUnitOfMeasure) targetUnitOfMeasure);
    }

    /**
     * Factor 0.001 used directly. A base of 0.005 divides back to 5, padded or rounded to the
     * precision scale.
     */
    public static class LiterPerDayUOM extends FlowUnitOfMeasure {

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            // HALF_UP at the precision scale: if the scale were 2, a base of 0.0123456 would give
            // 12.3456, which rounds to 12.35.
            return sourseValue.divide(MCUB_IN_LITER, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(MCUB_IN_LITER);
        }
    }

    /**
     * The factor is 0.001 × 24 = 0.024. For example, 2 of this unit multiply to 0.048 in the base.
     */
    public static class LiterPerHourUOM extends FlowUnitOfMeasure{

        /**
         * An instance field, so it is computed again for every object constructed. BigDecimal is
         * immutable, so the result cannot change after that.
         */
        private final BigDecimal CUB_METER_PER_DAY_IN_LITER_PER_HOUR =
                MCUB_IN_LITER.multiply(HOUR_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_LITER_PER_HOUR,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_LITER_PER_HOUR);
        }
    }

    /**
     * The factor is 0.001 × 1440 = 1.440. A base of 2.88 divides back to 2.
     */
    public static class LiterPerMinUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_LITER_PER_MIN =
                MCUB_IN_LITER.multiply(MIN_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_LITER_PER_MIN,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_LITER_PER_MIN);
        }
    }

    /**
     * The factor is 0.001 × 86400 = 86.400. One of this unit multiplies to 86.4 in the base.
     */
    public static class LiterPerSecUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_LITER_PER_SEC =
                MCUB_IN_LITER.multiply(SEC_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_LITER_PER_SEC,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_LITER_PER_SEC);
        }
    }

    /**
     * Uses the 0.003785411784 factor with no time scaling.
     */
    public static class GallonPerDayUOM extends FlowUnitOfMeasure {

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(MCUB_IN_GALLON_US_LIQ, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(MCUB_IN_GALLON_US_LIQ);
        }
    }

    /**
     * The factor is 0.003785411784 × 24 = 0.090849882816, which keeps the scale of 12.
     */
    public static class GallonPerHourUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_GALLON_PER_HOUR =
                MCUB_IN_GALLON_US_LIQ.multiply(HOUR_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_GALLON_PER_HOUR,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_GALLON_PER_HOUR);
        }
    }

    /**
     * The factor is 0.003785411784 × 1440 = 5.45099296896.
     */
    public static class GallonPerMinUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_GALLON_PER_MIN =
                MCUB_IN_GALLON_US_LIQ.multiply(MIN_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_GALLON_PER_MIN,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_GALLON_PER_MIN);
        }
    }

    /**
     * The factor is 0.003785411784 × 86400 = 327.0595781376. A base of 327.0595781376 divides back
     * to 1.
     */
    public static class GallonPerSecUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_GALLON_PER_SEC =
                MCUB_IN_GALLON_US_LIQ.multiply(SEC_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_GALLON_PER_SEC,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_GALLON_PER_SEC);
        }
    }

    /**
     * Uses the 0.00454609 factor with no time scaling, so one of this unit is 0.00454609 in the
     * base.
     */
    public static class GallonUKPerDayUOM extends FlowUnitOfMeasure {

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(MCUB_IN_GALLON_UK, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(MCUB_IN_GALLON_UK);
        }
    }

    /**
     * The factor is 0.00454609 × 24 = 0.10910616. The field name matches the one in
     * GallonPerHourUOM, but each class holds its own private copy.
     */
    public static class GallonUKPerHourUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_GALLON_PER_HOUR =
                MCUB_IN_GALLON_UK.multiply(HOUR_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_GALLON_PER_HOUR,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_GALLON_PER_HOUR);
        }
    }

    /**
     * The factor is 0.00454609 × 1440 = 6.5463696.
     */
    public static class GallonUKPerMinUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_GALLON_PER_MIN =
                MCUB_IN_GALLON_UK.multiply(MIN_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_GALLON_PER_MIN,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_GALLON_PER_MIN);
        }
    }

    /**
     * The factor is 0.00454609 × 86400 = 392.782176.
     */
    public static class GallonUKPerSecUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_GALLON_PER_SEC =
                MCUB_IN_GALLON_UK.multiply(SEC_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_GALLON_PER_SEC,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_GALLON_PER_SEC);
        }
    }

    /**
     * The factor is 1000000000. Because it is so large, small base values can round to zero. A
     * base of 1 gives 0.000000001, which becomes 0 whenever the precision scale is below 9.
     */
    public static class KilometerPerDayUOM extends FlowUnitOfMeasure {

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(MCUB_IN_KMCUB, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(MCUB_IN_KMCUB);
        }
    }

    /**
     * The factor is 1000000000 × 24 = 24000000000, so the values returned by fromCubicMeterPerDay
     * shrink even faster toward zero at low precision.
     */
    public static class KilometerPerHourUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_KM_PER_HOUR =
                MCUB_IN_KMCUB.multiply(HOUR_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_KM_PER_HOUR,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_KM_PER_HOUR);
        }
    }

    /**
     * The factor is 1000000000 × 1440 = 1440000000000.
     */
    public static class KilometerPerMinUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_KM_PER_MIN =
                MCUB_IN_KMCUB.multiply(MIN_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_KM_PER_MIN,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_KM_PER_MIN);
        }
    }

    /**
     * The factor is 1000000000 × 86400 = 86400000000000. toCubicMeterPerDay can produce very large
     * values, but BigDecimal cannot overflow here.
     */
    public static class KilometerPerSecUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_KM_PER_SEC =
                MCUB_IN_KMCUB.multiply(SEC_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_KM_PER_SEC,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_KM_PER_SEC);
        }
    }

    /**
     * The unit matches the base, so both directions return the same object unchanged. Unlike every
     * other subclass, the result here is not rounded to getDecimalPrecision() and keeps the
     * input's own scale.
     */
    public static class MeterPerDayUOM extends FlowUnitOfMeasure {

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue;
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue;
        }
    }

    /**
     * The factor reuses HOUR_IN_DAY itself, so 1 of this unit is 24 in the base.
     */
    public static class MeterPerHourUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_M_PER_HOUR =
                HOUR_IN_DAY;

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            // A base of 1 divides by 24 to 0.041666…, and HALF_UP cuts it at the precision scale.
            // At scale 4 it gives 0.0417, so a round trip back gives 1.0008 and not exactly 1.
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_M_PER_HOUR,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_M_PER_HOUR);
        }
    }

    /**
     * The factor reuses MIN_IN_DAY, so 1 of this unit is 1440 in the base.
     */
    public static class MeterPerMinUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_M_PER_MIN =
                MIN_IN_DAY;

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_M_PER_MIN,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_M_PER_MIN);
        }
    }

    /**
     * The factor reuses SEC_IN_DAY, so 1 of this unit is 86400 in the base.
     */
    public static class MeterPerSecUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_M_PER_SEC =
                SEC_IN_DAY;

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_M_PER_SEC,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_M_PER_SEC);
        }
    }

    /**
     * Uses the 0.000001 factor directly. Dividing by it multiplies the base by a million, so 0.5
     * in the base gives 500000.
     */
    public static class CentimeterPerDayUOM extends FlowUnitOfMeasure {

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(MCUB_IN_CMCUB, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(MCUB_IN_CMCUB);
        }
    }

    /**
     * The factor is 0.000001 × 24 = 0.000024.
     */
    public static class CentimeterPerHourUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_CM_PER_HOUR =
                MCUB_IN_CMCUB.multiply(HOUR_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_CM_PER_HOUR,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_CM_PER_HOUR);
        }
    }

    /**
     * The factor is 0.000001 × 1440 = 0.001440, which keeps scale 6.
     */
    public static class CentimeterPerMinUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_CM_PER_MIN =
                MCUB_IN_CMCUB.multiply(MIN_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_CM_PER_MIN,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_CM_PER_MIN);
        }
    }

    /**
     * The factor is 0.000001 × 86400 = 0.086400.
     */
    public static class CentimeterPerSecUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_CM_PER_SEC =
                MCUB_IN_CMCUB.multiply(SEC_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_CM_PER_SEC,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_CM_PER_SEC);
        }
    }

    /**
     * Uses the 4168181825.440579584 factor directly. Like the 1000000000 factor, it drives small
     * base values toward zero once they are rounded to the precision scale.
     */
    public static class MilePerDayUOM extends FlowUnitOfMeasure {

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(MCUB_IN_MICUB, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(MCUB_IN_MICUB);
        }
    }

    /**
     * The factor is the 4168181825.440579584 value × 24, about 1.0004E11, and it is held exactly.
     */
    public static class MilePerHourUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_MILE_PER_HOUR =
                MCUB_IN_MICUB.multiply(HOUR_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_MILE_PER_HOUR,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_MILE_PER_HOUR);
        }
    }

    /**
     * The factor is the 4168181825.440579584 value × 1440, about 6.0022E12.
     */
    public static class MilePerMinUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_MILE_PER_MIN =
                MCUB_IN_MICUB.multiply(MIN_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_MILE_PER_MIN,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_MILE_PER_MIN);
        }
    }

    /**
     * The factor is the 4168181825.440579584 value × 86400, about 3.6013E14. It is the largest
     * factor here, so fromCubicMeterPerDay loses the most digits to rounding.
     */
    public static class MilePerSecUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_MILE_PER_SEC =
                MCUB_IN_MICUB.multiply(SEC_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_MILE_PER_SEC,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_MILE_PER_SEC);
        }
    }

    /**
     * Uses the 0.028316846592 factor directly. A base of 0.028316846592 divides back to 1.
     */
    public static class FootPerDayUOM extends FlowUnitOfMeasure {

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(MCUB_IN_FTCUB, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(MCUB_IN_FTCUB);
        }
    }

    /**
     * The factor is 0.028316846592 × 24 = 0.679604318208.
     */
    public static class FootPerHourUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_FOOT_PER_HOUR =
                MCUB_IN_FTCUB.multiply(HOUR_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_FOOT_PER_HOUR,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_FOOT_PER_HOUR);
        }
    }

    /**
     * The factor is 0.028316846592 × 1440 = 40.77625909248.
     */
    public static class FootPerMinUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_FOOT_PER_MIN =
                MCUB_IN_FTCUB.multiply(MIN_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_FOOT_PER_MIN,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_FOOT_PER_MIN);
        }
    }

    /**
     * The factor is 0.028316846592 × 86400 = 2446.5755455488.
     */
    public static class FootPerSecUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_FOOT_PER_SEC =
                MCUB_IN_FTCUB.multiply(SEC_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_FOOT_PER_SEC,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_FOOT_PER_SEC);
        }
    }

    /**
     * Uses the 0.000016387064 factor directly, so dividing by it enlarges the base value roughly
     * 61024-fold.
     */
    public static class InchPerDayUOM extends FlowUnitOfMeasure {

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(MCUB_IN_INCUB, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(MCUB_IN_INCUB);
        }
    }

    /**
     * The factor is 0.000016387064 × 24 = 0.000393289536.
     */
    public static class InchPerHourUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_INCH_PER_HOUR =
                MCUB_IN_INCUB.multiply(HOUR_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_INCH_PER_HOUR,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_INCH_PER_HOUR);
        }
    }

    /**
     * The factor is 0.000016387064 × 1440 = 0.02359737216.
     */
    public static class InchPerMinUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_INCH_PER_MIN =
                MCUB_IN_INCUB.multiply(MIN_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_INCH_PER_MIN,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_INCH_PER_MIN);
        }
    }

    /**
     * The factor is 0.000016387064 × 86400 = 1.4158423296. So 10 of this unit is 14.158423296 in
     * the base, and that value divides back to 10 at the precision scale.
     */
    public static class InchPerSecUOM extends FlowUnitOfMeasure{

        private final BigDecimal CUB_METER_PER_DAY_IN_CUB_INCH_PER_SEC =
                MCUB_IN_INCUB.multiply(SEC_IN_DAY);

        @Override
        public BigDecimal fromCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.divide(CUB_METER_PER_DAY_IN_CUB_INCH_PER_SEC,
                    getDecimalPrecision(),
                    RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toCubicMeterPerDay(BigDecimal sourseValue) {
            return sourseValue.multiply(CUB_METER_PER_DAY_IN_CUB_INCH_PER_SEC);
        }
    }
}
