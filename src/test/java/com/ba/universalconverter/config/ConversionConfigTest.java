/*
 * Checks the conversion data loaded for the main activity. Every category must have a title and
 * hint, and every unit group must hold units that have names and symbols. Outside clothing and
 * currency, each unit must also convert a sample value into the next unit of its group. A second
 * test pins exact results for a handful of conversions across categories. Before each test
 * Robolectric builds the activity, and loadConfiguration is called on the configuration singleton
 * against it.
 */
package com.ba.universalconverter.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ba.universalconverter.MainConverterActivity;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The category data as the app loads it: every category and unit, and known values.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversionConfigTest {

    /**
     * Set anew by start before each test; both tests read units through this activity as their
     * context.
     */
    private MainConverterActivity activity;
    private ConversionConfig config;

    @Before
    public void start() {
        // setup() takes the activity through its create, start and resume steps, so the
        // configuration can read resources through a live context.
        activity = Robolectric.buildActivity(MainConverterActivity.class).setup().get();
        config = ConversionConfig.getInstance(activity);
        // Categories are read only after this call, so getAllCategories and getCategory see loaded
        // data.
        config.loadConfiguration(activity);
    }

    /**
     * Gives each unit a value it can parse: roman numeral units get XIV, and all others the
     * decimal 10.
     */
    private static String sample(UnitVO unit) {
        return "romanNumeral".equals(unit.getCode()) ? "XIV" : "10";
    }

    @Test
    public void everyUnitOfEveryCategoryConvertsIntoAnother() throws Exception {
        List<String> codes = new ArrayList<>();
        for (CategoryVO category : config.getAllCategories()) {
            codes.add(category.getCode());
            assertFalse(category.getTitle().isEmpty());
            assertTrue(category.getCode(), category.getHintId() > 0);
            // A category with sub-categories keeps its units in those, while one without is
            // treated as its own single group, so both shapes run through the same loop.
            List<CategoryVO> unitGroups = category.hasSubCategories() ? category.getSubCategories() : Collections.singletonList(category);
            for (CategoryVO group : unitGroups) {
                assertFalse(group.getCode(), group.getUnits().isEmpty());
                for (int i = 0; i < group.getUnits().size(); i++) {
                    UnitVO unit = group.getUnits().get(i);
                    // Pairs each unit with the next and wraps the last to the first: with three
                    // units the pairs are 0→1, 1→2 and 2→0, and a group of one unit converts into
                    // itself.
                    UnitVO other = group.getUnits().get((i + 1) % group.getUnits().size());
                    String where = category.getCode() + "/" + unit.getCode();
                    assertFalse(where, unit.getName(activity).isEmpty());
                    assertNotNull(where, unit.getSymbol(activity));
                    // Clothing sizes are tables, and currencies convert only with rates.
                    if ("clothing".equals(category.getCode()) || "currency".equals(category.getCode())) {
                        continue;
                    }
                    assertNotNull(where, unit.getUnitOfMeasure());
                    String result;
                    try {
                        result = unit.getUnitOfMeasure().convert(activity, sample(unit), other.getUnitOfMeasure());
                    } catch (ApplicationException e) {
                        // A failed conversion becomes a test failure naming the category, both
                        // unit codes and the error code, so the broken pair shows in the report.
                        throw new AssertionError(where + " -> " + other.getCode() + ": error " + e.getErrorCode());
                    }
                    assertFalse(where + " -> " + other.getCode(), result.isEmpty());
                }
            }
        }
        // Exactly 41 top-level category codes must be seen, so adding or removing a category
        // changes this check.
        assertEquals(43 - 2, codes.size());
        assertTrue(codes.contains("currency") && codes.contains("cooking") && codes.contains("clothing"));
    }

    /**
     * Assumes all three codes exist in the loaded data, then converts value from one unit to the
     * other.
     */
    private String convert(String category, String from, String to, String value) throws Exception {
        CategoryVO categoryVO = config.getCategory(category);
        return categoryVO.getUnit(from).getUnitOfMeasure().convert(activity, value, categoryVO.getUnit(to).getUnitOfMeasure());
    }

    @Test
    public void knownValuesAcrossCategories() throws Exception {
        assertEquals("2.54", convert("length", "inch", "centimeter", "1"));
        assertEquals("212", convert("temperature", "celsius", "fahrenheit", "100"));
        assertEquals("3.6", convert("energy", "kilowattHour", "megajoule", "1"));
        assertEquals("FF", convert("numbers", "decimal", "hexadecimal", "255"));
        assertEquals("MCMXCIV", convert("numbers", "decimal", "romanNumeral", "1994"));
        assertEquals("1000", convert("force", "sthene", "newton", "1"));
        // Results are compared as exact strings, so how many digits are kept is part of what is
        // checked.
        assertEquals("3183.09886", convert("luminance", "lambert", "candelaPerSqMeter", "1"));
        assertEquals("3.4263", convert("luminance", "footlambert", "candelaPerSqMeter", "1"));
    }
}
