/*
 * Pairs US and European men's suit sizes row by row from a nine-row text table.
 */
package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

public class ClothingMenSuitsUOM {

    private final static int POSITION_US = 0;
    private final static int POSITION_EUROPE = 1;

    /**
     * In every row the European size is the US size plus 10, from ("38", "48") to ("54", "64").
     * Nothing computes this, so a new size needs its own literal row.
     */
    private final static String[][] sizes = {
            {"38", "48"},
            {"40", "50"},
            {"42", "52"},
            {"44", "54"},
            {"46", "56"},
            {"48", "58"},
            {"50",  "60"},
            {"52", "62"},
            {"54",  "64"},
    };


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

    // filter represent the UOM filter type - US, Europe
    // index represent the table index with values
    private static String getValue(int index, String filter) {
        // A null filter throws NullPointerException here, and unknown names give "".
        if (filter.equals("us"))
            return sizes[index][POSITION_US];

        if (filter.equals("europe"))
            return sizes[index][POSITION_EUROPE];

        return "";
    }
}
