/*
 * Maps each rate source to a string code and resolves a stored code back to its constant,
 * defaulting to OPEN.
 */
package com.ba.universalconverter.converters.currency;

public enum CurrencySource {
    OPEN("OPEN"),
    ECB("ECB"),
    RCB("RCB"),
    NBU("NBU");

    private String code;

    CurrencySource(String code) {
        this.code = code;
    }

    public static CurrencySource getCurrencySourceForCode(String code) {
        for (CurrencySource currencySource : CurrencySource.values()) {
            if (currencySource.getCode().equals(code)) {
                return currencySource;
            }
        }
        // An unknown or null code matches no constant, so the lookup falls back to OPEN.
        return OPEN;
    }

    public String getCode() {
        return code;
    }
}
