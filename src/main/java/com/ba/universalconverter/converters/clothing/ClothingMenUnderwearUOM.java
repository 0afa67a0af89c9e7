/*
 * Converts men's underwear sizes among US, European, UK, French and Russian systems by pairing two
 * columns of a five-row text table, row by row.
 */
package com.ba.universalconverter.converters.clothing;

import com.ba.universalconverter.converters.PredefinedResultInfo;

import java.util.ArrayList;
import java.util.List;

public class ClothingMenUnderwearUOM {

    private final static int POSITION_US = 0;
    private final static int POSITION_EUROPE = 1;
    private final static int POSITION_UK = 2;
    private final static int POSITION_FRANCE = 3;
    private final static int POSITION_RUSSIA = 4;

    /**
     * The US and UK columns hold the same letters, while the Europe and France columns are numbers
     * offset by one. So getResults("europe", "france") starts with ("1", "2"), and
     * getResults("russia", "us") starts with ("44", "S").
     */
    private final static String[][] sizes = {
            {"S", "1", "S", "2", "44"},
            {"M", "2", "M", "3", "46"},
            {"L", "3", "L", "4", "48"},
            {"XL", "4", "XL", "5", "50"},
            {"XXL",  "5", "XXL", "6", "52"},
    };

    // result = [startValue, endValue]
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

    private static String getValue(int index, String filter) {
        // Unknown names map to "", and a null name makes the switch throw NullPointerException.
        switch(filter) {
            case "us": return sizes[index][POSITION_US];
            case "europe": return sizes[index][POSITION_EUROPE];
            case "uk": return sizes[index][POSITION_UK];
            case "france": return sizes[index][POSITION_FRANCE];
            case "russia": return sizes[index][POSITION_RUSSIA];

            default: return "";
        }
    }
}
