/*
 * Converts men's hat sizes between US, UK, French and head-circumference values by pairing cells
 * from two columns in each row of a seventeen-row text table. getResults visits the rows in order,
 * and getValue turns each unit name into a column index.
 */
package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

public class ClothingMenHatUOM {

    private final static int POSITION_US = 0;
    private final static int POSITION_UK = 1;
    private final static int POSITION_FRANCE = 2;
    private final static int POSITION_CM = 3;
    private final static int POSITION_INCH = 4;

    /**
     * The circumference columns are ordered centimeters then inches, so a row ends like "48",
     * "18.90". The French column uses the "½" character rather than "1/2", and all cells are
     * returned as text.
     */
    private final static String[][] sizes = {
            {"6", "5 7/8", "½", "48", "18.90"},
            {"6 1/8", "6", "1", "49", "19.29"},
            {"6 1/4", "6 1/8", "1½", "50", "19.68"},
            {"6 3/8", "6 1/4", "2", "51", "20.08"},
            {"6 1/2", "6 3/8", "2½", "52", "20.47"},
            {"6 5/8", "6 1/2", "3", "53", "20.86"},
            {"6 3/4", "6 5/8", "3½","54", "21.26"},
            {"6 7/8", "6 3/4", "4", "55", "21.65"},
            {"7", "6 7/8", "4½", "56", "22.05"},
            {"7 1/8", "7", "5", "57", "22.44"},
            {"7 1/4", "7 1/8", "5½", "58", "22.83"},
            {"7 3/8", "7 1/4", "6", "59", "23.23"},
            {"7 1/2", "7 3/8", "6½", "60", "23.62"},
            {"7 5/8", "7 1/2", "7", "61", "24.01"},
            {"7 3/4", "7 5/8", "7½", "62", "24.41"},
            {"7 7/8", "7 3/4", "8", "63", "24.80"},
            {"8", "7 7/8", "8½", "64", "25.20"},
    };

    // result = [startValue, endValue]
    public static List<PredefinedResultInfo> getResults(String unitNameFrom, String unitNameTo) {
        List<PredefinedResultInfo> results = new ArrayList<>();

        for (int i = 0; i < getSize(); i++) {
            // For getResults("us", "circCm") the first pair is ("6", "48"). Passing "cm" or "inch"
            // instead of "circCm" or "circInch" gives "" on that side of every pair.
            results.add(new PredefinedResultInfo(getValue(i, unitNameFrom), getValue(i, unitNameTo)));
        }

        return results;
    }

    private static int getSize() {
        return sizes.length;
    }

    private static String getValue(int index, String filter) {
        // A null unit name makes this switch throw NullPointerException.
        switch(filter) {
            case "us": return sizes[index][POSITION_US];
            case "uk": return sizes[index][POSITION_UK];
            case "france": return sizes[index][POSITION_FRANCE];
            case "circCm": return sizes[index][POSITION_CM];
            case "circInch": return sizes[index][POSITION_INCH];

            default: return "";
        }
    }
}
