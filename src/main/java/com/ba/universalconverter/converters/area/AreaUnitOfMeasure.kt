/*
 * Converts area values between units by routing every conversion through square meters. Each
 * nested unit class supplies one function that maps its value to square meters and one that maps
 * square meters back. convert hands the input string, this unit and the target unit to AreaUtils,
 * which calls the source unit's toSqMeter and then the target unit's fromSqMeter. Metric units
 * scale by a power of ten held in FACTOR, while the rest use a fixed number of square meters per
 * unit. Divisions round HALF_UP to the inherited decimalPrecision scale, and multiplications are
 * exact.
 */
package com.ba.universalconverter.converters.area

import android.content.Context
import com.ba.universalconverter.converters.ResultFormatter
import com.ba.universalconverter.converters.UnitOfMeasure
import com.ba.universalconverter.exception.ApplicationException
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Subclasses must keep fromSqMeter and toSqMeter inverse to each other up to rounding, because any
 * pair of units is converted by chaining one unit's toSqMeter with the other's fromSqMeter.
 */
abstract class AreaUnitOfMeasure : UnitOfMeasure() {

    // convert from square meters
    abstract fun fromSqMeter(source: BigDecimal?): BigDecimal?

    // convert to square meters
    abstract fun toSqMeter(source: BigDecimal): BigDecimal

    @Throws(ApplicationException::class)
    override fun convert(context: Context, value: String, targetUnitOfMeasure: UnitOfMeasure): String {
        // The cast requires the target to be an area unit as well; a unit from another family
        // throws ClassCastException before the value is parsed.
        return AreaUtils.convert(context, value, this, targetUnitOfMeasure as AreaUnitOfMeasure)
    }

