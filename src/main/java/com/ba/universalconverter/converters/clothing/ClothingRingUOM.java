/*
 * Builds a ring-size conversion listing from a fixed table in which each row is one ring size
 * expressed in eleven systems. getResults walks every row in table order and, for each one, asks
 * getValue for the cell in the caller's "from" column and the cell in the "to" column, then pairs
 * them into a PredefinedResultInfo. No state changes after class loading, so the static methods
 * can be called in any order and repeatedly. The column keys all carry a "ring" prefix, for
 * example "ringUs" or "ringDiamMm".
 */
package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

public class ClothingRingUOM {
    /**
     * Cells are kept as strings because many are not plain numbers: quarter fractions such as
     * "2¾", letter sizes such as "C½" or "Z1", and "--" where a system has no size for that row.
     * The measurement columns are linked, for example 0.458 inch × 25.4 ≈ 11.63 mm and 11.63 mm ×
     * π ≈ 36.5 mm circumference. The Europe column repeats the circumference-mm values and the
     * Russia column repeats the diameter-mm values. There are 65 rows, with US sizes running from
     * 0 to 16 in steps of ¼.
     */
    private static final String[][] sizes = {
            // Diameter Inch, Diameter mm, Circumference Inch, Circumference mm, US, UK, Europe, Russia, Japan, India, Swiss
            {"0.458", "11.63", "1.44", "36.5", "0", "--", "36.5", "11.63", "--", "--", "--"},
            {"0.466", "11.84", "1.46", "37.2", "¼", "--", "37.2", "11.84", "--", "--", "--"},
            {"0.474", "12.04", "1.49", "37.8", "½", "A", "37.8", "12.04", "--", "--", "--"},
            {"0.482", "12.24", "1.51", "38.5", "¾", "A½", "38.5", "12.24", "--", "--", "--"},
            {"0.49", "12.45", "1.54", "39.1", "1", "B", "39.1", "12.45", "1", "--", "--"},
            {"0.498", "12.65", "1.56", "39.7", "1¼", "B½", "39.7", "12.65", "--", "--", "--"},
            {"0.506", "12.85", "1.59", "40.4", "1½", "C", "40.4", "12.85", "--", "--", "0.5"},
            {"0.514", "13.06", "1.61", "41", "1¾", "C½", "41", "13.06", "--", "1", "1"},
            {"0.522", "13.26", "1.64", "41.7", "2", "D", "41.7", "13.26", "2", "2", "1.75"},
            {"0.53", "13.46", "1.67", "42.3", "2¼", "D½", "42.3", "13.46", "--", "--", "2.25"},
            {"0.538", "13.67", "1.69", "42.9", "2½", "E", "42.9", "13.67", "3", "3", "3"},
            {"0.546", "13.87", "1.72", "43.6", "2¾", "E½", "43.6", "13.87", "--", "4", "3.5"},
            {"0.554", "14.07", "1.74", "44.2", "3", "F", "44.2", "14.07", "4", "--", "4.25"},
            {"0.562", "14.27", "1.77", "44.8", "3¼", "F½", "44.8", "14.27", "5", "5", "4.75"},
            {"0.57", "14.48", "1.79", "45.5", "3½", "G", "45.5", "14.48", "--", "--", "5.5"},
            {"0.578", "14.68", "1.82", "46.1", "3¾", "G½", "46.1", "14.68", "6", "6", "6"},
            {"0.586", "14.88", "1.84", "46.8", "4", "H", "46.8", "14.88", "7", "--", "6.75"},
            {"0.594", "15.09", "1.87", "47.4", "4¼", "H½", "47.4", "15.09", "--", "7", "7.5"},
            {"0.602", "15.29", "1.89", "48", "4½", "I", "48", "15.29", "8", "8", "8"},
            {"0.61", "15.49", "1.92", "48.7", "4¾", "J", "48.7", "15.49", "--", "9", "8.75"},
            {"0.618", "15.7", "1.94", "49.3", "5", "J½", "49.3", "15.7", "9", "--", "9.25"},
            {"0.626", "15.9", "1.97", "50", "5¼", "K", "50", "15.9", "--", "10", "10"},
            {"0.634", "16.1", "1.99", "50.6", "5½", "K½", "50.6", "16.1", "10", "--", "10.5"},
            {"0.642", "16.31", "2.02", "51.2", "5¾", "L", "51.2", "16.31", "--", "11", "11.25"},
            {"0.65", "16.51", "2.04", "51.9", "6", "L½", "51.9", "16.51", "11", "12", "11.75"},
            {"0.658", "16.71", "2.07", "52.5", "6¼", "M", "52.5", "16.71", "12", "--", "12.5"},
            {"0.666", "16.92", "2.09", "53.1", "6½", "M½", "53.1", "16.92", "13", "13", "13.25"},
            {"0.674", "17.12", "2.12", "53.8", "6¾", "N", "53.8", "17.12", "--", "--", "13.75"},
            {"0.682", "17.32", "2.14", "54.4", "7", "N½", "54.4", "17.32", "14", "14", "14.5"},
            {"0.69", "17.53", "2.17", "55.1", "7¼", "O", "55.1", "17.53", "--", "15", "15"},
            {"0.698", "17.73", "2.19", "55.7", "7½", "O½", "55.7", "17.73", "15", "--", "15.75"},
            {"0.706", "17.93", "2.22", "56.3", "7¾", "P", "56.3", "17.93", "--", "16", "16.25"},
            {"0.714", "18.14", "2.24", "57", "8", "P½", "57", "18.14", "16", "17", "17"},
            {"0.722", "18.34", "2.27", "57.6", "8¼", "Q", "57.6", "18.34", "--", "--", "17.5"},
            {"0.73", "18.54", "2.29", "58.3", "8½", "Q½", "58.3", "18.54", "17", "18", "18.25"},
            {"0.738", "18.75", "2.32", "58.9", "8¾", "R", "58.9", "18.75", "--", "19", "19"},
            {"0.746", "18.95", "2.34", "59.5", "9", "R½", "59.5", "18.95", "18", "--", "19.5"},
            {"0.754", "19.15", "2.37", "60.2", "9¼", "S", "60.2", "19.15", "--", "20", "20.25"},
            {"0.762", "19.35", "2.39", "60.8", "9½", "S½", "60.8", "19.35", "19", "21", "20.75"},
            {"0.77", "19.56", "2.42", "61.4", "9¾", "T", "61.4", "19.56", "--", "--", "21.5"},
            {"0.778", "19.76", "2.44", "62.1", "10", "T½", "62.1", "19.76", "20", "22", "22"},
            {"0.786", "19.96", "2.47", "62.7", "10¼", "U", "62.7", "19.96", "21", "23", "22.75"},
            {"0.794", "20.17", "2.49", "63.4", "10½", "U½", "63.4", "20.17", "22", "--", "23.25"},
            {"0.802", "20.37", "2.52", "64", "10¾", "V", "64", "20.37", "--", "24", "24"},
            {"0.81", "20.57", "2.54", "64.6", "11", "V½", "64.6", "20.57", "23", "25", "24.75"},
            {"0.818", "20.78", "2.57", "65.3", "11¼", "W", "65.3", "20.78", "--", "--", "25.25"},
            {"0.826", "20.98", "2.59", "65.9", "11½", "W½", "65.9", "20.98", "24", "26", "26"},
            {"0.834", "21.18", "2.62", "66.6", "11¾", "X", "66.6", "21.18", "--", "--", "26.5"},
            {"0.842", "21.39", "2.65", "67.2", "12", "X½", "67.2", "21.39", "25", "27", "27.25"},
            {"0.85", "21.59", "2.67", "67.8", "12¼", "Y", "67.8", "21.59", "--", "28", "27.75"},
            {"0.858", "21.79", "2.7", "68.5", "12½", "Z", "68.5", "21.79", "26", "--", "28.5"},
            {"0.866", "22", "2.72", "69.1", "12¾", "Z½", "69.1", "22", "--", "29", "29"},
            {"0.874", "22.2", "2.75", "69.7", "13", "--", "69.7", "22.2", "27", "30", "29.75"},
            {"0.882", "22.4", "2.77", "70.4", "13¼", "Z1", "70.4", "22.4", "--", "--", "30.5"},
            {"0.89", "22.61", "2.8", "71", "13½", "--", "71", "22.61", "--", "31", "31"},
            {"0.898", "22.81", "2.82", "71.7", "13¾", "Z2", "71.7", "22.81", "--", "32", "31.75"},
            {"0.906", "23.01", "2.85", "72.3", "14", "Z3", "72.3", "23.01", "--", "--", "32.25"},
            {"0.914", "23.22", "2.87", "72.9", "14¼", "--", "72.9", "23.22", "--", "33", "33"},
            {"0.922", "23.42", "2.9", "73.6", "14½", "Z4", "73.6", "23.42", "--", "--", "33.5"},
            {"0.93", "23.62", "2.92", "74.2", "14¾", "--", "74.2", "23.62", "--", "34", "34.25"},
            {"0.938", "23.83", "2.95", "74.8", "15", "--", "74.8", "23.83", "--", "35", "34.75"},
            {"0.946", "24.03", "2.97", "75.5", "15¼", "--", "75.5", "24.03", "--", "--", "35.5"},
            {"0.954", "24.23", "3", "76.1", "15½", "--", "76.1", "24.23", "--", "36", "36.25"},
            {"0.962", "24.43", "3.02", "76.8", "15¾", "--", "76.8", "24.43", "--", "--", "36.75"},
            {"0.97", "24.64", "3.05", "77.4", "16", "--", "77.4", "24.64", "--", "37", "37.5"},
    };

