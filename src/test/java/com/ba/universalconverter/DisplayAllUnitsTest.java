/*
 * Robolectric tests of the all units screen. showAll presses the converter's "All units" button
 * and builds DisplayAllUnitsActivity from the intent that was started. It then reads every row of
 * that screen into a map from unit name to the formatted value. Each test sets the value and units
 * on the main screen first, then checks the counts and chosen values.
 */
package com.ba.universalconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The all units screen, from the "All units" button of a converter.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayAllUnitsTest extends ScreenTest {

    /**
     * Set by showAll, so tests read the source name and title from the screen that was just
     * opened.
     */
    private DisplayAllUnitsActivity allUnits;

    /** Presses "All units" and returns the rows of the screen it opens, name to value. */
    private Map<String, String> showAll() {
        key(activity.findViewById(R.id.content_frame), activity.getString(R.string.action_show_all)).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // setup() runs the activity through its start lifecycle, so the list is filled before it
        // is read.
        allUnits = Robolectric.buildActivity(DisplayAllUnitsActivity.class, intent).setup().get();
        ListView list = allUnits.findViewById(R.id.all_units_conversion_list);
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row directly from the adapter with no recycled view, so every position
            // is read, not only the rows a layout would show.
            View row = list.getAdapter().getView(i, null, list);
            // Keyed by display name, so two rows with the same name would count once in the size
            // checks.
            rows.put(text(row, R.id.all_units_single_unit_name), text(row, R.id.all_units_single_unit_value));
        }
        return rows;
    }

    @Test
    public void theTypedLengthInEveryOtherLengthUnit() {
        // The default Length screen has Meter as the source, so 2 m is converted to every other
        // length unit.
        type("2");
        Map<String, String> rows = showAll();
        assertEquals(35, rows.size());
        // 2 / 0.3048 = 6.56168, shown as 6.5617; 2 m × 100 = 200 cm.
        assertEquals("6.5617", rows.get("Foot (ft)"));
        assertEquals("200", rows.get("Centimeter (cm)"));
        assertEquals("Meter (m)", text(allUnits.findViewById(R.id.all_units_source_name), R.id.all_units_source_name));
        assertEquals("2", text(allUnits.findViewById(R.id.all_units_source_value), R.id.all_units_source_value));
        assertEquals("Length", allUnits.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void cookingUnitsFollowTheIngredient() {
        openFromDrawer("Cooking");
        select(R.id.sub_category_spinner, "flour");
        // Selects the source unit by its code, while the rows show display names such as "Cup (250
        // mL) (cup)".
        select(R.id.from_units_spinner, "cup250Ml");
        type("2");
        Map<String, String> rows = showAll();
        assertEquals(13, rows.size());
        // Two 250 mL cups make 500 mL, and 275 g for 500 mL of flour means 0.55 g per mL.
        assertEquals("275", rows.get("Gram (g)"));
        assertEquals("500", rows.get("Milliliter (mL)"));
        assertEquals("Cup (250 mL) (cup)", text(allUnits.findViewById(R.id.all_units_source_name), R.id.all_units_source_name));
    }
}
