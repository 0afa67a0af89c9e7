/*
 * Converts a numeric string between two units by passing it through a base unit with BigDecimal
 * arithmetic, then hands the result to ResultFormatter for display. Blank input yields an empty
 * string, and non-numeric input raises ApplicationException.
 */
package com.ba.universalconverter.converters;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import java.math.BigDecimal;

public class CommonConverterUtils {

    public static String convert(Context context, String value, UnitOfMeasure from, UnitOfMeasure to) throws ApplicationException {
        if(StringUtils.isBlank(value)) {
            return "";
        }
        
        if(!ResultFormatter.isNumber(value)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }
    
        BigDecimal initValue = new BigDecimal(value);
        BigDecimal result = initValue;
        if(from != to) {
            result = to.fromBaseUnit(from.toBaseUnit(initValue));
        } 
        
        // compareTo ignores scale, so any zero, such as 0.000, is replaced by plain ZERO before
        // formatting.
        if(BigDecimal.ZERO.compareTo(result) == 0) {
            result = BigDecimal.ZERO;
        }
        
        return ResultFormatter.getConvertedValueAsString(context, result);
    }
}