    /**
     * Each index must match the position of its system in the header comment of the table, because
     * getValue reads cells only through these constants. Reordering a column without updating its
     * constant would silently pair the wrong systems.
     */
    private static final int POSITION_DIAM_INCH = 0;
    private static final int POSITION_DIAM_MM = 1;
    private static final int POSITION_CIRC_INCH = 2;
    private static final int POSITION_CIRC_MM = 3;
    private static final int POSITION_US = 4;
    private static final int POSITION_UK = 5;
    private static final int POSITION_EUROPE = 6;
    private static final int POSITION_RUSSIA = 7;
    private static final int POSITION_JAPAN = 8;
    private static final int POSITION_INDIA = 9;
    private static final int POSITION_SWISS = 10;


    /**
     * Returns one pair per table row, so the list always has 65 entries in ascending size order,
     * whatever keys are passed. Rows where either side is "--" are not filtered out. For example,
     * from "ringUs" to "ringUk" gives ("0","--") for the first row and ("½","A") for the third
     * row. Passing the same key twice yields pairs with equal values.
     */
    public static List<PredefinedResultInfo> getResults(String from, String to) {
        final int size = getSize();
        List<PredefinedResultInfo> l = new ArrayList<>();
        // Both values for a pair come from the same row index i, which is what ties a size in one
        // system to its equivalent in the other.
        for (int i = 0; i < size; i++) {
            String fromValue = getValue(i, from);
            String toValue = getValue(i, to);
            PredefinedResultInfo info = new PredefinedResultInfo(fromValue, toValue);
            l.add(info);
        }
        return l;
    }

