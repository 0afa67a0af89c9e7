/*
 * Converts men's shoe sizes across nine systems, including foot length in millimeters, centimeters
 * and inches, using a 23-row text table with one column per system. getResults walks all rows in
 * order and takes one cell for the source system and one for the target from each row. Callers
 * thus receive the whole chart for that pair of systems. getValue maps the unit name to the column
 * index held in the POSITION constants.
 */
package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

public class ClothingMenShoesUOM {

    /**
     * This column order differs from the children's table: US comes first, then the three length
     * columns, then the regional sizes, with Japan last.
     */
    private final static int POSITION_US = 0;
    private final static int POSITION_MILLIMETER = 1;
    private final static int POSITION_CENTIMETER = 2;
    private final static int POSITION_INCH = 3;
    private final static int POSITION_UK = 4;
    private final static int POSITION_EUROPE = 5;
    private final static int POSITION_MEXICO = 6;
    private final static int POSITION_BRAZIL = 7;
    private final static int POSITION_JAPAN = 8;


    /**
     * "--" marks a size with no equivalent in that system, and ranges such as "35-36" are single
     * cells. Both are returned unchanged, and nothing here parses them as numbers.
     */
    private final static String[][] sizes = {
            {"3", "225", "22.5", "8 7/8", "2½", "34", "--", "--", "21"},
            {"3½", "229","22.9", "9", "3", "35", "--", "--", "21.5"},
            {"4", "232", "23.2", "9 1/8", "3½", "35-36", "--", "--", "22"},
            {"4½", "235", "23.5", "9 1/4", "4", "36", "--", "--", "22.5"},
            {"5", "238", "23.8", "9 3/8", "4½", "37", "--", "--", "23"},
            {"5½", "241", "24.1", "9 1/2", "5", "37-38", "4.5", "--", "23.5"},
            {"6", "245","24.5", "9 5/8", "5½", "38", "5", "--", "24"},
            {"6½", "248","24.8", "9 3/4", "6", "38-39", "5.5", "--", "24.5"},
            {"7", "251","25.1", "9 7/8", "6½", "39", "6", "38", "25"},
            {"7½", "254","25.4", "10", "7", "40", "6.5", "38", "25.5"},
            {"8", "257","25.7", "10 1/8", "7½", "41", "7", "39", "26"},
            {"8½", "260","26.0", "10 1/4", "8", "42", "7.5", "39", "26.5"},
            {"9", "264","26.4", "10 3/8", "8½", "43", "8", "40", "27"},
            {"9½", "267","26.7", "10 1/2", "9", "43-44", "8.5", "40", "27.5"},
            {"10", "270", "27.0", "10 5/8", "9½", "44", "9", "41", "28"},
            {"10½", "273", "27.3", "10 3/4", "10", "44-45", "9.5", "41-42", "28.5"},
            {"11", "276", "27.6", "10 7/8", "10½", "45", "10", "42", "29"},
            {"11½", "279", "27.9", "11", "11", "45-46", "10.5", "42", "29.5"},
            {"12", "283","28.3", "11 1/8", "11½", "46", "11", "43", "30"},
            {"12½", "286","28.6", "11 1/4", "12", "46-47", "11.5", "43", "30.5"},
            {"13", "289","28.9", "11 3/8", "12½", "47", "12", "43-44", "31"},
            {"13½", "292","29.2", "11 1/2", "13", "47-48", "12.5", "44", "31.5"},
            {"14", "295","29.5", "11 5/8", "13½", "48", "13", "--", "32"},
    };

    // result = [startValue, endValue]
    public static List<PredefinedResultInfo> getResults(String unitNameFrom, String unitNameTo) {
        List<PredefinedResultInfo> results = new ArrayList<>();

        for (int i = 0; i < getSize(); i++) {
            // For getResults("us", "mexico") the first five pairs carry "--" and the sixth is
            // ("5½", "4.5"). An unrecognised unit yields "", which is distinct from the table's
            // "--".
            results.add(new PredefinedResultInfo(getValue(i, unitNameFrom), getValue(i, unitNameTo)));
        }

        return results;
    }

    private static int getSize() {
        return sizes.length;
    }

    private static String getValue(int index, String filter) {
        // A null unit name makes this switch throw NullPointerException, and matching is
        // case-sensitive.
        switch(filter) {
            case "us": return sizes[index][POSITION_US];
            case "millimeter": return sizes[index][POSITION_MILLIMETER];
            case "centimeter": return sizes[index][POSITION_CENTIMETER];
            case "inch": return sizes[index][POSITION_INCH];
            case "uk": return sizes[index][POSITION_UK];
            case "europe": return sizes[index][POSITION_EUROPE];
            case "mexico": return sizes[index][POSITION_MEXICO];
            case "brazil": return sizes[index][POSITION_BRAZIL];
            case "japan": return sizes[index][POSITION_JAPAN];

            default: return "";
        }
    }
}
