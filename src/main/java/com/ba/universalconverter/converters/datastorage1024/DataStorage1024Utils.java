/*
 * Converts a numeric string between two power-of-1024 storage units via bits. It returns an empty
 * string for blank input and throws ApplicationException with COM_NON_NUMBER_VALUE for non-numeric
 * text.
 */
package com.ba.universalconverter.converters.datastorage1024;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;

public class DataStorage1024Utils {

	public static String convert(Context cntx, String value, DataStorage1024UOM from, DataStorage1024UOM to) throws ApplicationException {
		if (StringUtils.isBlank(value)) {
			return "";
		}
		if (!ResultFormatter.isNumber(value)) {
			throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
		}
		BigDecimal v = new BigDecimal(value);
		// This is a reference comparison: only the very same unit object skips conversion and
		// keeps the input's original scale.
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
