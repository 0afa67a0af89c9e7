package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Men's sweater sizes, letter US size against a Europe range string.
 */
public class ClothingMenSweatersUOM {

    private final static int POSITION_US = 0;
    private final static int POSITION_EUROPE = 1;

    /**
     * Europe entries are text ranges that step by four, e.g. "50/52" and "54/56".
     */
    private final static String[][] sizes = {
            {"S", "38/40"},
            {"M", "42/44"},
            {"L", "46/48"},
            {"XL", "50/52"},
            {"XXL",  "54/56"},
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
        // A null filter throws NullPointerException here.
        if (filter.equals("us"))
            return sizes[index][POSITION_US];

        if (filter.equals("europe"))
            return sizes[index][POSITION_EUROPE];

        return "";
    }
}
