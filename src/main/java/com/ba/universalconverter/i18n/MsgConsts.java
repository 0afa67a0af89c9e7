/*
 * Negative integer message codes, held as static fields and grouped into separate numeric ranges.
 */
package com.ba.universalconverter.i18n;

public final class MsgConsts {
	public static int COM_NON_NUMBER_VALUE = -1;

	public static int TEMPERATURE_EXCEED_ABSOLUTE_ZERO = -3;

	public static int CUR_NO_RATE_FOR_CURRENCY = -101;

	public static int NUM_ROMAN_EXCEED_LIMIT = -201;
}
