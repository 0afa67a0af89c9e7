/*
 * Holds application-wide values: a package-visible 3000 ms timeout and the OPEN currency source's
 * code.
 */
package com.ba.universalconverter;

import com.ba.universalconverter.converters.currency.CurrencySource;

/**
 * Application constants
 */
public class AppConstants {
    static long timeoutMs = 3000;
    public static final String currencyOpenCode = CurrencySource.OPEN.getCode();
}
