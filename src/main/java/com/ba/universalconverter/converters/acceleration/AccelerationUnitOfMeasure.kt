/*
 * Defines acceleration units that all convert through one base unit, meters per hour per second,
 * each unit fixing its multiplier in an init block. convert hands the string and both units to
 * AccelerationUtils, which calls toMeterPerHourPerSec on the source and then
 * fromMeterPerHourPerSec on the target. Going into the base multiplies by the factor. Coming back
 * divides, rounded half-up to decimalPrecision places.
 */
package com.ba.universalconverter.converters.acceleration

import android.content.Context
import com.ba.universalconverter.converters.ResultFormatter
import com.ba.universalconverter.converters.UnitConsts
import com.ba.universalconverter.converters.UnitOfMeasure
import com.ba.universalconverter.exception.ApplicationException
import java.math.BigDecimal
import java.math.RoundingMode

abstract class AccelerationUnitOfMeasure : UnitOfMeasure() {

    companion object {
        /**
         * Reported as zero, the same lower bound for every acceleration unit.
         */
        val minimumAllowed: BigDecimal
            get() = BigDecimal.ZERO
    }

    /**
     * A default of one leaves values unchanged; each subclass except the base unit overwrites it
     * in init, before any conversion runs.
     */
    private var factor: BigDecimal = BigDecimal.ONE //we work in meters per hour per sec

    override fun setFactor(factor: BigDecimal) {
        this.factor = factor
    }

    @Throws(ApplicationException::class)
    override fun convert(context: Context, value: String, targetUnitOfMeasure: UnitOfMeasure): String {
        return AccelerationUtils.convert(
            context,
            value,
            this,
            targetUnitOfMeasure as AccelerationUnitOfMeasure
        )
    }

    open fun toMeterPerHourPerSec(source: BigDecimal): BigDecimal {
        return source.multiply(factor)
    }

    open fun fromMeterPerHourPerSec(source: BigDecimal): BigDecimal {
        // A scale and rounding mode are needed because quotients such as 1 divided by 3 never
        // terminate, and BigDecimal division would throw without them.
        return source.divide(factor, decimalPrecision, RoundingMode.HALF_UP)
    }

    override fun isValueValid(value: String): Boolean {
        return ResultFormatter.isNumber(value)
    }

    class FootPerSecondSquaredUOM : AccelerationUnitOfMeasure() {
        init {
            // A per-second rate becomes per-hour by multiplying by SEC_IN_HOUR, then feet become
            // meters by METER_IN_FOOT.
            setFactor(UnitConsts.SEC_IN_HOUR * UnitConsts.METER_IN_FOOT)
        }
    }

    class MeterPerSecondSquaredUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.SEC_IN_HOUR)
        }
    }

    class KilometerPerSecondSquaredUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.SEC_IN_HOUR * UnitConsts.METER_IN_KM)
        }
    }

    class MilePerSecondSquaredUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.SEC_IN_HOUR * UnitConsts.METER_IN_MILE)
        }
    }

    class InchPerSecondSquaredUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.SEC_IN_HOUR * UnitConsts.METER_IN_INCH)
        }
    }

    class FootPerMinPerSecondUOM : AccelerationUnitOfMeasure() {
        init {
            // Here the rate is already per minute, so MIN_IN_HOUR alone lifts it to per hour.
            setFactor(UnitConsts.MIN_IN_HOUR * UnitConsts.METER_IN_FOOT)
        }
    }

    class MeterPerMinPerSecondUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.MIN_IN_HOUR)
        }
    }

    class KilometerPerMinPerSecondUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.MIN_IN_HOUR * UnitConsts.METER_IN_KM)
        }
    }

    class MilePerMinPerSecondUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.MIN_IN_HOUR * UnitConsts.METER_IN_MILE)
        }
    }

    class InchPerMinPerSecondUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.MIN_IN_HOUR * UnitConsts.METER_IN_INCH)
        }
    }

    class FootPerHourPerSecondUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.METER_IN_FOOT)
        }
    }

    class MeterPerHourPerSecondUOM : AccelerationUnitOfMeasure() {

        /**
         * Identity overrides skip the multiply and divide, so base-unit values pass through
         * unrounded.
         */
        override fun fromMeterPerHourPerSec(source: BigDecimal): BigDecimal {
            return source
        }

        override fun toMeterPerHourPerSec(source: BigDecimal): BigDecimal {
            return source
        }
    }

    class KilometerPerHourPerSecondUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.METER_IN_KM)
        }
    }

    class MilePerHourPerSecondUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.METER_IN_MILE)
        }
    }

    class InchPerHourPerSecondUOM : AccelerationUnitOfMeasure() {
        init {
            setFactor(UnitConsts.METER_IN_INCH)
        }
    }

    class KnotPerSecondUOM : AccelerationUnitOfMeasure() {
        init {
            // A knot is one nautical mile, 1852 m, per hour, so knots per second map to the base
            // by that meter count alone.
            setFactor(BigDecimal("1852"))
        }
    }

    class StandardGravityUOM : AccelerationUnitOfMeasure() {
        init {
            // One g is 9.80665 m/s², scaled into the base by SEC_IN_HOUR.
            setFactor(UnitConsts.SEC_IN_HOUR * BigDecimal("9.80665"))
        }
    }

    class GalUOM : AccelerationUnitOfMeasure() {
        init {
            // One gal is 0.01 m/s², so 100 gal equal one meter per second squared.
            setFactor(UnitConsts.SEC_IN_HOUR * BigDecimal("0.01"))
        }
    }
}
