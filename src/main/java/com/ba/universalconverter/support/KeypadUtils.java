package com.ba.universalconverter.support;

/**
 * Keypad utility methods.
 */
public class KeypadUtils {

    /**
     * @return true if numbers keypad with calculator is set, false otherwise
     */
    public static boolean isNumbersKeypadWithCalc(String keypad) {
        // Compares exactly against this one key; null or any other value gives false.
        return "numbers_keypad_with_calc".equals(keypad);
    }

}
