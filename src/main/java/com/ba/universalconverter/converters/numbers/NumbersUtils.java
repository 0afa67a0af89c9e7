/*
 * Converts a number string between numeral systems. It validates the input, turns it into a
 * decimal string with the source unit's toDecimal, and renders that with the target's fromDecimal.
 * When source and target are the same instance, the validated input is returned unchanged.
 */
package com.ba.universalconverter.converters.numbers;

import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

public class NumbersUtils
{
    public static String convert(
        String sourceValue,
        NumbersUnitOfMeasure sourceUOM,
        NumbersUnitOfMeasure targetUOM)
    throws ApplicationException
    {
        if(StringUtils.isBlank(sourceValue))
        {
            return "";
        }

        validateSource(sourceValue, sourceUOM, targetUOM);

        if (sourceUOM != targetUOM)
        {
            sourceValue = sourceUOM.toDecimal(sourceValue);
            sourceValue = targetUOM.fromDecimal(sourceValue);
        }

        return sourceValue;
    }

    private static void validateSource(String sourceValue, NumbersUnitOfMeasure sourceUOM, NumbersUnitOfMeasure targetUOM)
    throws ApplicationException
    {
        // Roman source strings skip isValueValid here, so only non-Roman input is checked against
        // its base.
        if(!(sourceUOM instanceof NumbersUnitOfMeasure.RomanNumeralUOM))
        {
            if(!sourceUOM.isValueValid(sourceValue))
            {
                throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
            }
        }

        if(targetUOM instanceof NumbersUnitOfMeasure.RomanNumeralUOM)
        {
            // compareTo returns 1 only for a greater value, so 3999 passes and 4000 throws. For
            // example, hexadecimal FA0 is 15·256 + 10·16 = 4000 and is rejected.
            if(new BigDecimal(sourceUOM.toDecimal(sourceValue))
                    .compareTo(NumbersUnitOfMeasure.RomanNumeralUOM.ROMAN_NUMERALS_UPPER_LIMIT) >= 1)
            {
                throw new ApplicationException(MsgConsts.NUM_ROMAN_EXCEED_LIMIT);
            }
        }
    }
}