    /**
     * The row count is read from the table itself, so adding or removing rows needs no other
     * change.
     */
    private static int getSize() {
        return sizes.length;
    }

    /**
     * Maps a column key to its cell in row i by comparing the whole string. Keys are
     * case-sensitive, so "RingUs" matches no case. The caller must keep i within 0 to getSize() -
     * 1, otherwise the array access throws ArrayIndexOutOfBoundsException.
     */
    private static String getValue(int i, String from) {
        // This starting value is what gets returned when the key matches no case, because the
        // switch has no default branch. An unknown key therefore produces empty cells rather than
        // an exception.
        String r = "";
        // A switch on a String throws NullPointerException when the key is null, so a null "from"
        // or "to" fails on the first row.
        switch (from) {
            case "ringDiamInch":
                r = sizes[i][POSITION_DIAM_INCH];
                break;

            case "ringDiamMm":
                r = sizes[i][POSITION_DIAM_MM];
                break;

            case "ringCircInch":
                r = sizes[i][POSITION_CIRC_INCH];
                break;

            case "ringCircMm":
                r = sizes[i][POSITION_CIRC_MM];
                break;

            case "ringUs":
                r = sizes[i][POSITION_US];
                break;

            case "ringUk":
                r = sizes[i][POSITION_UK];
                break;

            case "ringEurope":
                r = sizes[i][POSITION_EUROPE];
                break;

            case "ringRussia":
                r = sizes[i][POSITION_RUSSIA];
                break;

            case "ringJapan":
                r = sizes[i][POSITION_JAPAN];
                break;

            case "ringIndia":
                r = sizes[i][POSITION_INDIA];
                break;

            case "ringSwiss":
                r = sizes[i][POSITION_SWISS];
                break;
        }
        return r;
    }
}
