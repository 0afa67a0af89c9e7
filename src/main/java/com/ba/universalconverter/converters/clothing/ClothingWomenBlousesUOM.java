/*
 * Pairs women's blouse sizes between the US, UK and Europe systems. getResults walks all six table
 * rows and, for each row, pairs the cell chosen by the "from" key with the cell chosen by the "to"
 * key, looked up through getValue. For example, from "us" to "europe" yields ("32","40") through
 * ("42","50").
 */
package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

public class ClothingWomenBlousesUOM {
    private static final String[][] sizes = {
            // US, UK, Europe
            {"32", "34", "40"},
            {"34", "36", "42"},
            {"36", "38", "44"},
            {"38", "40", "46"},
            {"40", "42", "48"},
            {"42", "44", "50"},
    };

    private static final int POSITION_US = 0;
    private static final int POSITION_UK = 1;
    private static final int POSITION_EUROPE = 2;

    public static List<PredefinedResultInfo> getResults(String from, String to) {
        final int size = getSize();
        List<PredefinedResultInfo> l = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String fromValue = getValue(i, from);
            String toValue = getValue(i, to);
            PredefinedResultInfo info = new PredefinedResultInfo(fromValue, toValue);
            l.add(info);
        }
        return l;
    }

    private static int getSize() {
        return sizes.length;
    }

    /**
     * Only "us", "uk" and "europe" select a column. Any other key leaves the result empty, and a
     * null key makes the switch throw NullPointerException.
     */
    private static String getValue(int i, String from) {
        String r = "";
        switch (from) {
            case "us":
                r = sizes[i][POSITION_US];
                break;

            case "uk":
                r = sizes[i][POSITION_UK];
                break;

            case "europe":
                r = sizes[i][POSITION_EUROPE];
                break;
        }
        return r;
    }
}
