/*
 * Angle units convert through arc seconds as a shared base. Each nested unit implements toSec and
 * fromSec, and convert passes itself and the target to AngleUtils, which calls the source's toSec
 * and then the target's fromSec. Most units hold a count of arc seconds per unit: they multiply
 * into seconds and divide back out, rounding HALF_UP to decimalPrecision. Radian and gradian
 * instead hold the size of one arc second in their own unit, so they divide in toSec and multiply
 * in fromSec.
 */
package com.ba.universalconverter.converters.angle

import android.content.Context
import com.ba.universalconverter.converters.ResultFormatter
import com.ba.universalconverter.converters.UnitOfMeasure
import com.ba.universalconverter.exception.ApplicationException
import java.math.BigDecimal
import java.math.RoundingMode

abstract class AngleUnitOfMeasure : UnitOfMeasure() {
    /**
     * converts value from this unit to arc seconds
     */
    abstract fun toSec(source: BigDecimal): BigDecimal?

    /**
     * converts value from arc seconds to this unit
     */
    abstract fun fromSec(source: BigDecimal?): BigDecimal?

    @Throws(ApplicationException::class)
    override fun convert(context: Context, value: String, targetUnitOfMeasure: UnitOfMeasure): String {
        // The cast requires the target to be another angle unit; any other UnitOfMeasure subtype
        // throws ClassCastException.
        return AngleUtils.convert(context, value, this, targetUnitOfMeasure as AngleUnitOfMeasure)
    }

    /**
     * Validity is whatever ResultFormatter.isNumber accepts; no range check is made here.
     */
    override fun isValueValid(value: String) = ResultFormatter.isNumber(value)

    /**
     * Arc seconds are the base unit, so both directions return the value unchanged, including a
     * null passed to fromSec.
     */
    class ArcSecondUnitOfMeasure : AngleUnitOfMeasure() {
        override fun toSec(source: BigDecimal): BigDecimal? {
            return source
        }

        override fun fromSec(source: BigDecimal?): BigDecimal? {
            return source
        }
    }

    class ArcMinuteUnitOfMeasure : AngleUnitOfMeasure() {
        private val SEC_IN_MIN = BigDecimal("60")

        override fun toSec(source: BigDecimal): BigDecimal? {
            return source.multiply(SEC_IN_MIN)
        }

        override fun fromSec(source: BigDecimal?): BigDecimal? {
            // An explicit scale and rounding mode are needed because BigDecimal.divide throws on
            // non-terminating quotients such as 1 / 60. The !! turns a null input into a
            // NullPointerException. For example, 90 arc seconds becomes 1.5.
            return source!!.divide(SEC_IN_MIN, decimalPrecision, RoundingMode.HALF_UP)
        }
    }

    class DegreeUnitOfMeasure : AngleUnitOfMeasure() {
        private val SEC_IN_DEGREE = BigDecimal("3600")

        override fun toSec(source: BigDecimal): BigDecimal? {
            return source.multiply(SEC_IN_DEGREE)
        }

        override fun fromSec(source: BigDecimal?): BigDecimal? {
            // For example, 5400 arc seconds / 3600 gives 1.5 degrees.
            return source!!.divide(SEC_IN_DEGREE, decimalPrecision, RoundingMode.HALF_UP)
        }
    }

    class RadianUnitOfMeasure : AngleUnitOfMeasure() {
        /**
         * 1 radian = 180/pi deg = 3600*180/pi sec
         */
        private val RADIAN_IN_SEC = BigDecimal(Math.PI).divide(BigDecimal("180"), 20, RoundingMode.HALF_UP)
                .divide(BigDecimal("3600"), 20, RoundingMode.HALF_UP)

        /**
         * RADIAN_IN_SEC is radians per arc second, pi/180/3600 ≈ 0.000004848, with each step cut
         * to 20 places. Dividing by it gives seconds, so 1 rad becomes about 206264.8 sec.
         */
        override fun toSec(source: BigDecimal): BigDecimal? {
            return source.divide(RADIAN_IN_SEC, decimalPrecision, RoundingMode.HALF_UP)
        }

