/*
 * Robolectric tests of the favourites and history lists reached from the main screen. Helpers add
 * favourites through the menu, lay out a list at a fixed size so its child rows exist, read the
 * row names, and accept the latest dialog. The tests cover adding, opening, deleting, clearing,
 * drag reordering, the history value, the history-off preference and entries that use a hidden
 * unit.
 */
package com.ba.universalconverter;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ba.universalconverter.frontend.menu.MainMenuService;
import com.ba.universalconverter.support.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The favourites and history lists, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesAndHistoryTest extends ScreenTest {

    private void addFavorite(String from, String to) {
        // Selects both units by code before the menu item is used, so the favourite stores that
        // pair.
        select(R.id.from_units_spinner, from);
        select(R.id.to_units_spinner, to);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorites));
        // Runs posted main thread work so the toast and menu update are in place before the
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private ListView list(int id) {
        ListView list = activity.findViewById(id);
        // A ListView creates child rows only during layout; without this measure and layout,
        // getChildCount would be 0 and getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list;
    }

    private List<String> names(ListView list, int nameId) {
        List<String> names = new ArrayList<>();
        // Reads only laid-out children, which a 2000 pixel tall list is expected to hold for the
        // few rows these tests create.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), nameId));
        }
        return names;
    }

    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anAddedFavoriteIsListedAndTheMenuItemTurnsToRemove() throws Exception {
        // The menu is held in a private static field of MainMenuService, so reflection is the only
        // way the test can read the item titles.
        Field menuField = MainMenuService.class.getDeclaredField("mainMenu");
        menuField.setAccessible(true);
        Menu menu = (Menu) menuField.get(null);
        addFavorite("inch", "centimeter");
        assertEquals(activity.getString(R.string.msg_added_to_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.action_remove_favorites), menu.findItem(R.id.action_add_favorites).getTitle().toString());
        // Pressing the same item again removes the favourite and turns the title back to "add";
        // the next add leaves exactly one entry.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorites));
        assertEquals(activity.getString(R.string.action_add_favorites), menu.findItem(R.id.action_add_favorites).getTitle().toString());
        addFavorite("inch", "centimeter");

        openFromDrawer("Favorites");
        ListView favorites = list(R.id.favorite_conversion_list);
        assertEquals(1, favorites.getChildCount());
        assertEquals("Inch  to  Centimeter", text(favorites.getChildAt(0), R.id.favorites_item_name));
        assertEquals("Length", text(favorites.getChildAt(0), R.id.favorites_item_hint));
    }

    @Test
    public void openingAFavoriteSelectsItsCategoryAndUnits() {
        addFavorite("inch", "centimeter");
        // Switching to another category first means the favourite itself must bring back Length
        // and both units.
        openFromDrawer("Weight");
        openFromDrawer("Favorites");
        ListView favorites = list(R.id.favorite_conversion_list);
        favorites.performItemClick(favorites.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Length", activity.getTitle().toString());
        assertEquals("inch", selectedCode(R.id.from_units_spinner));
        assertEquals("centimeter", selectedCode(R.id.to_units_spinner));
        type("2");
        // 2 in × 2.54 = 5.08 cm.
        assertEquals("5.08", text(R.id.target_value));
    }

    @Test
    public void deletingOneEntryOfEachList() {
        addFavorite("inch", "centimeter");
        addFavorite("meter", "foot");
        openFromDrawer("Favorites");
        ListView favorites = list(R.id.favorite_conversion_list);
        // Deletes the first row, Inch to Centimeter, through its delete control, leaving only
        // Meter to Foot.
        key(favorites.getChildAt(0), activity.getString(R.string.action_delete)).performClick();
        assertEquals(activity.getString(R.string.msg_removed_from_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Meter  to  Foot"), names(list(R.id.favorite_conversion_list), R.id.favorites_item_name));

        openFromDrawer("Length");
        type("5");
        select(R.id.to_units_spinner, "yard");
        openFromDrawer("History");
        ListView history = list(R.id.history_conversion_list);
        // Newest entries come first: the change to Yard comes after the Meter to Foot conversion
        // typed before it.
        assertEquals(List.of("Meter  to  Yard", "Meter  to  Foot"), names(history, R.id.history_item_name));
        // Deletes the second, older row, so only Meter to Yard is left.
        key(history.getChildAt(1), activity.getString(R.string.action_delete)).performClick();
        assertEquals(activity.getString(R.string.msg_removed_from_history), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Meter  to  Yard"), names(list(R.id.history_conversion_list), R.id.history_item_name));
    }

    @Test
    public void clearingEachListAsksFirst() {
        addFavorite("inch", "centimeter");
        type("5");
        openFromDrawer("Favorites");
        key(activity.findViewById(R.id.content_frame), activity.getString(R.string.action_clear_all)).performClick();
        confirm();
        assertEquals(0, list(R.id.favorite_conversion_list).getChildCount());
        // An empty favourites list shows the info layout in place of rows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_info_favorites).getVisibility());

        openFromDrawer("History");
        assertEquals(1, list(R.id.history_conversion_list).getChildCount());
        key(activity.findViewById(R.id.content_frame), activity.getString(R.string.action_clear_all)).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, list(R.id.history_conversion_list).getChildCount());
        key(activity.findViewById(R.id.content_frame), activity.getString(R.string.action_clear_all)).performClick();
        confirm();
        assertEquals(0, list(R.id.history_conversion_list).getChildCount());
    }

    @Test
    public void longPressAndDragReordersTheFavoritesForGood() throws Exception {
        addFavorite("inch", "centimeter");
        addFavorite("meter", "foot");
        addFavorite("mile", "kilometer");
        openFromDrawer("Favorites");
        ListView favorites = list(R.id.favorite_conversion_list);
        // Long pressing the first row starts a drag, and the touch events move it to the vertical
        // middle of the last row and drop it there.
        favorites.getOnItemLongClickListener().onItemLongClick(favorites, favorites.getChildAt(0), 0, 0);
        View last = favorites.getChildAt(2);
        long now = SystemClock.uptimeMillis();
        favorites.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, last.getTop() + last.getHeight() / 2f, 0));
        favorites.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, last.getTop() + last.getHeight() / 2f, 0));
        // The first favourite moves to the end and the other two shift up by one.
        List<String> expected = List.of("Meter  to  Foot", "Mile  to  Kilometer", "Inch  to  Centimeter");
        assertEquals(expected, names(list(R.id.favorite_conversion_list), R.id.favorites_item_name));

        openFromDrawer("History");
        // Starting the activity again and reopening Favorites must give the same order, so the
        // reorder is stored and not only shown.
        start();
        openFromDrawer("Favorites");
        assertEquals(expected, names(list(R.id.favorite_conversion_list), R.id.favorites_item_name));
    }

    @Test
    public void historyKeepsTheValueAndReopensWithIt() {
        type("1", "2");
        openFromDrawer("History");
        ListView history = list(R.id.history_conversion_list);
        assertEquals("Meter  to  Foot", text(history.getChildAt(0), R.id.history_item_name));
        // The entry keeps the typed source value "12" as well as the units.
        assertEquals("12", text(history.getChildAt(0), R.id.history_source_value));
        history.performItemClick(history.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Length", activity.getTitle().toString());
        // Reopening restores 12 m, and 12 / 0.3048 = 39.37008, shown as 39.3701 ft.
        assertEquals("39.3701", text(R.id.target_value));
    }

    @Test
    public void nothingIsRecordedWithHistoryOff() throws Exception {
        // The preference is written before start(), so the restarted activity reads history as
        // off.
        PreferenceUtils.putDefaultBoolean(activity, "pref_useHistory", false);
        start();
        type("1", "2");
        openFromDrawer("History");
        assertEquals(0, list(R.id.history_conversion_list).getChildCount());
    }

    @Test
    public void anEntryWithAHiddenUnitIsNotOpened() {
        addFavorite("inch", "centimeter");
        // Hides Centimeter through its preference after the favourite exists, so the stored entry
        // now uses a hidden unit.
        PreferenceUtils.putDefaultBoolean(activity, "pref__length_centimeter", false);
        openFromDrawer("Favorites");
        ListView favorites = list(R.id.favorite_conversion_list);
        favorites.performItemClick(favorites.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Centimeter " + activity.getString(R.string.msg_unit_disabled_suffix), ShadowToast.getTextOfLatestToast());
        // Opening is refused: the toast names the hidden unit and the Favorites screen stays
        // shown.
        assertEquals("Favorites", activity.getTitle().toString());
    }
}
