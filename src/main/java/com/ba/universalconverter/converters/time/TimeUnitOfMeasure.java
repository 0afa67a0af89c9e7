/*
 * Converts time values by passing them through seconds. Each nested unit supplies toSecond and
 * fromSecond, and convert hands the pair to TimeUtils.convert, which calls the source unit's
 * toSecond and then the destination unit's fromSecond. toSecond multiplies by an exact factor and
 * never rounds, while fromSecond divides and rounds HALF_UP to the scale from
 * getDecimalPrecision(), so any rounding happens once, at the destination. Unlike the temperature
 * units there is no lower bound, so any number is accepted.
 */
package com.ba.universalconverter.converters.time;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Abstract class for Units of Measure of Time
 *
 */
public abstract class TimeUnitOfMeasure extends UnitOfMeasure {

    /**
     * The destination must also be a TimeUnitOfMeasure; any other UnitOfMeasure fails the cast
     * with a ClassCastException before any conversion starts.
     */
    @Override
    public String convert(final Context context, final String value, final UnitOfMeasure destinationUnitOfMeasure)
            throws ApplicationException {

        return TimeUtils.convert(context, value, this, (TimeUnitOfMeasure) destinationUnitOfMeasure);
    }

    /**
     * Takes a value in seconds and returns it in this unit; it is always the second step of a
     * conversion.
     */
    public abstract BigDecimal fromSecond(BigDecimal value);

    /**
     * Only checks that the text is a number, so negative durations such as "-5" count as valid.
     */
    @Override
    public boolean isValueValid(final String value) {
        return ResultFormatter.isNumber(value);
    }

    /**
     * Takes a value in this unit and returns it in seconds; it is always the first step of a
     * conversion.
     */
    public abstract BigDecimal toSecond(BigDecimal value);

