/*
 * Pairs women's shoe sizes across nine systems, including foot-length measurements. getResults
 * walks all sixteen rows and, for each one, fetches the "from" and "to" cells through getValue. It
 * wraps each pair in a PredefinedResultInfo, keeping table order. The lookup matches whole,
 * case-sensitive keys such as "us", "millimeter" or "japan".
 */
package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

public class ClothingWomenShoesUOM {
    /**
     * Sizes are strings because several columns hold text rather than numbers: ranges such as
     * "35-36", inch fractions such as "9 1/8", and "--" where Mexico or Brazil have no size. The
     * centimeter column is the millimeter column divided by ten, for example 228 mm gives 22.8 cm.
     * US sizes are not evenly spaced, since the table jumps from 10½ to 12 and from 14 to 15½.
     */
    private static final String[][] sizes = {
            // US, Millimeter, Centimeter, Inch, UK, Europe, Mexico, Brazil, Japan
            {"5", "228", "22.8", "9", "2½", "35", "--", "--", "21"},
            {"5½", "231", "23.1", "9 1/8", "3", "35-36", "--", "35", "21.5"},
            {"6", "235", "23.5", "9 1/4", "3½", "36", "--", "36", "22"},
            {"6½", "238", "23.8", "9 3/8", "4", "37", "--", "37", "22.5"},
            {"7", "241", "24.1", "9 1/2", "4½", "37-38", "--", "37", "23"},
            {"7½", "245", "24.5", "9 5/8", "5", "38", "4.5", "37", "23.5"},
            {"8", "248", "24.8", "9 3/4", "5½", "38-39", "5", "37-38", "24"},
            {"8½", "251", "25.1", "9 7/8", "6", "39", "5.5", "38", "24.5"},
            {"9", "254", "25.4", "10", "6½", "40", "6", "39", "25"},
            {"9½", "257", "25.7", "10 1/8", "7", "41", "6.5", "40", "25.5"},
            {"10", "260", "26.0", "10 1/4", "7½", "42", "7", "--", "26"},
            {"10½", "267", "26.7", "10 1/2", "8", "43", "7.5", "--", "27"},
            {"12", "273", "27.3", "10 3/4", "9½", "44", "9", "--", "28"},
            {"13", "279", "27.9", "11", "10½", "45", "10", "--", "29"},
            {"14", "286", "28.6", "11 1/4", "11½", "46-47", "11", "--", "30"},
            {"15½", "292", "29.2", "11 1/2", "13", "48-49", "12.5", "--", "31"},
    };

    private static final int POSITION_US = 0;
    private static final int POSITION_MILLIMETER = 1;
    private static final int POSITION_CENTIMETER = 2;
    private static final int POSITION_INCH = 3;
    private static final int POSITION_UK = 4;
    private static final int POSITION_EUROPE = 5;
    private static final int POSITION_MEXICO = 6;
    private static final int POSITION_BRAZIL = 7;
    private static final int POSITION_JAPAN = 8;

    /**
     * The result always holds sixteen pairs, and "--" cells are passed through unchanged. For
     * example, from "us" to "mexico" gives ("5","--") for the first row and ("7½","4.5") for the
     * sixth.
     */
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
     * Any key not in the switch leaves the result as an empty string, and a null key throws
     * NullPointerException. The row index must be within the table bounds, which getResults keeps
     * by looping only to getSize().
     */
    private static String getValue(int i, String from) {
        String r = "";
        switch (from) {
            case "us":
                r = sizes[i][POSITION_US];
                break;

            case "millimeter":
                r = sizes[i][POSITION_MILLIMETER];
                break;

            case "centimeter":
                r = sizes[i][POSITION_CENTIMETER];
                break;

            case "inch":
                r = sizes[i][POSITION_INCH];
                break;

            case "uk":
                r = sizes[i][POSITION_UK];
                break;

            case "europe":
                r = sizes[i][POSITION_EUROPE];
                break;

            case "mexico":
                r = sizes[i][POSITION_MEXICO];
                break;

            case "brazil":
                r = sizes[i][POSITION_BRAZIL];
                break;

            case "japan":
                r = sizes[i][POSITION_JAPAN];
                break;
        }
        return r;
    }
}
