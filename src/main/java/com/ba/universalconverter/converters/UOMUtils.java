/*
 * Holds a shared check that throws ApplicationException with the non-number message when a string
 * does not parse as a BigDecimal.
 */
package com.ba.universalconverter.converters;

import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

public class UOMUtils {
    
    protected static void validateIsNumber(String value) throws ApplicationException {
        if(!ResultFormatter.isNumber(value)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }
    }

}
