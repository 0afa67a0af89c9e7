/*
 * Pairs US and European men's shirt sizes row by row from an eleven-row text table, returning
 * every row for the two requested systems.
 */
package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

public class ClothingMenShirtsUOM {

    private final static int POSITION_US = 0;
    private final static int POSITION_EUROPE = 1;

    /**
     * US neck sizes are stored with fraction characters such as "15¾", and European sizes rise by
     * one per row.
     */
    private final static String[][] sizes = {
            {"14", "36"},
            {"14½", "37"},
            {"15", "38"},
            {"15½", "39"},
            {"15¾", "40"},
            {"16¼", "41"},
            {"16½", "42"},
            {"17", "43"},
            {"17½", "44"},
            {"18", "45"},
            {"18½", "46"},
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
        // These are plain equals comparisons, so a null filter throws NullPointerException. Any
        // name other than "us" or "europe" yields "", and getResults("europe", "us") starts with
        // ("36", "14").
        if (filter.equals("us"))
            return sizes[index][POSITION_US];

        if (filter.equals("europe"))
            return sizes[index][POSITION_EUROPE];

        return "";
    }
}
