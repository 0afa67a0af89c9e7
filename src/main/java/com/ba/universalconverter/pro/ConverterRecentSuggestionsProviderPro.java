/*
 * Subclass that adds nothing, reusing ConverterRecentSuggestionsProvider unchanged here.
 */
package com.ba.universalconverter.pro;

import com.ba.universalconverter.ConverterRecentSuggestionsProvider;

public class ConverterRecentSuggestionsProviderPro extends ConverterRecentSuggestionsProvider {
}
