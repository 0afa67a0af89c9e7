/*
 * Opens the settings from the main screen's menu and checks both the pages and what the main
 * screen shows on return. openSettings copies the intent the main screen requested and adds
 * EXTRA_SHOW_FRAGMENT and EXTRA_NO_HEADERS, so the activity opens straight on one page. Values
 * change through each preference's change listener, as the list dialog would change them.
 * leaveSettings presses Up and passes the settings' result code to the main screen under the
 * original request code. openSettings must run before leaveSettings, because it stores the request
 * and the settings screen in fields.
 */
package com.ba.universalconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.view.View;
import android.widget.ListView;

import com.ba.universalconverter.support.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen, opened from the main screen's menu, and what the main screen shows after.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ScreenTest {

    /**
     * The settings screen opened last by openSettings; leaveSettings reads its result.
     */
    private SettingsActivity settings;
    /**
     * The main screen's pending request, kept for its request code.
     */
    private ShadowActivity.IntentForResult settingsRequest;

    /** Opens the settings from the menu, on the page of the given fragment. */
    private PreferenceFragment openSettings(Class<?> page) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        // peek leaves the request queued in Robolectric.
        settingsRequest = shadowOf(activity).peekNextStartedActivityForResult();
        Intent intent = new Intent(settingsRequest.intent)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, page.getName())
                .putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Without headers, the shown page is the only fragment, at index 0.
        return (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
    }

    /** Chooses a value of a list as its dialog does. */
    private void choose(PreferenceFragment page, String key, String value) {
        ListPreference list = (ListPreference) page.findPreference(key);
        // The listener may reject the value, and then it is not stored, as the dialog would not
        // store it either.
        if (list.getOnPreferenceChangeListener().onPreferenceChange(list, value)) {
            list.setValue(value);
        }
    }

    /** Leaves the settings (Up) and hands the result to the main screen. */
    private void leaveSettings() {
        // android.R.id.home is the Up button in the action bar.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // The request is answered by its code: the settings screen's own restart uses an equal
        // intent, which Robolectric would take for the request.
        shadowOf(activity).callOnActivityResult(settingsRequest.requestCode, shadowOf(settings).getResultCode(), null);
        // Runs what the main screen posted while handling the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theSettingsOpenOnTheirFourPages() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        // Built from the plain intent, with no extras, the settings show their list of headers.
        settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < settings.getListAdapter().getCount(); i++) {
            titles.add(((PreferenceActivity.Header) settings.getListAdapter().getItem(i)).getTitle(settings.getResources()).toString());
        }
        // Exactly four headers, in this order.
        assertEquals(List.of("General", "Conversion", "Shown units", "Currency"), titles);
        PreferenceFragment currency = openSettings(SettingsActivity.CurrencyPreferenceFragment.class);
        // With nothing chosen, Open Exchange Rates is the rate source and the refresh interval can
        // be changed.
        assertEquals("Rates of Open Exchange Rates", currency.findPreference("pref_currencyProvider").getSummary().toString());
        assertTrue(currency.findPreference("pref_currencyRefreshInterval").isEnabled());
    }

    @Test
    public void aChangedNumberFormatAndDecimalCountShowOnTheMainScreen() {
        type("1", "2", "3", "4");
        // The default format groups thousands with a space.
        assertEquals("4 048.5564", text(R.id.target_value));
        PreferenceFragment page = openSettings(SettingsActivity.ConversionPreferenceFragment.class);
        choose(page, "pref_resultFormat", "EU_DOT");
        choose(page, "pref_decimalPrecision", "2");
        // The summaries show the new choices at once: EU_DOT groups thousands with dots and uses a
        // comma before the decimals.
        assertEquals("1.234,56", page.findPreference("pref_resultFormat").getSummary().toString());
        assertEquals(settings.getString(R.string.pref_decimalPrecision_summary_prefix) + " 2", page.findPreference("pref_decimalPrecision").getSummary().toString());
        leaveSettings();
        // 4048.5564 rounded to two decimals is 4048.56, shown as 4.048,56.
        assertEquals("4.048,56", text(R.id.target_value));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_copy_to_clipboard));
        // The copied value follows the new precision but keeps a dot before the decimals and has
        // no grouping.
        assertEquals("4048.56", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void aHiddenUnitIsGoneFromItsCategory() {
        PreferenceFragment page = openSettings(SettingsActivity.SelectedUnitsPreferenceFragment.class);
        PreferenceScreen length = null;
        for (int i = 0; i < page.getPreferenceScreen().getPreferenceCount(); i++) {
            // The Length screen is found by its title; without it, length stays null and the click
            // below throws.
            if ("Length".contentEquals(page.getPreferenceScreen().getPreference(i).getTitle())) {
                length = (PreferenceScreen) page.getPreferenceScreen().getPreference(i);
            }
        }
        // Clicking opens the nested screen that holds the length units.
        length.performClick(page.getPreferenceScreen());
        TwoStatePreference foot = (TwoStatePreference) length.findPreference("pref__length_foot");
        assertTrue(foot.isChecked());
        // Unchecking stores the change, and after leaveSettings the main screen builds its unit
        // lists again.
        foot.setChecked(false);
        leaveSettings();
        List<String> units = unitCodes(R.id.to_units_spinner);
        assertTrue(units.contains("inch"));
        assertFalse(units.contains("foot"));
    }

    @Test
    public void alphabeticCategoryOrderDropsTheGroupHeaders() {
        PreferenceFragment page = openSettings(SettingsActivity.GeneralPreferenceFragment.class);
        // "A" is the value for alphabetical order.
        choose(page, "pref_categorySorting", "A");
        leaveSettings();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        List<String> names = new ArrayList<>();
        // Rows 3 to 6 hold the first four categories, and none may show a group header.
        for (int i = 3; i < 7; i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            names.add(text(row, R.id.drawerCategoryName));
            assertEquals(View.GONE, row.findViewById(R.id.drawerItemHeader).getVisibility());
        }
        assertEquals(List.of("Acceleration", "Angle", "Angular speed", "Area"), names);
    }

    @Test
    public void aChosenCurrencySourceIsOfferedAtOnce() throws Exception {
        // ECB's and RCB's rates, stored as a fetch stores them.
        for (String source : new String[] {"ecb", "rcb"}) {
            // The rates are read from the test resource files and stored under each source's key.
            PreferenceUtils.putString(activity, "uc.currencyRates." + source, new String(Files.readAllBytes(new File("src/test/resources/currency/" + source + ".xml").toPath()), "UTF-8"));
            // The current time is stored as the fetch time, so the rates count as just fetched.
            PreferenceUtils.putLong(activity, "uc.currencyRates.refreshTimeMs." + source, System.currentTimeMillis());
        }
        openFromDrawer("Currency");
        // Opening Currency shows a dialog, and its second entry is picked.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        // Sorted, so only the set of codes matters and not the spinner's order.
        assertEquals(List.of("eur", "gbp", "jpy", "usd"), unitCodes(R.id.from_units_spinner).stream().sorted().toList());
        // Switching the source to RCB must change the unit list as soon as the settings are left.
        choose(openSettings(SettingsActivity.CurrencyPreferenceFragment.class), "pref_currencyProvider", "RCB");
        leaveSettings();
        assertTrue(unitCodes(R.id.from_units_spinner).contains("rub"));
        select(R.id.from_units_spinner, "usd");
        select(R.id.to_units_spinner, "rub");
        type("2");
        // 2 usd gives 160 rub, so the RCB data hold 80 rub to the dollar.
        assertEquals("160", text(R.id.target_value));
    }

    @Test
    public void aThemeChangeRestartsTheScreens() {
        PreferenceFragment page = openSettings(SettingsActivity.GeneralPreferenceFragment.class);
        choose(page, "pref_theme", "D");
        // The theme choice makes the settings screen finish at once.
        assertTrue(settings.isFinishing());
        leaveSettings();
        // The main screen finishes too once it gets the settings result.
        assertTrue(activity.isFinishing());
        List<String> started = new ArrayList<>();
        // Drains the queue of started intents; each call takes the next one.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        // Latest first: the main screen restarted after the settings screen restarted itself.
        assertEquals(List.of(MainConverterActivity.class.getName(), SettingsActivity.class.getName(), SettingsActivity.class.getName()), started);
        MainConverterActivity dark = Robolectric.buildActivity(MainConverterActivity.class).setup().get();
        // A main screen built after the change reports R.style.AppTheme as its theme resource.
        assertEquals(R.style.AppTheme, (int) shadowOf(dark).callGetThemeResId());
    }
}
