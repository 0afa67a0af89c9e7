package com.ba.universalconverter.converters.numbers;

import android.content.Context;

import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of UnitOfMeasure for Numbers data. This class offers conversion functionality for the following UOMs:
 * <ul>
 *   <li>Decimal - the normal real number system that you have used all your life. Counting up to 9, you run out of
 *   digits. So you write the number ten: 1 and 0. Now you have a 1 on the left and a 0 on the right. The same thing
 *   happens when you're counting up to 99. You put another 1 to signify one hundred. In other words, this system is
 *   positional. That is, the value of a digit is based on its position. So, the number 123, for example, is
 *   1 + 20 + 300, or 1, 2-tens, and 3-hundreds, read from right to left.</li>
 *   <li>Roman Numerals - The roman numeral system is just like a positional system and can also represent large numbers
 *   like the positional decimal system. Uses seven different symbols which are letters of the Latin alphabet I, V, X,
 *   L, C, D, and M. Letters are used to represent decimal values with the letters ordered from highest to lowest,
 *   left to right, with no position indicating the value, and several exceptions to prevent multiple instances of the
 *   same numeral from appearing consecutively.
 *   <br>The following table displays values
 *   <br>01        10        20        30        40        50        60       70        80        90        100
 *   <br>I         X         XX        XXX       XL        L         LX       LXX       LXXX      XC        C
 *   <br><br>100   200      300      400      450       500       600      700       800       900       1000
 *   <br>C       CC       CCC      CD      CDL       D         DC       DCC      DCCC      CM        M
 *   <br><br>Additional values:
 *   <br>1,000    5,000   10,000  50,000  100,000  500,000  1,000,000
 *   <br>M        V-bar   X-bar    L-bar   C-bar    D-bar    M-bar</li>
 *   <li>Binary - a base 2 system. Only 2 digits. 0 and 1.</li>
 *   <li>Octal -  The base of the octal system is 8. That is, there are only eight digits: 0, 1, 2, 3, 4, 5, 6, and 7</li>
 *   <li>Hexadecimal - This is a base 16 system. As for digits, you have ten of them, 0 - 9 and 6 additional letters
 *   from the alphabet: A, B, C, D, E, and F. A=10, B=11, C=12, D=13, E=14, F=15</li>
 * </ul>
 */