    override fun isValueValid(value: String): Boolean {
        // Uses the same ResultFormatter.isNumber check that AreaUtils.convert applies before
        // parsing, so a value accepted here does not hit that non-number exception.
        return ResultFormatter.isNumber(value)
    }
    // ===== units
    class SqMillimeterUnitOfMeasure : AreaUnitOfMeasure() {
        /**
         * Exponent of ten: one square meter is 10^6 square millimeters, so 2.5 m² becomes 2500000
         * mm².
         */
        private val FACTOR = 6

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            // Multiplication is exact, so this direction never rounds; a null source throws
            // NullPointerException through !!, as in every fromSqMeter below except the square
            // meter one.
            return source!!.multiply(BigDecimal.TEN.pow(FACTOR))
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            // The int argument to divide sets the scale of the result, so 1 mm² gives 0.000001 m²
            // only if decimalPrecision is at least 6; with a smaller scale the value rounds
            // HALF_UP, possibly to zero.
            return source.divide(BigDecimal.TEN.pow(FACTOR), decimalPrecision, RoundingMode.HALF_UP)
        }
    }

    class SqCentimeterUnitOfMeasure : AreaUnitOfMeasure() {
        private val FACTOR = 4

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.multiply(BigDecimal.TEN.pow(FACTOR))
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.divide(BigDecimal.TEN.pow(FACTOR), decimalPrecision, RoundingMode.HALF_UP)
        }
    }

    class SqDecimeterUnitOfMeasure : AreaUnitOfMeasure() {
        private val FACTOR = 2

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.multiply(BigDecimal.TEN.pow(FACTOR))
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.divide(BigDecimal.TEN.pow(FACTOR), decimalPrecision, RoundingMode.HALF_UP)
        }
    }

    class SqMeterUnitOfMeasure : AreaUnitOfMeasure() {
        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            // Square meters are the pivot unit, so both directions return the value unchanged,
            // with no arithmetic and no rounding.
            return source
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source
        }
    }

    class SqKilometerUnitOfMeasure : AreaUnitOfMeasure() {
        /**
         * The direction flips compared with square millimeters: leaving square meters divides by
         * 10^6 and rounds, while entering multiplies exactly, so 2 km² becomes 2000000 m².
         */
        private val FACTOR = 6

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(BigDecimal.TEN.pow(FACTOR), decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(BigDecimal.TEN.pow(FACTOR))
        }
    }

    class AreUnitOfMeasure : AreaUnitOfMeasure() {
        private val FACTOR = 2

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(BigDecimal.TEN.pow(FACTOR), decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(BigDecimal.TEN.pow(FACTOR))
        }
    }

    class HectareUnitOfMeasure : AreaUnitOfMeasure() {
        private val FACTOR = 4

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(BigDecimal.TEN.pow(FACTOR), decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(BigDecimal.TEN.pow(FACTOR))
        }
    }

    class DecareUnitOfMeasure : AreaUnitOfMeasure() {
        /**
         * 1 decare is 10^3 m², so 4500 m² becomes 4.5 decares when the scale allows one decimal.
         */
        private val FACTOR = 3

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(BigDecimal.TEN.pow(FACTOR), decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(BigDecimal.TEN.pow(FACTOR))
        }
    }

    class SqMileUnitOfMeasure : AreaUnitOfMeasure() {
        /**
         * Non-metric units keep square meters per unit as a decimal string, so BigDecimal(String)
         * holds the constant exactly with no binary floating-point error; dividing by it rounds to
         * decimalPrecision, while multiplying by it is exact.
         */
        private val SQ_METERS_IN_SQ_MILE = BigDecimal("2589988.110336")

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SQ_METERS_IN_SQ_MILE, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(SQ_METERS_IN_SQ_MILE)
        }
    }

    class AcreUnitOfMeasure : AreaUnitOfMeasure() {
        private val SQ_METERS_IN_ACRE = BigDecimal("4046.8564224")

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SQ_METERS_IN_ACRE, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(SQ_METERS_IN_ACRE)
        }
    }

    class RoodUnitOfMeasure : AreaUnitOfMeasure() {
        private val SQ_METERS_IN_ROOD = BigDecimal("1011.7141056")

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SQ_METERS_IN_ROOD, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(SQ_METERS_IN_ROOD)
        }
    }

    class SqChainUnitOfMeasure : AreaUnitOfMeasure() {
        private val SQ_METERS_IN_SQ_CHAIN = BigDecimal("404.68564224")

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SQ_METERS_IN_SQ_CHAIN, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(SQ_METERS_IN_SQ_CHAIN)
        }
    }

    class SqRodUnitOfMeasure : AreaUnitOfMeasure() {
        private val SQ_METERS_IN_SQ_ROD = BigDecimal("25.29285264")

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SQ_METERS_IN_SQ_ROD, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(SQ_METERS_IN_SQ_ROD)
        }
    }

    class SquareUnitOfMeasure : AreaUnitOfMeasure() {
        private val SQ_METERS_IN_SQUARE = BigDecimal("9.290304")

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SQ_METERS_IN_SQUARE, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(SQ_METERS_IN_SQUARE)
        }
    }

    class SqYardUnitOfMeasure : AreaUnitOfMeasure() {
        private val SQ_METERS_IN_SQ_YARD = BigDecimal("0.83612736")

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SQ_METERS_IN_SQ_YARD, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(SQ_METERS_IN_SQ_YARD)
        }
    }

    class SqFootUnitOfMeasure : AreaUnitOfMeasure() {
        private val SQ_METERS_IN_SQ_FOOT = BigDecimal("0.09290304")

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SQ_METERS_IN_SQ_FOOT, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(SQ_METERS_IN_SQ_FOOT)
        }
    }

    class SqInchUnitOfMeasure : AreaUnitOfMeasure() {
        private val SQ_METERS_IN_SQ_INCH = BigDecimal("0.00064516")

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SQ_METERS_IN_SQ_INCH, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(SQ_METERS_IN_SQ_INCH)
        }
    }

    class CircInchUnitOfMeasure : AreaUnitOfMeasure() {
        /**
         * The factor is a quarter of a square inch times π. 0.00064516 / 4 is exactly 0.00016129,
         * so the divide without a rounding mode cannot throw. BigDecimal(Math.PI) carries the full
         * binary expansion of the double, so the constant has many digits.
         */
        private val SQ_METERS_IN_CIRC_INCH = BigDecimal("0.00064516").divide(BigDecimal(4)).multiply(BigDecimal(Math.PI))

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SQ_METERS_IN_CIRC_INCH, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            // The product keeps every digit of the π-based factor, so values leave this unit with
            // a long scale; the target's fromSqMeter then rounds them, unless the target is square
            // meters, which returns them unchanged.
            return source.multiply(SQ_METERS_IN_CIRC_INCH)
        }
    }

    class SqThouUnitOfMeasure : AreaUnitOfMeasure() {
        /**
         * This is the smallest factor here: dividing by it multiplies magnitudes by about
         * 1.55·10^9, so 1 m² gives roughly 1550003100 units.
         */
        private val SQ_METERS_IN_SQ_THOU = BigDecimal("0.00000000064516")

        override fun fromSqMeter(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SQ_METERS_IN_SQ_THOU, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun toSqMeter(source: BigDecimal): BigDecimal {
            return source.multiply(SQ_METERS_IN_SQ_THOU)
        }
    }
}
