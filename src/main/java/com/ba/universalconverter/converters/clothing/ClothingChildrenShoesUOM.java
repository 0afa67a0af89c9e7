/*
 * Converts children's shoe sizes between sizing systems using a fixed table of text rows, with one
 * row per shoe size and one column per system. getResults walks every row and pairs the cell from
 * the source system's column with the cell from the target system's column. The caller therefore
 * gets the whole chart seen through two columns, not a single looked-up value. getValue maps a
 * unit name to a column, and getSize bounds the loop. Nothing changes after class loading, so
 * calls can come in any order.
 */
package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

public class ClothingChildrenShoesUOM {

    /**
     * Column indexes into each row of sizes. They must match the cell order in every row, so
     * adding a column means renumbering these and editing all 41 rows.
     */
    private final static int POSITION_US = 0;
    private final static int POSITION_EUROPE = 1;
    private final static int POSITION_UK = 2;
    private final static int POSITION_RUSSIA = 3;
    private final static int POSITION_JAPAN = 4;
    private final static int POSITION_INCH = 5;
    private final static int POSITION_MILLIMETER = 6;
    private final static int POSITION_CENTIMETER = 7;

    /**
     * Cells are kept as text, so fractional inch values such as "3 1/8" pass through without
     * parsing. Values repeat within a column: US "1" appears in the third row and again after
     * "13.5", and UK "1" fills three rows in a row. Pairs are therefore matched by row position,
     * not by searching for a value.
     */
    private final static String[][] sizes = {
            {"0", "15", "0", "15", "7.5", "3 1/8", "79", "7.9"},
            {"0.5", "16", "0.5", "16", "8", "3 1/4", "83", "8.3"},
            {"1", "16", "1", "16", "8.5", "3 1/2", "89", "8.9"},
            {"1.5", "17", "1", "17", "9", "3 5/8", "92", "9.2"},
            {"2", "17", "1", "17", "9.5", "3 3/4", "95", "9.5"},
            {"2.5", "18", "1.5", "18", "10", "4", "102", "10.2"},
            {"3", "18", "2", "18", "10.5", "4 1/8", "105", "10.5"},
            {"3.5", "19", "2.5", "19", "11", "4 1/4", "108", "10.8"},
            {"4", "19", "3", "19", "11.5", "4 1/2", "114", "11.4"},
            {"4.5", "20", "3.5", "20", "12", "4 5/8", "117", "11.7"},

            {"5", "20", "4", "20", "12.5", "4 3/4", "121", "12.1"},
            {"5.5", "21", "4.5", "21", "13", "5", "127", "12.7"},
            {"6", "22", "5", "22", "13.5", "5 1/8", "130", "13.0"},
            {"6.5", "22", "5.5", "22", "14", "5 1/4", "133", "13.3"},
            {"7", "23", "6", "23", "14.5", "5 1/2", "140", "14.0"},
            {"7.5", "24", "6.5", "24", "15", "5 5/8", "143", "14.3"},
            {"8", "24", "7", "24", "15.5", "5 3/4", "146", "14.6"},
            {"8.5", "25", "7.5", "25", "15.5", "6", "152", "15.2"},
            {"9", "25", "8", "25", "16", "6 1/8", "156", "15.6"},
            {"9.5", "26", "8.5", "26", "16.5", "6 1/4", "159", "15.9"},

            {"10", "27", "9", "27", "17", "6 1/2", "165", "16.5"},
            {"10.5", "27", "9.5", "27", "17.5", "6 5/8", "168", "16.8"},
            {"11", "28", "10", "28", "18", "6 3/4", "171", "17.1"},
            {"11.5", "29", "10.5", "29", "18.5", "7", "178", "17.8"},
            {"12", "30", "11", "30", "18.5", "7 1/8", "181", "18.1"},
            {"12.5", "30", "11.5", "30", "19", "7 1/4", "184", "18.4"},
            {"13", "31", "12", "31", "19.5", "7 1/2", "191", "19.1"},
            {"13.5", "31", "12.5", "31", "20", "7 5/8", "194", "19.4"},
            {"1", "32", "13", "32", "20.5", "7 3/4", "197", "19.7"},
            {"1.5", "33", "13.5", "33", "21", "8", "203", "20.3"},

            {"2", "33", "1", "33", "21.5", "8 1/8", "206", "20.6"},
            {"2.5", "34", "1.5", "34", "21.5", "8 1/4", "210", "21.0"},
            {"3", "34", "2", "34", "22", "8 1/2", "216", "21.6"},
            {"3.5", "35", "2.5", "35", "22.5", "8 5/8", "219", "21.9"},
            {"4", "36", "3", "36", "23", "8 3/4", "222", "22.2"},
            {"4.5", "36", "3.5", "36", "23.5", "9", "229", "22.9"},
            {"5", "37", "4", "37", "24", "9 1/8", "232", "23.2"},
            {"5.5", "37", "4.5", "37", "24.5", "9 1/4", "235", "23.5"},
            {"6", "38", "5", "38", "25", "9 1/2", "241", "24.1"},
            {"6.5", "38", "5.5", "38", "25.5", "9 5/8", "244", "24.4"},

            {"7", "39", "6", "39", "26", "9 3/4", "248", "24.8"}
    };

    // result = [startValue, endValue]
    public static List<PredefinedResultInfo> getResults(String unitNameFrom, String unitNameTo) {
        List<PredefinedResultInfo> results = new ArrayList<>();

        for (int i = 0; i < getSize(); i++) {
            // For getResults("us", "europe") the first pair is ("0", "15") and the last is ("7",
            // "39"). An unknown unit name puts "" on that side of all 41 pairs instead of failing.
            results.add(new PredefinedResultInfo(getValue(i, unitNameFrom), getValue(i, unitNameTo)));
        }

        return results;
    }

    private static int getSize() {
        return sizes.length;
    }

    private static String getValue(int index, String filter) {
        // A switch on a null String throws NullPointerException, so both unit names must be
        // non-null. Matching is case-sensitive, so "US" falls to the default.
        switch(filter) {
            case "us": return sizes[index][POSITION_US];
            case "europe": return sizes[index][POSITION_EUROPE];
            case "uk": return sizes[index][POSITION_UK];
            case "russia": return sizes[index][POSITION_RUSSIA];
            case "japan": return sizes[index][POSITION_JAPAN];
            case "inch": return sizes[index][POSITION_INCH];
            case "millimeter": return sizes[index][POSITION_MILLIMETER];
            case "centimeter": return sizes[index][POSITION_CENTIMETER];

            default: return "";
        }
    }
}
