/*
 * Defines one shared constant, the category code string for currency.
 */
package com.ba.universalconverter;

public class ConversionCategories {
    
    public static final String CURRENCY_CODE = "currency";

}
