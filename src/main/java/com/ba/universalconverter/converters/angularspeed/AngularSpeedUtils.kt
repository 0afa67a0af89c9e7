/*
 * Parses angular speed input text, converts it through degrees per week when the units differ, and
 * formats the result with ResultFormatter.
 */
package com.ba.universalconverter.converters.angularspeed

import android.content.Context
import com.ba.universalconverter.converters.ResultFormatter
import com.ba.universalconverter.converters.UOMUtils
import com.ba.universalconverter.exception.ApplicationException
import com.ba.universalconverter.support.StringUtils
import java.math.BigDecimal

object AngularSpeedUtils : UOMUtils() {
    @Throws(ApplicationException::class)
    @JvmStatic
    fun convert(context: Context?, source: String?, sourceUnit: AngularSpeedUnitOfMeasure, targetUnit: AngularSpeedUnitOfMeasure): String {
        // Blank input returns an empty string before validateIsNumber can throw.
        if (StringUtils.isBlank(source))
            return ""

        validateIsNumber(source)

        val sourceValue = BigDecimal(source)

        var toUnit = sourceValue

        // Equal units skip both steps, so the division rounding in fromDegreePerWeek is not
        // applied.
        if (sourceUnit != targetUnit) {
            toUnit = sourceUnit
                    .toDegreePerWeek(sourceValue)
                    .let { targetUnit.fromDegreePerWeek(it) }
        }

        // compareTo ignores scale, so a result like 0.000000 reaches the formatter as plain ZERO.
        return ResultFormatter.getConvertedValueAsString(context, if (BigDecimal.ZERO.compareTo(toUnit) == 0) BigDecimal.ZERO else toUnit)
    }
}
