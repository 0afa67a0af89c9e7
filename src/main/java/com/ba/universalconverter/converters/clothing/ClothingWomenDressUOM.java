/*
 * Pairs women's dress sizes across seven systems. getResults goes through the twelve rows in order
 * and, for each row, calls getValue once with the "from" key and once with the "to" key to build a
 * PredefinedResultInfo. The output keeps one entry per row, so the list has twelve entries in
 * table order.
 */
package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

public class ClothingWomenDressUOM {
    /**
     * The US letter column repeats letters across adjacent rows, for example "S" appears for both
     * US 4 and US 6. Converting from "usLetter" therefore produces duplicate source values, such
     * as ("S","6") and ("S","8") when converting to UK.
     */
    private static final String[][] sizes = {
            // US, US letter, UK, Europe, Italy, Japan, Russia
            {"2", "XS", "4", "32", "36", "5", "38"},
            {"4", "S", "6", "34", "38", "7", "40"},
            {"6", "S", "8", "36", "40", "9", "42"},
            {"8", "M", "10", "38", "42", "11", "44"},
            {"10", "M", "12", "40", "44", "13", "46"},
            {"12", "L", "14", "42", "46", "15", "48"},
            {"14", "L", "16", "44", "48", "17", "50"},
            {"16", "XL", "18", "46", "50", "19", "52"},
            {"18", "XL", "20", "48", "52", "21", "54"},
            {"20", "XXL", "22", "50", "54", "23", "56"},
            {"22", "XXXL", "24", "52", "56", "25", "58"},
            {"24", "XXXL", "26", "54", "58", "27", "60"},
    };

    private static final int POSITION_US = 0;
    private static final int POSITION_US_LETTER = 1;
    private static final int POSITION_UK = 2;
    private static final int POSITION_EUROPE = 3;
    private static final int POSITION_ITALY = 4;
    private static final int POSITION_JAPAN = 5;
    private static final int POSITION_RUSSIA = 6;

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
     * Keys are matched exactly and are case-sensitive, so "usLetter" is the only spelling that
     * reaches the letter column. An unrecognised key returns an empty string, and a null key
     * throws NullPointerException from the switch.
     */
    private static String getValue(int i, String from) {
        String r = "";
        switch (from) {
            case "us":
                r = sizes[i][POSITION_US];
                break;

            case "usLetter":
                r = sizes[i][POSITION_US_LETTER];
                break;

            case "uk":
                r = sizes[i][POSITION_UK];
                break;

            case "europe":
                r = sizes[i][POSITION_EUROPE];
                break;

            case "italy":
                r = sizes[i][POSITION_ITALY];
                break;

            case "japan":
                r = sizes[i][POSITION_JAPAN];
                break;

            case "russia":
                r = sizes[i][POSITION_RUSSIA];
                break;
        }
        return r;
    }
}
