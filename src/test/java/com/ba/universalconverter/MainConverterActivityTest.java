/*
 * Drives the main screen that ScreenTest starts fresh for each test, through its drawer, keypad,
 * spinners and menu, and checks what it shows, copies, toasts and starts. Unless a test picks
 * another category, the screen opens on Length from meter to foot, and the bare keypad tests'
 * numbers rest on that: 12 m gives 39.3701 ft. Values are typed with type(), which clicks the
 * labelled keys and then runs the main looper once. Expected results carry at most four decimals,
 * with trailing zeros dropped. Persistence is checked by destroying the screen and building a new
 * one within the same test.
 */
package com.ba.universalconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The main screen as the launcher starts it: the drawer, the keypad and the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainConverterActivityTest extends ScreenTest {


    @Test
    public void convertsALengthTypedOnTheKeypad() {
        // Leaving Length for History and coming back shows the conversion still works after a
        // change of category.
        openFromDrawer("History");
        openFromDrawer("Length");
        assertEquals("Length", activity.getTitle().toString());
        type("1", "2");
        assertEquals("12", text(R.id.source_value));
        // 12 × 3.28084 = 39.3701 ft, rounded to four decimals.
        assertEquals("39.3701", text(R.id.target_value));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.target_value).getVisibility());
    }

    @Test
    public void calculatorKeysMultiplyBeforeAdding() {
        // Multiplication binds first: 2 + 3 × 4 gives 2 + 12 = 14, not 5 × 4 = 20.
        type("2", "+", "3", "×", "4", "=");
        assertEquals("14", text(R.id.source_value));
        // No = follows, yet the target already shows the running expression: 14 − 4 ÷ 8 = 13.5 m,
        // and 13.5 × 3.28084 = 44.2913 ft.
        type("−", "4", "÷", "8");
        assertEquals("13.5 m to ft", "44.2913", text(R.id.target_value));
    }

    @Test
    public void decimalSignAndClearKeys() {
        // ± negates the typed 1.5, so −1.5 m gives −4.9213 ft.
        type("1", ".", "5", "±");
        assertEquals("-4.9213", text(R.id.target_value));
        // AC first clears the 1.5; −45.72 m is exactly −150 ft, and the result shows no trailing
        // zeros.
        type("AC", "4", "5", ".", "7", "2", "±");
        assertEquals("-150", text(R.id.target_value));
        type("AC");
        assertEquals("", text(R.id.source_value));
        // With an empty source the placeholder takes the place of the result view rather than
        // showing an empty result.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.target_value_placeholder).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.target_value).getVisibility());
    }

    @Test
    public void divisionByZeroIsReported() {
        type("5", "÷", "0", "=");
        // The toast must carry exactly the app's division-by-zero string.
        assertEquals(activity.getString(R.string.msg_division_by_zero), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void holdingDeleteKeepsDeleting() {
        type("1", "2", "3", "4", "5");
        Button delete = activity.findViewById(R.id.btn_del);
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN at once deletes one digit, as the next assertion shows.
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("1234", text(R.id.source_value));
        // While the key is held for 650 ms the repeat deletes two more digits.
        ShadowLooper.idleMainLooper(650, TimeUnit.MILLISECONDS);
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now + 650, MotionEvent.ACTION_UP, 0, 0, 0));
        // The 1000 ms after ACTION_UP would let any further repeats run, so the unchanged 12 shows
        // that release stops the deletion.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("12", text(R.id.source_value));
    }

    @Test
    public void swapKeepsTheValueAndExchangesTheUnits() {
        type("1", "2");
        // The swap key is searched from the content frame rather than from the keypad.
        key(activity.findViewById(R.id.content_frame), "⇅").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("foot", selectedCode(R.id.from_units_spinner));
        assertEquals("meter", selectedCode(R.id.to_units_spinner));
        // The typed 12 stays and is now read as feet: 12 × 0.3048 = 3.6576 m.
        assertEquals("3.6576", text(R.id.target_value));
    }

    @Test
    public void copiesTheResultFromTheMenu() {
        type("1", "2", "3", "4");
        // The menu handler is called directly with a fake item that carries the id, so no menu has
        // to be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_copy_to_clipboard));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 1234 m is 4048.5564 ft; the clipboard holds the plain number, with none of the digit
        // grouping the screen shows.
        assertEquals("4048.5564", clipboard.getText().toString());
    }

    @Test
    public void rateOpensTheStoreAndAboutTellsTheName() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate_me));
        // getNextStartedActivity takes the started intent off Robolectric's queue.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link is built from the package name.
        assertEquals("market://details?id=com.ba.universalconverter", rate.getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_name), shadowOf(about).getTitle().toString());
    }

    @Test
    public void reopensTheLastScreenAndTheValueOfEachCategory() {
        type("7");
        openFromDrawer("History");
        controller.pause().stop().destroy();
        // A new instance is built in the same test, so the History title and the 7 for Length must
        // come from what the destroyed one left behind.
        activity = Robolectric.buildActivity(MainConverterActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("History", activity.getTitle().toString());
        openFromDrawer("Length");
        assertEquals("7", text(R.id.source_value));
    }

    @Test
    public void everyCategoryOfTheDrawerConvertsATypedValue() {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        int categories = 0;
        // Positions 0 to 2 are skipped; every later entry is opened and counted, and exactly 41
        // are expected.
        for (int i = 3; i < drawer.getAdapter().getCount(); i++) {
            // The view argument is null, so the click handler must work from the position alone.
            drawer.performItemClick(null, i, i);
            ShadowLooper.idleMainLooper();
            String title = activity.getTitle().toString();
            // Categories shown as a table have no keypad; their list of results must not be empty.
            if (activity.findViewById(R.id.keypad) == null) {
                ListView table = activity.findViewById(R.id.all_results_conversion_main_list);
                assertTrue(title, table.getAdapter().getCount() > 0);
            } else {
                // AC first, so no value is carried over from the previous category.
                type("AC", "1");
                // The title is the assertion message, so a failure names its category.
                assertEquals(title, View.VISIBLE, activity.findViewById(R.id.target_value).getVisibility());
                assertFalse(title, text(R.id.target_value).isEmpty());
            }
            categories++;
        }
        assertEquals(41, categories);
    }

    @Test
    public void cookingConvertsACupOfFlourIntoGrams() {
        openFromDrawer("Cooking");
        select(R.id.sub_category_spinner, "flour");
        select(R.id.from_units_spinner, "cup250Ml");
        select(R.id.to_units_spinner, "gram");
        type("1");
        // One 250 ml cup of flour weighs 137.5 g, which is 0.55 g per ml.
        assertEquals("137.5", text(R.id.target_value));
        select(R.id.sub_category_spinner, "water");
        // Changing only the ingredient converts the typed 1 again, without retyping: the same cup
        // of water weighs 249.425 g.
        assertEquals("249.425", text(R.id.target_value));
    }

    @Test
    public void clothingShowsTheSizeTableOfTheChosenGarment() {
        openFromDrawer("Clothing sizes");
        select(R.id.sub_category_spinner, "glove");
        select(R.id.from_units_spinner, "us");
        select(R.id.to_units_spinner, "centimeter");
        ListView table = activity.findViewById(R.id.all_results_conversion_main_list);
        // The row is built from the adapter, so the check does not depend on the list being laid
        // out.
        View row = table.getAdapter().getView(0, null, table);
        assertEquals("XS", ((TextView) row.findViewById(R.id.all_results_single_source_value)).getText().toString());
        assertEquals("15.2", ((TextView) row.findViewById(R.id.all_results_single_target_value)).getText().toString());
        // The glove table holds seven sizes.
        assertEquals(7, table.getAdapter().getCount());
        select(R.id.sub_category_spinner, "mensweaters");
        select(R.id.from_units_spinner, "us");
        select(R.id.to_units_spinner, "europe");
        // The same ListView is read again after the garment changes, so its adapter now holds the
        // sweater table; the fifth row maps XXL to 54/56.
        row = table.getAdapter().getView(4, null, table);
        assertEquals("XXL", ((TextView) row.findViewById(R.id.all_results_single_source_value)).getText().toString());
        assertEquals("54/56", ((TextView) row.findViewById(R.id.all_results_single_target_value)).getText().toString());
    }
}