        /**
         * The product is not rounded, so its scale is the input's scale plus the 20 places of
         * RADIAN_IN_SEC.
         */
        override fun fromSec(source: BigDecimal?): BigDecimal? {
            return source!!.multiply(RADIAN_IN_SEC)
        }
    }

    class GradianUnitOfMeasure : AngleUnitOfMeasure() {
        /**
         * 1 gradian = pi/200 rad = 180/200 deg = 3600*180/200 sec
         */
        private val GRADIAN_IN_SEC = BigDecimal("200").divide(BigDecimal("180"), 20, RoundingMode.HALF_UP)
                .divide(BigDecimal("3600"), 20, RoundingMode.HALF_UP)

        /**
         * GRADIAN_IN_SEC is gradians per arc second, 200/180/3600 ≈ 0.00030864, so 1 gradian
         * divided by it gives about 3240 seconds.
         */
        override fun toSec(source: BigDecimal): BigDecimal? {
            return source.divide(GRADIAN_IN_SEC, decimalPrecision, RoundingMode.HALF_UP)
        }

        override fun fromSec(source: BigDecimal?): BigDecimal? {
            return source!!.multiply(GRADIAN_IN_SEC)
        }
    }

    /**
     * Turn, quadrant, sextant, octant and sign follow the degree pattern with fixed counts of
     * 1296000, 324000, 216000, 162000 and 108000 arc seconds.
     */
    class TurnUnitOfMeasure : AngleUnitOfMeasure() {
        /**
         * 1 turn = 360 deg = 360*3600 sec
         */
        private val SEC_IN_TURN = BigDecimal("360").multiply(BigDecimal("3600"))

        override fun toSec(source: BigDecimal): BigDecimal? {
            return source.multiply(SEC_IN_TURN)
        }

        override fun fromSec(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SEC_IN_TURN, decimalPrecision, RoundingMode.HALF_UP)
        }
    }

    class QuadrantUnitOfMeasure : AngleUnitOfMeasure() {
        /**
         * 1 quadrant = 90 deg = 90*3600 sec
         */
        private val SEC_IN_QUADRANT = BigDecimal("90").multiply(BigDecimal("3600"))

        override fun toSec(source: BigDecimal): BigDecimal? {
            return source.multiply(SEC_IN_QUADRANT)
        }

        override fun fromSec(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SEC_IN_QUADRANT, decimalPrecision, RoundingMode.HALF_UP)
        }
    }

    class SextantUnitOfMeasure : AngleUnitOfMeasure() {
        /**
         * 1 sextant = 60 deg = 60*3600 sec
         */
        private val SEC_IN_SEXTANT = BigDecimal("60").multiply(BigDecimal("3600"))

        override fun toSec(source: BigDecimal): BigDecimal? {
            return source.multiply(SEC_IN_SEXTANT)
        }

        override fun fromSec(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SEC_IN_SEXTANT, decimalPrecision, RoundingMode.HALF_UP)
        }
    }

    class OctantUnitOfMeasure : AngleUnitOfMeasure() {
        /**
         * 1 octant = 45 deg = 45*3600 sec
         */
        private val SEC_IN_OCTANT = BigDecimal("45").multiply(BigDecimal("3600"))

        override fun toSec(source: BigDecimal): BigDecimal? {
            return source.multiply(SEC_IN_OCTANT)
        }

        override fun fromSec(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SEC_IN_OCTANT, decimalPrecision, RoundingMode.HALF_UP)
        }
    }

    class SignUnitOfMeasure : AngleUnitOfMeasure() {
        /**
         * 1 sign = 30 deg = 30*3600 sec
         */
        private val SEC_IN_SIGN = BigDecimal("30").multiply(BigDecimal("3600"))

        override fun toSec(source: BigDecimal): BigDecimal? {
            return source.multiply(SEC_IN_SIGN)
        }

        override fun fromSec(source: BigDecimal?): BigDecimal? {
            return source!!.divide(SEC_IN_SIGN, decimalPrecision, RoundingMode.HALF_UP)
        }
    }

    companion object {
        /**
         * The getter returns the shared BigDecimal.ZERO constant on each read.
         */
        val minimumAllowed: BigDecimal
            get() = BigDecimal.ZERO
    }

}