    /**
     * Units of Measure for Microsecond
     *
     */
    public static class MicrosecondUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * One microsecond in seconds; fromSecond divides by it, so 1 second gives 1000000 at the
         * precision scale.
         */
        private final BigDecimal SECONDS_IN_MICROSECOND = new BigDecimal("0.000001");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_MICROSECOND, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            // Exact multiplication with no rounding: 5 microseconds give 0.000005 seconds.
            return value.multiply(SECONDS_IN_MICROSECOND);
        }
    }

    /**
     * Units of Measure for Millisecond
     *
     */
    public static class MillisecondUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * One millisecond in seconds; dividing by it turns 2 seconds into 2000.
         */
        private final BigDecimal SECONDS_IN_MILLISECOND = new BigDecimal("0.001");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_MILLISECOND, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            // For example 1500 milliseconds give 1.500 seconds, keeping the factor's three
            // decimals.
            return value.multiply(SECONDS_IN_MILLISECOND);
        }
    }

    /**
     * Units of Measure for Second
     *
     */
    public static class SecondUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * Identity in both directions, so converting from or to seconds adds no rounding on this
         * side.
         */
        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value;
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value;
        }
    }

    /**
     * Units of Measure for Minute
     *
     */
    public static class MinuteUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * Seconds per minute, used as a multiplier in toSecond and as a divisor in fromSecond.
         */
        private final BigDecimal SECONDS_IN_MINUTE = new BigDecimal("60");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            // For example 90 seconds give 90 / 60 = 1.5, padded to the precision scale.
            return value.divide(SECONDS_IN_MINUTE, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_MINUTE);
        }
    }

    /**
     * Units of Measure for Hour
     *
     */
    public static class HourUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * 60 × 60 seconds; 7200 seconds give 2 hours.
         */
        private final BigDecimal SECONDS_IN_HOUR = new BigDecimal("3600");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_HOUR, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_HOUR);
        }
    }

    /**
     * Units of Measure for Day
     *
     */
    public static class DayUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * 24 × 3600 seconds; 172800 seconds give 2 days.
         */
        private final BigDecimal SECONDS_IN_DAY = new BigDecimal("86400");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_DAY, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_DAY);
        }
    }

    /**
     * Units of Measure for Week
     *
     */
    public static class WeekUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * Seven days of 86400 seconds.
         */
        private final BigDecimal SECONDS_IN_WEEK = new BigDecimal("604800");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_WEEK, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_WEEK);
        }
    }

    /**
     * Units of Measure for Fortnight
     *
     */
    public static class FortnightUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * Two weeks, twice the week factor.
         */
        private final BigDecimal SECONDS_IN_FORTNIGHT = new BigDecimal("1209600");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_FORTNIGHT, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_FORTNIGHT);
        }
    }

    /**
     * Units of Measure for Year (non-leap year)
     *
     */
    public static class YearUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * 365 days of 86400 seconds, with no leap day.
         */
        private final BigDecimal SECONDS_IN_YEAR = new BigDecimal("31536000");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_YEAR, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_YEAR);
        }
    }

    /**
     * Units of Measure for Tropical year
     *
     */
    public static class TropicalYearUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * This factor has five decimals, and toSecond keeps them all, so 2 tropical years give
         * 63113850.38016 seconds with no rounding.
         */
        private final BigDecimal SECONDS_IN_TROPICAL_YEAR = new BigDecimal("31556925.19008");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_TROPICAL_YEAR, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_TROPICAL_YEAR);
        }
    }

    /**
     * Units of Measure for Sidereal year
     *
     */
    public static class SiderealYearUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * toSecond keeps all seven decimals of this factor, so the scale of the result in seconds
         * grows with it.
         */
        private final BigDecimal SECONDS_IN_SIDEREAL_YEAR = new BigDecimal("31558149.7635456");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_SIDEREAL_YEAR, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_SIDEREAL_YEAR);
        }
    }

    /**
     * Units of Measure for Leap year (366 days)
     *
     */
    public static class LeapYearUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * 366 × 86400 seconds.
         */
        private final BigDecimal SECONDS_IN_LEAP_YEAR = new BigDecimal("31622400");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_LEAP_YEAR, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_LEAP_YEAR);
        }
    }

    /**
     * Units of Measure for Gregorian year
     *
     */
    public static class GregorianYearUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * 31556952 / 86400 = 365.2425 days, the mean length the decade, century and millenium
         * factors below are built on.
         */
        private final BigDecimal SECONDS_IN_GREGORIAN_YEAR = new BigDecimal("31556952");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_GREGORIAN_YEAR, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_GREGORIAN_YEAR);
        }
    }

    /**
     * Units of Measure for Decade
     *
     */
    public static class DecadeUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * Ten times the Gregorian year factor.
         */
        private final BigDecimal SECONDS_IN_DECADE = new BigDecimal("315569520");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_DECADE, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_DECADE);
        }
    }

    /**
     * Units of Measure for Century
     *
     */
    public static class CenturyUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * One hundred times the Gregorian year factor.
         */
        private final BigDecimal SECONDS_IN_CENTURY = new BigDecimal("3155695200");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            return value.divide(SECONDS_IN_CENTURY, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            return value.multiply(SECONDS_IN_CENTURY);
        }
    }

    /**
     * Units of Measure for Millenium
     *
     */
    public static class MilleniumUnitOfMeasure extends TimeUnitOfMeasure {

        /**
         * One thousand times the Gregorian year factor.
         */
        private final BigDecimal SECONDS_IN_MILLENIUM = new BigDecimal("31556952000");

        @Override
        public BigDecimal fromSecond(final BigDecimal value) {
            // 31556952000 seconds give back 1 at the precision scale; smaller inputs may round to
            // zero if the quotient falls below that scale.
            return value.divide(SECONDS_IN_MILLENIUM, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toSecond(final BigDecimal value) {
            // For example 1 millenium gives 31556952000 seconds exactly.
            return value.multiply(SECONDS_IN_MILLENIUM);
        }
    }

}
