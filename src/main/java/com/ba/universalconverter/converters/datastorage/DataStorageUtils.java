/*
 * Converts a numeric string between two data storage units by routing it through bits: the
 * source's toBit multiplies, the target's fromBit divides and rounds, and ResultFormatter formats
 * the result.
 */
package com.ba.universalconverter.converters.datastorage;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

/**
 * Data Storage converter utility
 * 
 */
public class DataStorageUtils {

	public static String convert(Context cntx, String value, DataStorageUOM from, DataStorageUOM to) throws ApplicationException {
		if (StringUtils.isBlank(value)) {
			return "";
		}
		if (!ResultFormatter.isNumber(value)) {
			throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
		}
		// For example, "2" from KibibyteUOM to KibibitUOM gives 2 × 8192 = 16384 bits, then 16384
		// / 1024 = 16.
		BigDecimal v = new BigDecimal(value);
		if (from != to) {
			BigDecimal vBase = from.toBit(v);
			v = to.fromBit(vBase);
		}

		if (BigDecimal.ZERO.compareTo(v) == 0) {
			v = BigDecimal.ZERO;
		}

		return ResultFormatter.getConvertedValueAsString(cntx, v);
	}
}