public abstract class NumbersUnitOfMeasure
extends UnitOfMeasure
{

    /**
     * The following UOM defines Decimal.
     */
    public static class DecimalUOM
    extends NumbersUnitOfMeasure
    {
        /**
         * Decimal is the pivot of every conversion, so both directions return the text unchanged.
         */
        @Override
        public String fromDecimal(String decimalValue)
        {
            return decimalValue;
        }

        @Override
        public String toDecimal(String customValue)
        {
            return customValue;
        }
    }

    /**
     * The following UOM defines Binary.
     */
    public static class BinaryUOM
    extends NumbersUnitOfMeasure
    {
        public BinaryUOM()
        {
            setBase(2);
        }
    }

    /**
     * The following UOM defines Octal.
     */
    public static class OctalUOM
    extends NumbersUnitOfMeasure
    {
        public OctalUOM()
        {
            setBase(8);
        }
    }

    /**
     * The following UOM defines Hexadecimal.
     */
    public static class HexadecimalUOM
    extends NumbersUnitOfMeasure
    {
        public HexadecimalUOM()
        {
            setBase(16);
        }
    }

    /**
     * The following UOM defines Roman Numerals.
     */
    public static class RomanNumeralUOM
    extends NumbersUnitOfMeasure
    {
        public static final BigDecimal ROMAN_NUMERALS_UPPER_LIMIT = BigDecimal.valueOf(3999);

        @Override
        public String fromDecimal(String decimalValue)
        {
            BigDecimal decValue = new BigDecimal(decimalValue);

            // Zero has no roman numeral and is shown as empty text; intValue also drops any
            // fraction, so 0.5 gives empty text too.
            if(decValue.intValue() == 0)
            {
                return "";
            }

            String result = "";

            // Greedy pass over the table from largest to smallest; two-letter subtractive pairs
            // sit in the table so 1994 comes out as M, CM, XC, IV.
            for (int i = 0; i < NUMBERS.length; i++)
            {
                while(decValue.longValue() >= NUMBERS[i])
                {
                    result = result + LETTERS[i];
                    decValue = decValue.subtract(BigDecimal.valueOf(NUMBERS[i]));
                }
            }

            return result;
        }

        @Override
        public boolean isAllowGrouping()
        {
            // Digit grouping separators would corrupt a numeral string.
            return false;
        }

        @Override
        public boolean isValueValid(String sourceValue)
        {
            // Strict form only: thousands, hundreds, tens, units, each in canonical shape, so IIII
            // or VX fail. The match is case-sensitive even though toDecimal upper-cases first. The
            // empty string matches.
            Pattern r=Pattern.compile("^M{0,3}(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3})$");
            Matcher matcher = r.matcher(sourceValue);
            return matcher.matches();
        }

        /**
         * Adds or subtracts one roman letter value while the numeral is read from right to left.
         * A letter whose value is smaller than the letter to its right (for example the I in IX)
         * is subtracted from the total; otherwise it is added.
         *
         * @param numericalValue the value of the current letter
         * @param lastNumber the value of the letter to its right
         * @param total the total so far
         *
         * @return the new total
         */
        private int processDecimal(int numericalValue, int lastNumber, int total)
        {
          // A strictly greater letter to the right means subtraction; an equal letter, as in XX,
          // adds.
          if (lastNumber > numericalValue)
          {
            return total - numericalValue;
          }
          else
          {
            return total + numericalValue;
          }
        }

        @Override
        public String toDecimal(String customValue)
        {
            int total = 0,lastNumber = 0;
            // Upper-cased so that lower-case input is read the same way.
            customValue = customValue.toUpperCase();

            for (int i = customValue.length()-1; i >= 0; i--)
            {
               switch (customValue.charAt(i))
               {
                 case 'I': total = processDecimal(1, lastNumber, total);
                     lastNumber = 1;
                     break;
                 case 'V': total = processDecimal(5, lastNumber, total);
                     lastNumber = 5;
                     break;
                 case 'X': total = processDecimal(10, lastNumber, total);
                     lastNumber = 10;
                     break;
                 case 'L': total = processDecimal(50, lastNumber, total);
                     lastNumber = 50;
                     break;
                 case 'C': total = processDecimal(100, lastNumber, total);
                     lastNumber = 100;
                     break;
                 case 'D': total = processDecimal(500, lastNumber, total);
                     lastNumber = 500;
                     break;
                 case 'M': total = processDecimal(1000, lastNumber, total);
                     lastNumber = 1000;
                     break;
                 // Any other character is ignored and leaves lastNumber as it was.
                 default:
                     break;
               }
            }

            // Empty input returns "0".
            return String.valueOf(total);
        }
    }

    // digit symbols for bases up to 16
    static String arr[] = new String[] { "0", "1", "2", "3","4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };

    /**
     * Must stay in descending order and aligned by index with LETTERS, because fromDecimal relies
     * on the greedy walk.
     */
    private static final int[] NUMBERS = { 1000, 900, 500, 400, 100,
                                           90, 50, 40, 10, 9, 5, 4, 1 };
    private static final String[] LETTERS = { "M", "CM", "D", "CD", "C",
                                              "XC", "L", "XL", "X", "IX",
                                              "V", "IV", "I" };

    /**
     * The following UOM is a Base 2 UOM.
     */
    public static class Base2UOM
    extends NumbersUnitOfMeasure
    {
        public Base2UOM()
        {
            setBase(2);
        }
    }

    /**
     * The following UOM is a Base 3 UOM.
     */
    public static class Base3UOM
    extends NumbersUnitOfMeasure
    {
        public Base3UOM()
        {
            setBase(3);
        }
    }

    /**
     * The following UOM is a Base 4 UOM.
     */
    public static class Base4UOM
    extends NumbersUnitOfMeasure
    {
        public Base4UOM()
        {
            setBase(4);
        }
    }

    /**
     * The following UOM is a Base 5 UOM.
     */
    public static class Base5UOM
    extends NumbersUnitOfMeasure
    {
        public Base5UOM()
        {
            setBase(5);
        }
    }

    /**
     * The following UOM is a Base 6 UOM.
     */
    public static class Base6UOM
    extends NumbersUnitOfMeasure
    {
        public Base6UOM()
        {
            setBase(6);
        }
    }

    /**
     * The following UOM is a Base 7 UOM.
     */
    public static class Base7UOM
    extends NumbersUnitOfMeasure
    {
        public Base7UOM()
        {
            setBase(7);
        }
    }

    /**
     * The following UOM is a Base 8 UOM.
     */
    public static class Base8UOM
    extends NumbersUnitOfMeasure
    {
        public Base8UOM()
        {
            setBase(8);
        }
    }

    /**
     * The following UOM is a Base 9 UOM.
     */
    public static class Base9UOM
    extends NumbersUnitOfMeasure
    {
        public Base9UOM()
        {
            setBase(9);
        }
    }

    /**
     * The following UOM is a Base 10 UOM.
     */
    public static class Base10UOM
    extends NumbersUnitOfMeasure
    {
        public Base10UOM()
        {
            setBase(10);
        }
    }

    /**
     * The following UOM is a Base 11 UOM.
     */
    public static class Base11UOM
    extends NumbersUnitOfMeasure
    {
        public Base11UOM()
        {
            setBase(11);
        }
    }

    /**
     * The following UOM is a Base 12 UOM.
     */
    public static class Base12UOM
    extends NumbersUnitOfMeasure
    {
        public Base12UOM()
        {
            setBase(12);
        }
    }

    /**
     * The following UOM is a Base 13 UOM.
     */
    public static class Base13UOM
    extends NumbersUnitOfMeasure
    {
        public Base13UOM()
        {
            setBase(13);
        }
    }

    /**
     * The following UOM is a Base 14 UOM.
     */
    public static class Base14UOM
    extends NumbersUnitOfMeasure
    {
        public Base14UOM()
        {
            setBase(14);
        }
    }

    /**
     * The following UOM is a Base 15 UOM.
     */
    public static class Base15UOM
    extends NumbersUnitOfMeasure
    {
        public Base15UOM()
        {
            setBase(15);
        }
    }

    /**
     * The following UOM is a Base 16 UOM.
     */
    public static class Base16UOM
    extends NumbersUnitOfMeasure
    {
        public Base16UOM()
        {
            setBase(16);
        }
    }

    /**
     * Defines the base to use for this conversion.
     */
    public int base = 10;

    /**
     * Static and returning BigInteger, unlike the mineralization version; negative values fail
     * validation in every positional base.
     */
    public static BigInteger getMinimumAllowed()
    {
        return BigInteger.ZERO;
    }

    @Override
    public String convert(
            final Context context,
            final String sourceValue,
            final UnitOfMeasure targetUOM)
    throws ApplicationException
    {
        // The context is not passed on because results here are plain digit strings that need no
        // locale formatting.
        return NumbersUtils.convert(
                sourceValue,
                this,
                (NumbersUnitOfMeasure)targetUOM);
    }

    /**
     * Repeated division by the base collects remainders, least significant digit first, each
     * prepended; 13 in base 2 gives remainders 1,0,1,1 and so "1101".
     */
    public String fromDecimal(String decimalValue)
    {
        String result = "";

         // storing remainders in the target base
        try {
            // Fast path for values that fit in an int. Any parse failure, including overflow,
            // falls through to the BigInteger branch.
            int decValue = Integer.parseInt(decimalValue);
            int default_base = this.base;

            while (decValue >= default_base)
            {
                result =  arr[decValue % default_base] + result;

              decValue = decValue/default_base;
            }
            // The final quotient is below the base and becomes the leading digit; 0 returns "0".
            return arr[decValue] + result;
        }
        catch(Exception e)
        {
            // big number calculation
            BigInteger big_decValue;
             try {
                // Non-integer text such as a decimal fraction cannot be converted and yields an
                // empty result.
                big_decValue = new BigInteger(decimalValue);
             }
            catch(Exception e2)
            {
                 return "";
            }
             BigInteger default_base = new BigInteger(String.valueOf(this.base));
             BigInteger[] big_result;
            // Same loop as the int path: keep going while the value is at least the base.
            while (big_decValue.compareTo(default_base) == 1
                    || big_decValue.compareTo(default_base) == 0)
            {
                big_result = big_decValue.divideAndRemainder(default_base);
                result =  arr[big_result[1].intValue()] + result;

                big_decValue = big_result[0];
            }
            // What is left is below the base, so intValue is exact here.
            return arr[big_decValue.intValue()] + result;
        }
    }

    @Override
    public boolean isValueValid(String sourceValue)
    {
        try {
            // Parsing in this unit's own base rejects digits not valid in it, such as 2 in binary;
            // Java's parser accepts both cases and a leading sign.
            BigInteger bigNumber = new BigInteger(sourceValue, this.base);

            return bigNumber.compareTo(this.getMinimumAllowed()) >= 0;
        }
        catch(NumberFormatException ex)
        {
            return false;
        }
    }

    public void setBase(int base)
    {
        this.base = base;
    }

    /**
     * Positional expansion: each digit times base raised to its distance from the right end; "1A"
     * in base 16 is 1*16 + 10 = 26.
     */
    public String toDecimal(String customValue)
    {
        BigDecimal result = BigDecimal.ZERO;
        for (int i = 0; i < customValue.length(); i++) {
            char token = customValue.charAt(i);
            // Only upper-case A to F count as digits; zero and any other character add nothing,
            // though they still hold a place.
            switch (token) {
                case '1':
                    result = result.add(
                            BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1));
                    break;
                case '2':
                    result = result.add(
                            BigDecimal.valueOf(2).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case '3':
                    result = result.add(
                            BigDecimal.valueOf(3).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case '4':
                    result = result.add(
                            BigDecimal.valueOf(4).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case '5':
                    result = result.add(
                            BigDecimal.valueOf(5).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case '6':
                    result = result.add(
                            BigDecimal.valueOf(6).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case '7':
                    result = result.add(
                            BigDecimal.valueOf(7).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case '8':
                    result = result.add(
                            BigDecimal.valueOf(8).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case '9':
                    result = result.add(
                            BigDecimal.valueOf(9).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case 'A':
                    result = result.add(
                            BigDecimal.valueOf(10).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case 'B':
                    result = result.add(
                        BigDecimal.valueOf(11).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case 'C':
                    result = result.add(
                       BigDecimal.valueOf(12).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case 'D':
                    result = result.add(
                       BigDecimal.valueOf(13).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case 'E':
                    result = result.add(
                       BigDecimal.valueOf(14).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                case 'F':
                    result = result.add(
                      BigDecimal.valueOf(15).multiply(BigDecimal.valueOf(this.base).pow(customValue.length() - i - 1)));
                    break;
                default:
                    break;
            }
        }
        // Plain string avoids exponent notation, so the text can be fed into fromDecimal.
        return result.toPlainString();
    }
}
