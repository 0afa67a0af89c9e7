/*
 * Robolectric tests that drive the custom conversion screens by calling their button handlers and
 * menu items directly. Each flow goes from the main activity to the manager, then to a category,
 * then to a unit, and comes back with back(). The tests then check the results on the main screen,
 * on the all units screen, in the share intent and in the favourites. createDataCategory builds
 * one shared fixture: a category "Data" with Bit = 1 and Byte = 8.
 */
package com.ba.universalconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The user's own categories: made in the manager screens, converted with on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomConversionsTest extends ScreenTest {

    /**
     * Sets the name, value and symbol fields through setText, which fires the screen's text
     * listeners just as typing does; it returns the same screen so calls can be chained.
     */
    private CustomConversionsManagerUnitDetailsActivity typeUnit(CustomConversionsManagerUnitDetailsActivity unit, String name, String value, String symbol) {
        ((EditText) unit.findViewById(R.id.edit_custom_conversion_unit_dtls_name)).setText(name);
        ((EditText) unit.findViewById(R.id.edit_custom_conversion_unit_dtls_value)).setText(value);
        ((EditText) unit.findViewById(R.id.edit_custom_conversion_unit_dtls_symbol)).setText(symbol);
        return unit;
    }

    private void addUnit(CustomConversionsManagerDetailsActivity category, String name, String value, String symbol) {
        // The click handler gets a null view, since the handler ignores it here, and it opens the
        // unit details screen from the category screen.
        category.btnClickAddUnit(null);
        CustomConversionsManagerUnitDetailsActivity unit = typeUnit(started(category, CustomConversionsManagerUnitDetailsActivity.class), name, value, symbol);
        // Confirms the unit and then returns to the category screen, so later units are added from
        // the category again.
        unit.btnClickOK(null);
        back(category, unit);
    }

    /** From "My conversions", makes a category with two units and returns to the main screen. */
    private void createDataCategory() {
        openFromDrawer("My conversions");
        // The manage menu item opens the manager, which the next line picks up as the activity
        // started from the main screen.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_manage_custom_conversions));
        CustomConversionsManagerActivity manager = started(activity, CustomConversionsManagerActivity.class);
        manager.btnClickNewCategory(null);
        CustomConversionsManagerDetailsActivity category = started(manager, CustomConversionsManagerDetailsActivity.class);
        ((EditText) category.findViewById(R.id.edit_custom_conversion_category_name)).setText("Data");
        // Unit values are relative to one another: Bit = 1 and Byte = 8, so 8 bits make 1 byte.
        addUnit(category, "Bit", "1", "b");
        addUnit(category, "Byte", "8", "B");
        // Saves the category before going back; the manager's OK then returns to the main screen
        // with the new list.
        category.btnClickCustomConversionDetailsConfirm(null);
        back(manager, category);
        manager.btnClickOK(null);
        back(activity, manager);
    }

    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private ListView customList() {
        // List of custom categories shown on the main screen under "My conversions".
        return activity.findViewById(R.id.custom_conversions_list);
    }

    @Test
    public void aNewCategoryConvertsOnTheMainScreen() {
        createDataCategory();
        assertEquals("My conversions", activity.getTitle().toString());
        assertEquals(1, customList().getAdapter().getCount());
        // Opens the only custom category; the looper run lets the converter screen replace the
        // list before the title is read.
        customList().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Data", activity.getTitle().toString());
        // The default target is the second unit, so its symbol "B" shows as the hint.
        assertEquals("B", text(R.id.target_unit_hint_text));
        // Typing "1" then "6" gives 16 bits; 16 × 1 / 8 = 2 bytes.
        type("1", "6");
        assertEquals("2", text(R.id.target_value));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        // Sharing starts a chooser whose EXTRA_INTENT holds the actual share intent; its subject
        // and text name the category and both units.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Data conversion", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("16 (Bit) = 2 (Byte)"));

        key(activity.findViewById(R.id.content_frame), activity.getString(R.string.action_show_all)).performClick();
        // Builds the all units screen from the intent the button started, so it receives the same
        // category and source unit.
        DisplayAllUnitsActivity allUnits = Robolectric.buildActivity(DisplayAllUnitsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Data", allUnits.getSupportActionBar().getTitle().toString());
        assertEquals("Bit (b)", text(allUnits.findViewById(R.id.all_units_source_name), R.id.all_units_source_name));
    }

    @Test
    public void aUnitValueThatIsNoNumberIsRefused() {
        openFromDrawer("My conversions");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_manage_custom_conversions));
        CustomConversionsManagerActivity manager = started(activity, CustomConversionsManagerActivity.class);
        manager.btnClickNewCategory(null);
        CustomConversionsManagerDetailsActivity category = started(manager, CustomConversionsManagerDetailsActivity.class);
        category.btnClickAddUnit(null);
        // "1,5" uses a comma, which the value check refuses: the error is set and OK stays
        // disabled.
        CustomConversionsManagerUnitDetailsActivity unit = typeUnit(started(category, CustomConversionsManagerUnitDetailsActivity.class), "Bit", "1,5", "");
        TextInputLayout value = unit.findViewById(R.id.text_input_layout_unit_value);
        assertEquals(unit.getString(R.string.msg_invalid_custom_unit_value), value.getError().toString());
        assertFalse(unit.findViewById(R.id.btn_unit_dtls_ok).isEnabled());
        // With a dot the value parses, so OK is enabled again.
        typeUnit(unit, "Bit", "1.5", "");
        assertTrue(unit.findViewById(R.id.btn_unit_dtls_ok).isEnabled());
        // A name of one space counts as empty, so OK is disabled even though the value is valid.
        typeUnit(unit, " ", "1.5", "");
        assertFalse(unit.findViewById(R.id.btn_unit_dtls_ok).isEnabled());
    }

    @Test
    public void editingAUnitKeepsItsSymbolAndUnitsAndCategoriesCanBeDeleted() {
        createDataCategory();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_manage_custom_conversions));
        CustomConversionsManagerActivity manager = started(activity, CustomConversionsManagerActivity.class);
        ListView categories = manager.findViewById(R.id.list_custom_conversions_mng);
        categories.performItemClick(null, 0, 0);
        CustomConversionsManagerDetailsActivity category = started(manager, CustomConversionsManagerDetailsActivity.class);
        ListView units = category.findViewById(R.id.list_custom_units_manager);

        // Position 1 is Byte, the second unit added.
        units.performItemClick(null, 1, 1);
        CustomConversionsManagerUnitDetailsActivity unit = started(category, CustomConversionsManagerUnitDetailsActivity.class);
        assertEquals("B", ((EditText) unit.findViewById(R.id.edit_custom_conversion_unit_dtls_symbol)).getText().toString());
        ((EditText) unit.findViewById(R.id.edit_custom_conversion_unit_dtls_name)).setText("Octet");
        unit.btnClickOK(null);
        back(category, unit);

        // Position 0 is Bit, which is deleted through the menu after the confirmation dialog.
        units.performItemClick(null, 0, 0);
        unit = started(category, CustomConversionsManagerUnitDetailsActivity.class);
        unit.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_custom_unit));
        confirm();
        back(category, unit);
        assertEquals(1, units.getAdapter().getCount());
        category.btnClickCustomConversionDetailsConfirm(null);
        back(manager, category);
        manager.btnClickOK(null);
        back(activity, manager);
        customList().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // The remaining unit keeps symbol "B" under its new name "Octet", so an edit changes the
        // name without losing the symbol.
        assertEquals("B", text(R.id.text_view_source_symbol));
        assertEquals("Octet", text(R.id.select_unit_spinner));
        // Adds a favourite of this category, so the end of the test can check that deleting the
        // category also removes it.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorites));

        openFromDrawer("My conversions");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_manage_custom_conversions));
        manager = started(activity, CustomConversionsManagerActivity.class);
        ((ListView) manager.findViewById(R.id.list_custom_conversions_mng)).performItemClick(null, 0, 0);
        category = started(manager, CustomConversionsManagerDetailsActivity.class);
        category.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_custom_category));
        confirm();
        back(manager, category);
        // Leaves the manager through the home button, not OK, after the delete.
        manager.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        back(activity, manager);
        assertEquals(0, customList().getAdapter().getCount());
        openFromDrawer("Favorites");
        // The favourite added earlier is gone too, so deleting a category also clears favourites
        // that use it.
        assertEquals(0, ((ListView) activity.findViewById(R.id.favorite_conversion_list)).getAdapter().getCount());
    }
}
