package com.ba.universalconverter.converters.acceleration

import android.content.Context
import com.ba.universalconverter.converters.ResultFormatter
import com.ba.universalconverter.exception.ApplicationException
import com.ba.universalconverter.i18n.MsgConsts
import com.ba.universalconverter.support.StringUtils
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

object AccelerationUtils {
    /**
     * Converting the passed measure (only if different) that sent as string to the target measure
     *
     * @param context              activity context.
     * @param source               the source value to calculate.
     * @param sourceUnit           the source unit.
     * @param targetUnit           the target unit.
     * @return the result of the convert measure value as formatted string.
     */
    @JvmStatic
    @Throws(ApplicationException::class)
    fun convert(
        context: Context?,
        source: String?,
        sourceUnit: AccelerationUnitOfMeasure,
        targetUnit: AccelerationUnitOfMeasure
    ): String {
        // Blank input gives an empty result instead of an error, so a cleared field just clears
        // the output.
        if (StringUtils.isBlank(source)) {
            return ""
        }
        if (!ResultFormatter.isNumber(source)) {
            throw ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE)
        }
        var sourceValue: BigDecimal = BigDecimal(source)
        // Identity comparison: the value is converted only when the two unit objects differ, so
        // the same instance skips rounding.
        if (sourceUnit !== targetUnit) {
            sourceValue = targetUnit
                .fromMeterPerHourPerSec(sourceUnit.toMeterPerHourPerSec(sourceValue))
        }
        //if equal to zero - use plain 0
        if (BigDecimal.ZERO.compareTo(sourceValue) == 0) {
            // compareTo ignores scale, so a zero like 0.0000 or negative zero is replaced with a
            // plain 0 before formatting.
            sourceValue = BigDecimal.ZERO
        }
        return ResultFormatter.getConvertedValueAsString(context, sourceValue)
    }
}
