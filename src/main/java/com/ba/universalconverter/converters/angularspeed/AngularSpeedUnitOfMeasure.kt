/*
 * Angular speed units convert through degrees per week. Each unit holds a factor, the number of
 * degrees per week equal to one of that unit, which subclasses set in their init blocks.
 * toDegreePerWeek multiplies by the factor, fromDegreePerWeek divides by it, and convert hands
 * both units to AngularSpeedUtils, which chains the two. For example, 2 revolutions per minute
 * becomes 2 × 360 × 10080 = 7257600 degrees per week, and dividing by the per-second factor 604800
 * gives 12.
 */
package com.ba.universalconverter.converters.angularspeed

import android.content.Context
import com.ba.universalconverter.converters.ResultFormatter
import com.ba.universalconverter.converters.UnitConsts
import com.ba.universalconverter.converters.UnitOfMeasure
import com.ba.universalconverter.exception.ApplicationException
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * All values are stored local multiplier which represent 1 in target unit.
 * [factor] is set to 1 for degrees per week unit and all realizations of [AngularSpeedUnitOfMeasure] should set [factor] in proper value
 */
abstract class AngularSpeedUnitOfMeasure : UnitOfMeasure() {

    /**
     * Starts at ONE; a subclass init block runs after this initializer, so its setFactor call
     * replaces the default.
     */
    private var factor: BigDecimal = BigDecimal.ONE

    fun toDegreePerWeek(source: BigDecimal): BigDecimal = source.multiply(factor)

    /**
     * Division is rounded HALF_UP to decimalPrecision because factors such as 168 or the radian
     * factor give non-terminating quotients; a null input throws NullPointerException through !!.
     */
    fun fromDegreePerWeek(source: BigDecimal?): BigDecimal =
            source!!.divide(factor, decimalPrecision, RoundingMode.HALF_UP)

    @Throws(ApplicationException::class)
    override fun convert(context: Context, value: String, targetUnitOfMeasure: UnitOfMeasure): String {
        // The cast requires an angular speed target; any other unit type throws
        // ClassCastException.
        return AngularSpeedUtils.convert(context, value, this, targetUnitOfMeasure as AngularSpeedUnitOfMeasure)
    }

    override fun isValueValid(value: String) = ResultFormatter.isNumber(value)

    class DegreePerWeekUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(BigDecimal.ONE)
        }
    }

    class DegreePerDayUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(UnitConsts.DAY_IN_WEEK)
        }
    }

    class DegreePerHourUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            // 168 is 7 × 24 hours; the minute and second factors below extend it by 60 each,
            // giving 10080 and 604800.
            setFactor(BigDecimal("168"))
        }
    }

    class DegreePerMinUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(BigDecimal("10080"))
        }
    }

    class DegreePerSecUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(BigDecimal("604800"))
        }
    }

    class RadianPerWeekUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            // One radian per week is 180/pi ≈ 57.29578 degrees per week; the faster radian units
            // scale this by the same time factors as the degree units.
            setFactor(DEGREE_IN_RADIAN)
        }
    }

    class RadianPerDayUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(DEGREE_IN_RADIAN.multiply(UnitConsts.DAY_IN_WEEK))
        }
    }

    class RadianPerHourUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(DEGREE_IN_RADIAN.multiply(BigDecimal("168")))
        }
    }

    class RadianPerMinUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(DEGREE_IN_RADIAN.multiply(BigDecimal("10080")))
        }
    }

    class RadianPerSecUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(DEGREE_IN_RADIAN.multiply(BigDecimal("604800")))
        }
    }

    class RevolutionPerWeekUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            // One revolution is 360 degrees, scaled by the same time factors for the faster
            // revolution units.
            setFactor(DEGREE_IN_TURN)
        }
    }

    class RevolutionPerDayUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(DEGREE_IN_TURN.multiply(UnitConsts.DAY_IN_WEEK))
        }
    }

    class RevolutionPerHourUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(DEGREE_IN_TURN.multiply(BigDecimal("168")))
        }
    }

    class RevolutionPerMinUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(DEGREE_IN_TURN.multiply(BigDecimal("10080")))
        }
    }

    class RevolutionPerSecUnitOfMeasure : AngularSpeedUnitOfMeasure() {
        init {
            setFactor(DEGREE_IN_TURN.multiply(BigDecimal("604800")))
        }
    }

    /**
     * Overrides the base setter so the value lands in this class's private factor, which both
     * conversion methods read.
     */
    override fun setFactor(factor: BigDecimal) {
        this.factor = factor
    }

    companion object {

        val minimumAllowed: BigDecimal
            get() = BigDecimal.ZERO

        /**
         * 180 divided by the double value of pi, kept to 20 decimal places; as a companion value
         * it is set when the class initializes, before any subclass init reads it.
         */
        val DEGREE_IN_RADIAN = BigDecimal("180").divide(BigDecimal(Math.PI), 20, RoundingMode.HALF_UP)

        val DEGREE_IN_TURN = BigDecimal("360")
    }

}
