/*
 * Converts glove sizes between letter sizes, European numbers, inches and centimeters by pairing
 * two columns of a seven-row text table, row by row, in table order.
 */
package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

public class ClothingGloveUOM {

    private final static int POSITION_US = 0;
    private final static int POSITION_EUR = 1;
    private final static int POSITION_INCH = 2;
    private final static int POSITION_CM = 3;

    /**
     * Each row holds one glove size, with cells in the order of the POSITION constants. For
     * getResults("us", "centimeter") the pairs run from ("XS", "15.2") to ("XXXL", "30.5").
     */
    private final static String[][] sizes = {
            {"XS", "6", "6", "15.2"},
            {"S", "7", "7", "17.8"},
            {"M", "8", "8", "20"},
            {"L", "9", "9", "23"},
            {"XL", "10", "10", "25"},
            {"XXL", "11", "11", "28"},
            {"XXXL", "12", "12", "30.5"}
    };

    // result = [startValue, endValue]
    public static List<PredefinedResultInfo> getResults(String unitNameFrom, String unitNameTo) {
        List<PredefinedResultInfo> results = new ArrayList<>();

        for (int i = 0; i < getSize(); i++) {
            results.add(new PredefinedResultInfo(getValue(i, unitNameFrom), getValue(i, unitNameTo)));
        }

        return results;
    }

    private static int getSize() {
        return sizes.length;
    }

    private static String getValue(int index, String filter) {
        // The key "europe" reads the POSITION_EUR column. Any other unrecognised name yields "",
        // and a null name makes the switch throw NullPointerException.
        switch(filter) {
            case "us": return sizes[index][POSITION_US];
            case "europe": return sizes[index][POSITION_EUR];
            case "inch": return sizes[index][POSITION_INCH];
            case "centimeter": return sizes[index][POSITION_CM];

            default: return "";
        }
    }
}
