/*
 * Defines fuel economy and consumption units that all convert through kilometres per litre, with
 * each nested class writing its constants into its own toKmPerLiter and fromKmPerLiter.
 * Distance-per-volume units scale linearly. Volume-per-distance units are reciprocals, so one
 * formula serves both directions. convert casts the destination to this type and passes both units
 * to FuelUtils, which calls toKmPerLiter on the source and then fromKmPerLiter on the destination.
 */
package com.ba.universalconverter.converters.fuel;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class FuelUnitOfMeasure extends UnitOfMeasure {

    public abstract BigDecimal fromKmPerLiter(BigDecimal kmPerLiter);

    public abstract BigDecimal toKmPerLiter(BigDecimal value);

    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    @Override
    public String convert(Context ctx, String sourceValue, UnitOfMeasure destinationUnitOfMeasure) throws ApplicationException {
        // The cast requires a FuelUnitOfMeasure destination; any other type throws
        // ClassCastException.
        return FuelUtils.convert(ctx, sourceValue, this, (FuelUnitOfMeasure) destinationUnitOfMeasure);
    }

    @Override
    public boolean isValueValid(String sourceValue) {
        return ResultFormatter.isNumber(sourceValue);
    }

    /**
     * 1 kilometer / liter = 1 kilometer / liter;
     */
    public static class KmPerLiterUOM extends FuelUnitOfMeasure {

        @Override
        public BigDecimal fromKmPerLiter(BigDecimal value) {
            // Identity in both directions, because km/L is the unit every conversion passes
            // through.
            return value;
        }

        @Override
        public BigDecimal toKmPerLiter(BigDecimal value) {
            return value;
        }
    }

    /**
     * 1 mile = 1.609344 kilometres
     */
    public static class MilesPerLiterUOM extends FuelUnitOfMeasure {

        @Override
        public BigDecimal fromKmPerLiter(BigDecimal value) {
            // Dividing km/L by kilometres per mile gives miles per litre; for example, 12.5 km/L
            // is about 7.767 mi/L.
            return value.divide(new BigDecimal("1.609344"), getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toKmPerLiter(BigDecimal value) {
            return value.multiply(new BigDecimal("1.609344"));
        }
    }

    /**
     * 100 miles = 160.9344 km
     */
    public static class LiterPer100MilesUOM extends FuelUnitOfMeasure {

        @Override
        public BigDecimal fromKmPerLiter(BigDecimal value) {

            // Maps zero to zero rather than letting the division below throw ArithmeticException
            // for division by zero.
            if (BigDecimal.ZERO.compareTo(value) == 0) {
                return BigDecimal.ZERO;
            }

            // 160.9344 is the number of kilometres in 100 miles, so km/L times L/100mi equals
            // 160.9344; for example, 16.09344 km/L gives 10 L/100mi.
            return (new BigDecimal("160.9344")).divide(value, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toKmPerLiter(BigDecimal value) {

            if (BigDecimal.ZERO.compareTo(value) == 0) {
                return BigDecimal.ZERO;
            }

            // Uses the same formula as fromKmPerLiter, because x = 160.9344 / y solves to y =
            // 160.9344 / x; 10 L/100mi gives 16.09344 km/L.
            return (new BigDecimal("160.9344")).divide(value, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * x liter / 100 kilometers = 100 / x km / liter
     */
    public static class LiterPer100KmUOM extends FuelUnitOfMeasure {

        @Override
        public BigDecimal fromKmPerLiter(BigDecimal value) {

            if (BigDecimal.ZERO.compareTo(value) == 0) {
                return BigDecimal.ZERO;
            }

            // 12.5 km/L gives 100 / 12.5 = 8 L/100km, and toKmPerLiter turns 8 back into 12.5, so
            // one formula covers both directions.
            return (new BigDecimal("100")).divide(value, getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toKmPerLiter(BigDecimal value) {

            if (BigDecimal.ZERO.compareTo(value) == 0) {
                return BigDecimal.ZERO;
            }

            return (new BigDecimal("100")).divide(value, getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 1 UK gallon / 100 miles = 4.54609 litre / 160.9344 km
     */
    public static class UKGallonsPer100MilesUOM extends FuelUnitOfMeasure {

        @Override
        public BigDecimal fromKmPerLiter(BigDecimal value) {

            if (BigDecimal.ZERO.compareTo(value) == 0) {
                return BigDecimal.ZERO;
            }

            // Gallons per 100 miles times litres per gallon gives L/100mi, so the result is
            // 160.9344 / (km/L × 4.54609); 10 km/L gives about 3.54 UK gal/100mi.
            return (new BigDecimal("160.9344")).divide(value.multiply(new BigDecimal("4.54609")), getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toKmPerLiter(BigDecimal value) {

            if (BigDecimal.ZERO.compareTo(value) == 0) {
                return BigDecimal.ZERO;
            }

            // The relation c = 160.9344 / (4.54609 × v) is symmetric in c and v, so the reverse
            // reuses it; 3.54 gives about 10.0002 km/L.
            return (new BigDecimal("160.9344")).divide(value.multiply(new BigDecimal("4.54609")), getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 1 US gallon / 100 miles = 3.785411784 litre / 160.9344 km
     */
    public static class USGallonsPer100MilesUOM extends FuelUnitOfMeasure {

        @Override
        public BigDecimal fromKmPerLiter(BigDecimal value) {

            if (BigDecimal.ZERO.compareTo(value) == 0) {
                return BigDecimal.ZERO;
            }

            // Same shape as the UK class, but with the US gallon of 3.785411784 L; a zero input
            // again returns zero early.
            return (new BigDecimal("160.9344")).divide(value.multiply(new BigDecimal("3.785411784")), getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toKmPerLiter(BigDecimal value) {

            if (BigDecimal.ZERO.compareTo(value) == 0) {
                return BigDecimal.ZERO;
            }

            return (new BigDecimal("160.9344")).divide(value.multiply(new BigDecimal("3.785411784")), getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 1 mile per US gallon = 1.609344 km / 3.785411784 L
     */
    public static class MilesPerUSGallonUOM extends FuelUnitOfMeasure {

        @Override
        public BigDecimal fromKmPerLiter(BigDecimal value) {
            // Multiplies before dividing so that only the final division rounds; 10 km/L becomes
            // about 23.52 miles per US gallon.
            return value.multiply(new BigDecimal("3.785411784")).divide(new BigDecimal("1.609344"), getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toKmPerLiter(BigDecimal value) {
            return value.multiply(new BigDecimal("1.609344")).divide(new BigDecimal("3.785411784"), getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }

    /**
     * 1 mile per UK gallon = 1.609344 km / 4.54609 L
     */
    public static class MilesPerUKGallonUOM extends FuelUnitOfMeasure {

        @Override
        public BigDecimal fromKmPerLiter(BigDecimal value) {
            // Multiplies by litres per UK gallon, then divides by kilometres per mile; 10 km/L
            // becomes about 28.25 miles per UK gallon.
            return value.multiply(new BigDecimal("4.54609")).divide(new BigDecimal("1.609344"), getDecimalPrecision(), RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal toKmPerLiter(BigDecimal value) {
            return value.multiply(new BigDecimal("1.609344")).divide(new BigDecimal("4.54609"), getDecimalPrecision(), RoundingMode.HALF_UP);
        }
    }
}
