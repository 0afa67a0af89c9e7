/*
 * Converts angle input text: it parses the text, routes the value through arc seconds when source
 * and target differ, and formats the result with ResultFormatter.
 */
package com.ba.universalconverter.converters.angle

import android.content.Context
import com.ba.universalconverter.converters.ResultFormatter
import com.ba.universalconverter.converters.UOMUtils
import com.ba.universalconverter.exception.ApplicationException
import com.ba.universalconverter.support.StringUtils
import java.math.BigDecimal

/**
 * Angle (plane angle) conversion utils
 *
 */

object AngleUtils : UOMUtils() {
    @Throws(ApplicationException::class)
    @JvmStatic
    fun convert(context: Context?, source: String?, sourceUnit: AngleUnitOfMeasure, targetUnit: AngleUnitOfMeasure): String {
        // Blank input short-circuits to an empty string before validation can throw.
        if (StringUtils.isBlank(source))
            return ""

        validateIsNumber(source)

        val sourceValue = BigDecimal(source)

        var toUnit: BigDecimal? = sourceValue

        // Units that compare equal skip the round trip, so the parsed value is formatted without
        // rounding.
        if (sourceUnit != targetUnit) {
            toUnit = sourceUnit.toSec(sourceValue)
                    .let { targetUnit.fromSec(it) }
        }

        // compareTo ignores scale, so a zero such as 0.0000 is replaced by plain ZERO before
        // formatting.
        return ResultFormatter.getConvertedValueAsString(context, if (BigDecimal.ZERO.compareTo(toUnit) == 0) BigDecimal.ZERO else toUnit)
    }
}
