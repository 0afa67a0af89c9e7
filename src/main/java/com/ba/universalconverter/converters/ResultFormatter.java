/*
 * Turns BigDecimal results into display strings and back, using the decimal separator, group
 * delimiter, precision and notation settings read through SettingsUtils. getConvertedValueAsString
 * strips trailing zeros, keeps a set number of significant decimals, truncates long fractional
 * tails of non-zero integers, then picks scientific or plain notation. groupDigits and
 * getFormattedValueAsPlainText convert between the '.' form and the localized, grouped form.
 */
package com.ba.universalconverter.converters;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.settings.SettingsUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ResultFormatter {

    /**
     * When the integer part is non-zero and the scale is at least 2*precision-1, the fraction is
     * truncated toward zero. With precision 5, 12.000000001 has scale 9, 9 >= 9, so the result is
     * 12.
     */
    private static BigDecimal correctConversionError(BigDecimal resultValue, int decimalPrecision) {
        if(resultValue.toBigInteger().longValue() != 0 && resultValue.scale() >= 2 * decimalPrecision - 1) {
            resultValue = resultValue.setScale(0, BigDecimal.ROUND_DOWN);
        }

        return resultValue;
    }

    public static String getConvertedValueAsString(Context context, BigDecimal value) {
        // -1 tells the three-argument overload to read the precision from settings.
        return getConvertedValueAsString(context, value, -1);
    }
    
    public static String getConvertedValueAsString(Context context, BigDecimal value, int uomValueDecimalPlace) {
        if(uomValueDecimalPlace == -1) {
            uomValueDecimalPlace = SettingsUtils.getInstance().getNonZeroDecimalPrecision(context);
        }
        // Trailing zeros are stripped first, so trimNonZeroDecimal counts only meaningful
        // decimals.
        BigDecimal result = trimNonZeroDecimal(value.stripTrailingZeros(), uomValueDecimalPlace);
        BigDecimal resultModified = correctConversionError(result, uomValueDecimalPlace);
        // Even with scientific notation enabled, zero and integers with fewer than 9 digits stay
        // in plain form.
        return SettingsUtils.getInstance().isUseScientificNotation(context) && !isShortInteger(resultModified) ? 
                resultModified.toString() : resultModified.toPlainString();
    }

    /**
     * Reverses the display form: it removes group delimiters and turns the localized separator
     * back into '.', so the text can be parsed as a BigDecimal. Empty input gives null.
     */
    public static String getFormattedValueAsPlainText(Context context, String valueAsString) {
        if(StringUtils.isEmpty(valueAsString)) {
            return null;
        }
        
        
        String finalValue = valueAsString.replace(SettingsUtils.getInstance().getGroupDigitsDelimiter(context), "");

        finalValue = finalValue.replace(SettingsUtils.getInstance().getDecimalSeparator(context), ".");
        
        return finalValue;
    }

    public static String groupDigits(Context context, String inputStr, UnitVO uomVO) {
        String result = inputStr;
        if(StringUtils.isBlank(inputStr)) {
            return result;
        }
        
        // The dot is localized before grouping, so the integer part ends at the localized
        // separator.
        result = inputStr.replace(".", SettingsUtils.getInstance().getDecimalSeparator(context));

        // Units that disallow grouping get only the separator swap.
        if(uomVO != null && uomVO.getUnitOfMeasure() != null && !uomVO.getUnitOfMeasure().isAllowGrouping()) {
            return result;
        }

        if (SettingsUtils.getInstance().groupDigits(context)) {
            // Formatting: 1234567,89 --> 1 234 567,89
            int digitsCount;
            // digitsCount is the length of the integer part; a leading minus sign is left out of
            // the groups.
            if(result.contains(SettingsUtils.getInstance().getDecimalSeparator(context))) {
                digitsCount = result.indexOf(SettingsUtils.getInstance().getDecimalSeparator(context));
            } else {
                digitsCount = result.length();
            }
            StringBuilder resultBuilder = new StringBuilder(result);
            int i = 1;
            // Offsets start at digitsCount-3 and move left by three each pass, so inserting at a
            // higher offset never shifts a later, lower one. For -123456, digitsCount is 7; one
            // delimiter goes in at 4, and the loop stops at i=2, giving -123 456.
            while((i * 3) < digitsCount - (result.startsWith("-") ? 1 : 0)) {
                resultBuilder.insert(digitsCount - i * 3, SettingsUtils.getInstance().getGroupDigitsDelimiter(context));
                i++;
            }
            result = resultBuilder.toString();
        }

        return result;
    }

    /**
     * Accepts any string the BigDecimal constructor parses, including exponent forms such as 1E5.
     */
    public static boolean isNumber(String value) {
        if(value == null) {
            return false;
        }
        
        boolean isNumber = true;
        try {
            new BigDecimal(value);
        } catch(NumberFormatException e) {
            isNumber = false;
        }
        
        return isNumber;
    }

    /**
     * Examples: 12345678 qualifies, while 123456789 (9 digits) and 1.5 (scale 1) do not.
     */
    private static boolean isShortInteger(BigDecimal value) {
       return ((value.signum() == 0 || value.scale() <= 0) && value.precision() < 9);
    }

    /**
     * Keeps decimalScale digits counted from the first non-zero decimal, rounding HALF_UP. Values
     * with at most decimalScale decimals are returned unchanged. With decimalScale 2, in
     * 0.000123456 the first non-zero digit is 4 places after the dot, so the scale is 4+2-1=5 and
     * the result is 0.00012.
     */
    private static BigDecimal trimNonZeroDecimal(BigDecimal value, int decimalScale) {
        // toPlainString avoids exponent form, so the dot position reflects the real decimal
        // digits.
        String stringValue = value.toPlainString();

        if(!stringValue.contains(".")) {
            return value;
        }

        int dotPosition = stringValue.indexOf(".");
        if(stringValue.length() - dotPosition - 1 <= decimalScale) {
            return value;
        }

        int nonZeroPosition = 0;
        for(int i = dotPosition + 1; i < stringValue.length(); i++) {
            if(stringValue.charAt(i) != '0') {
                nonZeroPosition = i;
                break;
            }
        }
        
        return value.divide(BigDecimal.ONE, nonZeroPosition - dotPosition + decimalScale - 1, 
                RoundingMode.HALF_UP).stripTrailingZeros();
    }
}
