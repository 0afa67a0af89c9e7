/*
 * Parses a numeric string, converts it between two area units via square meters, and formats the
 * result through ResultFormatter. Blank input returns an empty string, and non-numeric input
 * throws ApplicationException.
 */
package com.ba.universalconverter.converters.area

import android.content.Context
import com.ba.universalconverter.converters.ResultFormatter
import com.ba.universalconverter.exception.ApplicationException
import com.ba.universalconverter.i18n.MsgConsts
import com.ba.universalconverter.support.StringUtils
import java.math.BigDecimal

object AreaUtils {
    @Throws(ApplicationException::class)
    @JvmStatic
    fun convert(context: Context?, source: String?, sourceUnit: AreaUnitOfMeasure, targetUnit: AreaUnitOfMeasure): String {
        if (StringUtils.isBlank(source)) {
            return ""
        }

        if (!ResultFormatter.isNumber(source)) {
            throw ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE)
        }

        var target: BigDecimal? = BigDecimal(source)

        // convert to square meters first
        target = sourceUnit.toSqMeter(target!!)

        // convert from square meters
        target = targetUnit.fromSqMeter(target)

        // compareTo ignores scale, so a rounded zero such as 0.0000 is replaced by plain
        // BigDecimal.ZERO before formatting.
        val convertedValue = if (BigDecimal.ZERO.compareTo(target) == 0) BigDecimal.ZERO
        else target
        return ResultFormatter.getConvertedValueAsString(context, convertedValue)
    }
}
