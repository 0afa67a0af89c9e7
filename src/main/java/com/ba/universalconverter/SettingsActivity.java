/*
 * Shows the app's settings on a PreferenceActivity in one of two layouts: headers loaded from
 * pref_headers that open four fragments (general, conversion, currency and selected units), or,
 * when isSimplePreferences() is true, a single list built in onPostCreate from XML resources.
 * Bound preferences share the static sBindPreferenceSummaryToValueListener, which
 * bindPreferenceSummaryToValue installs and then calls once with the stored value. Besides writing
 * summaries, that listener restarts the screen on a theme change, raises the category reorder
 * flag, toggles the refresh interval option and shows the last currency refresh time. onCreate
 * stores the instance in a static field the listener uses for the restart, re-arms the theme guard
 * and clears the uc.selectedUnitsUpdated and uc.conversionsReOrdered flags, which later actions
 * set again. Unit selection is built in code as one on/off preference per unit for each category
 * except clothing, cooking and custom ones.
 */
package com.ba.universalconverter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;

import com.ba.universalconverter.components.StableSwitchPreference;
import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.converters.currency.CurrencyService;
import com.ba.universalconverter.converters.currency.CurrencySource;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.services.analytics.AnalyticsManager;
import com.ba.universalconverter.support.DeviceUtils;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.ThemeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A {@link PreferenceActivity} that presents a set of application settings. On
 * handset devices, settings are presented as a single list. On tablets,
 * settings are split by category, with category headers shown to the left of
 * the list of settings.
 */
public class SettingsActivity extends PreferenceActivity {
    /**
     * Key of the PreferenceScreen that receives the generated per-category unit screens in the
     * single-list layout.
     */
    private final static String SELECTED_UNITS_PREF = "pref_selected_units";
    private final static String CONVERSION_SETTINGS_PREF_CATEGORY = "pref_key_conversion_settings";
    /**
     * Static so the static listener can reach the live screen to finish and restart it; it is
     * reassigned in every onCreate, including the restarted instance's.
     */
    private static SettingsActivity thisActivity = null;
    /**
     * False from onCreate until the first pref_theme callback, which is the immediate bind call,
     * so only theme changes made after binding can restart the screen.
     */
    private static boolean allowRecreateActivityForNewTheme;

    /**
     * Determines whether to always show the simplified settings UI, where
     * settings are presented in a single list. When false, settings are shown
     * as a modern list of headers.
     */
    private static final boolean ALWAYS_SIMPLE_PREFS = false;

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource lookup of this activity goes through the context returned by
        // MyContextWrapper.Companion.wrap rather than the raw base context.
        super.attachBaseContext(MyContextWrapper.Companion.wrap(newBase));
    }

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // The bind path passes either a String read from preferences or a Boolean, so for
            // switches this becomes "true" or "false".
            String stringValue = value.toString();

            if (preference instanceof ListPreference) {
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;
                // Returns -1 when the value matches no entry value, for example when nothing is
                // stored yet; each branch below then clears the summary instead of indexing the
                // entries.
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                if ("pref_theme".equals(preference.getKey())) {
                    preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
                    // The first call comes from binding the summary in onCreate and must not
                    // restart, nor must a bind again with the stored value; every later change
                    // finishes and restarts the screen so the new theme applies.
                    if (allowRecreateActivityForNewTheme && !stringValue.equals(listPreference.getValue())) {
                        // The listener returns true after this, so the preference still stores the
                        // chosen theme; the new instance is started after this callback returns.
                        thisActivity.finish();
                        Intent intent = new Intent(thisActivity, thisActivity.getClass());
                        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of
                        // this screen in the task, so the restart does not stack a second settings
                        // screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        thisActivity.startActivity(intent);
                    }
                    // Set after every theme callback, including the bind call, so from then on
                    // only a differing value triggers a restart until the next onCreate resets it.
                    allowRecreateActivityForNewTheme = true;
                } else if ("pref_categorySorting".equals(preference.getKey())) {
                    preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
                    // Flags that the category order changed so the main screen can reorder when it
                    // reads this flag; binding the summary with the stored value changes nothing.
                    if (!stringValue.equals(listPreference.getValue())) {
                        PreferenceUtils.putBoolean(preference.getContext(), "uc.conversionsReOrdered", true);
                    }
                } else if ("pref_unitSorting".equals(preference.getKey())) {
                    preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
                } else if ("pref_resultFormat".equals(preference.getKey())) {
                    preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
                } else if ("pref_language".equals(preference.getKey())) {
                    preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
                } else if ("pref_decimalPrecision".equals(preference.getKey())) {
                    // The summary is the prefix string, a space and the chosen entry, so a prefix
                    // P and an entry E give "P E".
                    if (index < 0) {
                        preference.setSummary(null);
                    } else {
                        preference.setSummary(new StringBuilder(preference.getContext().getString(R.string.pref_decimalPrecision_summary_prefix)).append(" ").append(listPreference.getEntries()[index]).toString());
                    }
                } else if ("pref_currencyRefreshInterval".equals(preference.getKey())) {
                    if (index < 0) {
                        preference.setSummary(null);
                    } else {
                        preference.setSummary(new StringBuilder(preference.getContext().getString(R.string.pref_currencyRefreshInterval_summary_prefix)).append(" ").append(listPreference.getEntries()[index]).toString());
                    }
                } else if ("pref_currencyProvider".equals(preference.getKey())) {
                    if (index < 0) {
                        preference.setSummary(null);
                    } else {
                        // The summary is taken from the currency_provider array by position, not
                        // from the list's own entries, so that array must list the providers in
                        // the same order and be at least as long.
                        preference.setSummary(preference.getContext().getResources().getStringArray(R.array.currency_provider)[index]);
                        Preference p = preference.getPreferenceManager().findPreference("pref_updateCurrencies");
                        // Passing the list index makes the update-currencies summary show the
                        // refresh time of the newly selected provider.
                        updateCurrencyLastRefreshTime(p, index);
                    }
                }
            } else if (preference instanceof CheckBoxPreference || preference instanceof TwoStatePreference) {
                // CheckBoxPreference extends TwoStatePreference, so this single cast serves both
                // checkboxes and switches.
                TwoStatePreference pref = (TwoStatePreference) preference;
                // isChecked() still returns the state before this change, because the listener
                // runs before the new value is stored. Turning auto-update off (old state true)
                // therefore disables the interval, and turning it on enables it. The immediate
                // bind call passes the stored state instead, which is why the callers set the
                // interval's state again after binding.
                boolean checked = pref.isChecked();
                if ("pref_autoUpdateCurrency".equals(preference.getKey())) {
                    Preference p = preference.getPreferenceManager().findPreference("pref_currencyRefreshInterval");
                    updateCurrencyRefreshIntervalOptionState(p, checked);
                }

            } else if (preference instanceof DialogPreference) {
                if ("pref_updateCurrencies".equals(preference.getKey())) {
                    Preference p = preference.getPreferenceManager().findPreference("pref_updateCurrencies");
                    // -1 selects the refresh time that is not tied to a chosen provider.
                    updateCurrencyLastRefreshTime(p, -1);
                }
            } else {
                // For all other preferences, set the summary to the value's
                // simple string representation.
                preference.setSummary(stringValue);
            }
            // Returning true lets the preference save the new value; false would reject the
            // change.
            return true;
        }
    };

    /**
     * Determines whether the simplified single-pane settings UI should be
     * shown instead of the header-based UI.
     */
    private static boolean isSimplePreferences() {
        // ALWAYS_SIMPLE_PREFS is false, so this returns false and the header layout with fragments
        // is used while the single-list setup methods return early.
        return ALWAYS_SIMPLE_PREFS;
    }

    /**
     * Shows the simplified settings UI if {@link #isSimplePreferences()}
     * says so.
     */
    @SuppressWarnings("deprecation")
    private void setupSimplePreferencesScreen() {
        if (!isSimplePreferences()) {
            return;
        }

        // In the simplified UI, fragments are not used at all and we instead
        // use the older PreferenceActivity APIs.

        // Add 'general' preferences.
        addPreferencesFromResource(R.xml.preferences_with_title);

        // Bind the summaries of the preferences to their values.
        bindPreferenceSummaryToValue(findPreference("pref_language"));
        bindPreferenceSummaryToValue(findPreference("pref_theme"));
        bindPreferenceSummaryToValue(findPreference("pref_categorySorting"));
        bindPreferenceSummaryToValue(findPreference("pref_unitSorting"));
        bindPreferenceSummaryToValue(findPreference("pref_useHistory"));
        bindPreferenceSummaryToValue(findPreference("pref_useVibration"));

        // Add 'conversion' preferences, and a corresponding header.
        addPreferencesFromResource(R.xml.preferences_conversion_with_title);

        // Bind the summaries of the preferences to their values.
        bindPreferenceSummaryToValue(findPreference("pref_decimalPrecision"));
        bindPreferenceSummaryToValue(findPreference("pref_useScientificNotation"));
        bindPreferenceSummaryToValue(findPreference("pref_useInternationalSymbol"));

        // Add 'currency' preferences, and a corresponding header.
        addPreferencesFromResource(R.xml.preferences_currency_with_title);

        // Bind the summaries of the preferences to their values.
        bindPreferenceSummaryToValue(findPreference("pref_autoUpdateCurrency"));
        bindPreferenceSummaryToValue(findPreference("pref_currencyUse2Precision"));
        bindPreferenceSummaryToValue(findPreference("pref_currencyProvider"));
        bindPreferenceSummaryToValue(findPreference("pref_currencyRefreshInterval"));
        bindPreferenceSummaryToValue(findPreference("pref_updateCurrencies"));
        // Runs after the binds and enables the interval exactly when auto-update is on, with true
        // passed as the fallback for an unset value.
        updateCurrencyRefreshIntervalOptionState(findPreference("pref_currencyRefreshInterval"), !PreferenceUtils.getDefaultBoolean(this, "pref_autoUpdateCurrency", true));

    }

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method. The exact display format is
     * dependent on the type of preference.
     *
     * @see #sBindPreferenceSummaryToValueListener
     */
    static void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        // Trigger the listener immediately with the preference's
        // current value.
        if (preference instanceof ListPreference || preference instanceof DialogPreference) {
            // A missing key is read as "", which normally matches no entry and so clears the
            // summary. ListPreference goes through this branch as a DialogPreference. The
            // preference must not be null, because findPreference results are passed straight in.
            sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                    PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));

        } else if (preference instanceof CheckBoxPreference || preference instanceof TwoStatePreference) {
            // An unset key is read as false here, but the listener's two-state branch ignores the
            // passed value and reads isChecked() instead.
            sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                    PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getBoolean(preference.getKey(), false));
        }
    }

    /**
     * A negative value gives the refresh time not tied to a provider. Indices 0, 1 and 2 map to
     * ECB, RCB and NBU, and any other index falls back to ECB; for example, index 1 reads RCB's
     * time. Unlike the helpers below, p must not be null.
     */
    static void updateCurrencyLastRefreshTime(Preference p, int value) {
        String lastRefresh;
        if (value < 0) {
            lastRefresh = CurrencyService.getInstance().getLastRefreshTimeMsAsString(p.getContext());
        } else {

            CurrencySource cs = CurrencySource.ECB;
            if (value == 0) {
                cs = CurrencySource.ECB;
            } else if (value == 1) {
                cs = CurrencySource.RCB;
            } else if (value == 2) {
                cs = CurrencySource.NBU;
            }
            lastRefresh = CurrencyService.getInstance().getLastRefreshTimeMsAsString(cs, p.getContext());
        }

        // The summary is the pref_updateCurrenciesSummary string, a space and the refresh-time
        // text.
        p.setSummary(p.getContext().getString(R.string.pref_updateCurrenciesSummary) + " " + lastRefresh);

    }

    /**
     * A null preference is ignored, so callers may pass a lookup that finds nothing on the current
     * screen.
     */
    static void updateCurrencyRefreshIntervalOptionState(Preference p, boolean disabled) {
        if (p != null) {
            p.setEnabled(!disabled);
        }
    }

    static void updateGroupingSymbolsOptionState(Preference p, boolean disabled) {
        if (p != null) {
            p.setEnabled(!disabled);
        }
    }

    @Override
    @Deprecated
    public boolean onIsMultiPane() {
        // Two panes are used only on large screens and only in the header layout.
        return DeviceUtils.isLargeScreen(this) && !isSimplePreferences();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onBuildHeaders(List<Header> target) {
        if (!isSimplePreferences()) {
            // In the single-list layout no headers are added, so target stays empty.
            loadHeadersFromResource(R.xml.pref_headers, target);
        }
    }

    @Override
    public boolean isValidFragment(String fragmentName) {
        // Only these four fragment class names may be opened from a header; any other name is
        // rejected, so a new settings fragment must be added here.
        return GeneralPreferenceFragment.class.getName().equals(fragmentName) || ConversionPreferenceFragment.class.getName().equals(fragmentName) ||
                SelectedUnitsPreferenceFragment.class.getName().equals(fragmentName) || CurrencyPreferenceFragment.class.getName().equals(fragmentName)
                ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        AnalyticsManager.registerScreen(this, "SettingsActivity");

        // Applied before super.onCreate so that the views built afterwards use this theme.
        ThemeUtils.applySettingsTheme(this);
        thisActivity = this;
        // Re-arms the theme guard for each new instance, including the one started by a theme
        // restart, so its own bind call does not restart it again.
        allowRecreateActivityForNewTheme = false;

        // Both flags are cleared on every creation, so they only report changes made after this
        // screen opened.
        PreferenceUtils.putBoolean(getApplicationContext(), "uc.selectedUnitsUpdated", false);
        PreferenceUtils.putBoolean(getApplicationContext(), "uc.conversionsReOrdered", false);

        this.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The home item finishes the screen, yet false is returned for every item, including home.
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The action bar can be null when the applied theme has none, so all title and icon tweaks
        // are skipped in that case.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                getActionBar().setIcon(null);

            // On API 21 and later the back arrow is tinted with lightInverseTextColor before being
            // set as the up indicator.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                upArrow.setColorFilter(getResources().getColor(R.color.lightInverseTextColor), PorterDuff.Mode.SRC_ATOP);
                getActionBar().setHomeAsUpIndicator(upArrow);
            }
            // The title colour comes from an HTML font tag rather than a style, so it stays fixed
            // whatever theme is applied.
            getActionBar().setTitle(Html.fromHtml("<font color=\"#FAFAFA\">" + getString(R.string.action_settings) + "</font>"));
        }
        setupSimplePreferencesScreen();
        // Must run after setupSimplePreferencesScreen, because it looks up SELECTED_UNITS_PREF,
        // which only exists once the XML has been added.
        addSelectedUnitsPreference();
    }

    // Only used by the simplified single-pane UI
    @SuppressWarnings("deprecation")
    private void addSelectedUnitsPreference() {
        if (!isSimplePreferences()) {
            return;
        }
        PreferenceScreen root = (PreferenceScreen) findPreference(SELECTED_UNITS_PREF);
        // Clearing the fragment makes a click open this screen's own dialog listing the children
        // added below, instead of navigating to a fragment.
        root.setFragment(null);
        Collection<Preference> additionalPrefs = constructSelectedUnitPreferenceScreens();
        for (Preference p : additionalPrefs) {
            root.addPreference(p);
        }

        final PreferenceScreen selectedUnitsPreference = root;

        selectedUnitsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // getDialog() is non-null here because the framework shows the nested screen's
                // dialog before calling this listener; it does that only when the screen has
                // children and no fragment or intent.
                selectedUnitsPreference.getDialog().getActionBar().setDisplayHomeAsUpEnabled(true);
                selectedUnitsPreference.getDialog().getActionBar().setDisplayShowHomeEnabled(false);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    selectedUnitsPreference.getDialog().getActionBar().setIcon(null);

                // Let the whole home area dismiss the dialog:
                final Dialog dialog = selectedUnitsPreference.getDialog();
                View v = dialog.findViewById(android.R.id.home);
                if (v != null) {
                    View.OnClickListener homeAsUpListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    };
                    // If the home view sits in a FrameLayout inside a LinearLayout, the whole row
                    // (arrow and home) gets the listener. With a FrameLayout alone, the frame gets
                    // it; otherwise the home view itself does.
                    ViewParent parent = v.getParent();
                    if (parent instanceof FrameLayout) {
                        ViewGroup grandParent = (ViewGroup) parent.getParent();
                        if (grandParent instanceof LinearLayout) {
                            grandParent.setOnClickListener(homeAsUpListener);
                        } else {
                            ((FrameLayout) parent).setOnClickListener(homeAsUpListener);
                        }
                    } else {
                        v.setOnClickListener(homeAsUpListener);
                    }
                }

                // True marks the click as handled after the dialog has already been shown.
                return true;
            }
        });
    }

    // Only used by the simplified single-pane UI
    @SuppressWarnings("deprecation")
    private List<Preference> constructSelectedUnitPreferenceScreens() {
        List<CategoryVO> result = ConversionConfig.getInstance(this).getAllCategories();
        List<Preference> availableUnits = new ArrayList<Preference>();
        for (CategoryVO item : result) {
            // Clothing, cooking and custom categories never get a unit-selection screen.
            if (!"clothing".equals(item.getCode()) && !"cooking".equals(item.getCode()) && !item.isCustom())
                availableUnits.add(createUnitPreference(item));
        }
        return availableUnits;
    }

    private PreferenceScreen createUnitPreference(final CategoryVO item) {
        PreferenceScreen ps = getPreferenceManager().createPreferenceScreen(this);
        Collection<Preference> additionalPrefs = constructSelectedUnitPreferences(item);
        for (Preference p : additionalPrefs) {
            ps.addPreference(p);
        }
        ps.setTitle(item.getTitle());
        final PreferenceScreen unitPreferenceScreen = ps;

        ps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // The flag is raised as soon as a category screen is opened, whether or not any
                // switch is then changed.
                PreferenceUtils.putBoolean(SettingsActivity.this, "uc.selectedUnitsUpdated", true);

                unitPreferenceScreen.getDialog().getActionBar().setDisplayHomeAsUpEnabled(true);
                unitPreferenceScreen.getDialog().getActionBar().setDisplayShowHomeEnabled(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    unitPreferenceScreen.getDialog().getActionBar().setIcon(null);

                // Let the whole home area dismiss the dialog:
                final Dialog dialog = unitPreferenceScreen.getDialog();
                View v = dialog.findViewById(android.R.id.home);
                if (v != null) {
                    View.OnClickListener homeAsUpListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    };
                    ViewParent parent = v.getParent();
                    if (parent instanceof FrameLayout) {
                        ViewGroup grandParent = (ViewGroup) parent.getParent();
                        if (grandParent instanceof LinearLayout) {
                            grandParent.setOnClickListener(homeAsUpListener);
                        } else {
                            ((FrameLayout) parent).setOnClickListener(homeAsUpListener);
                        }
                    } else {
                        v.setOnClickListener(homeAsUpListener);
                    }
                }

                return true;
            }
        });
        return ps;
    }

    private List<Preference> constructSelectedUnitPreferences(final CategoryVO item) {
        List<UnitVO> result = item.getUnits();
        List<Preference> preferenceList = new ArrayList<Preference>();
        for (UnitVO vo : result) {
            Preference pref = createTwoStatePreference();
            // An unset key shows as on, so every unit counts as selected until it is turned off.
            pref.setDefaultValue(true);
            // The key joins the category and unit codes; for example, category "length" and unit
            // "m" give "pref__length_m".
            pref.setKey("pref__" + item.getCode() + "_" + vo.getCode());
            pref.setTitle(getResources().getText(vo.getNameId()));
            preferenceList.add(pref);
        }
        return preferenceList;
    }

    private Preference createTwoStatePreference() {
        // From Lollipop on, units appear as switches, and before that as checkboxes; both are
        // TwoStatePreference.
        if (DeviceUtils.isLollipopOrLater()) {
            return new StableSwitchPreference(this);
        } else {
            return new CheckBoxPreference(this);
        }
    }

    @SuppressLint("ValidFragment")
    public static class SelectedUnitsPreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {

            super.onViewCreated(view, savedInstanceState);
            // The screen is built in code once the fragment's view exists, replacing any screen
            // set earlier.
            setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
            Collection<PreferenceScreen> additionalPrefs = constructSelectedUnitPreferenceScreens();
            for (Preference p : additionalPrefs) {
                getPreferenceScreen().addPreference(p);
            }
        }

        private List<PreferenceScreen> constructSelectedUnitPreferenceScreens() {
            List<CategoryVO> result = ConversionConfig.getInstance(getActivity()).getAllCategories();
            List<PreferenceScreen> availableUnits = new ArrayList<PreferenceScreen>();
            for (CategoryVO item : result) {
                // Applies the same exclusions as the activity's single-list version: clothing,
                // cooking and custom categories.
                if (!"clothing".equals(item.getCode()) && !"cooking".equals(item.getCode()) && !item.isCustom())
                    availableUnits.add(createUnitPreference(item));
            }
            return availableUnits;
        }

        private PreferenceScreen createUnitPreference(CategoryVO item) {
            PreferenceScreen ps = getPreferenceManager().createPreferenceScreen(getActivity());
            Collection<Preference> additionalPrefs = constructSelectedUnitPreferences(item);
            for (Preference p : additionalPrefs) {
                ps.addPreference(p);
            }
            ps.setTitle(item.getTitle());

            final PreferenceScreen unitPreferenceScreen = ps;
            ps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    // As in the single-list layout, opening a category raises the flag even if
                    // nothing is changed.
                    PreferenceUtils.putBoolean(getActivity(), "uc.selectedUnitsUpdated", true);

                    // Only the icon is cleared here; the home-area dismissal is set up only in the
                    // single-list layout.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                        unitPreferenceScreen.getDialog().getActionBar().setIcon(null);
                    return true;
                }
            });
            return ps;
        }

        private List<Preference> constructSelectedUnitPreferences(CategoryVO item) {
            List<UnitVO> result = item.getUnits();
            List<Preference> preferenceList = new ArrayList<Preference>();
            for (UnitVO vo : result) {
                Preference pref = createTwoStatePreference();
                pref.setDefaultValue(true);
                pref.setKey("pref__" + item.getCode() + "_" + vo.getCode());
                pref.setTitle(getResources().getText(vo.getNameId()));
                preferenceList.add(pref);
            }
            return preferenceList;
        }

        private Preference createTwoStatePreference() {
            if (DeviceUtils.isLollipopOrLater()) {
                return new StableSwitchPreference(getActivity());
            } else {
                return new CheckBoxPreference(getActivity());
            }
        }

    }

    @SuppressLint("ValidFragment")
    public static class CurrencyPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences_currency);

            // Bind the summaries of the preferences to their values.

            bindPreferenceSummaryToValue(findPreference("pref_currencyProvider"));
            bindPreferenceSummaryToValue(findPreference("pref_autoUpdateCurrency"));
            bindPreferenceSummaryToValue(findPreference("pref_currencyUse2Precision"));
            bindPreferenceSummaryToValue(findPreference("pref_currencyRefreshInterval"));
            // Bound last, so its refresh time not tied to a provider replaces the summary written
            // by the provider binding.
            bindPreferenceSummaryToValue(findPreference("pref_updateCurrencies"));

            // Corrects the interval's enabled state after the auto-update bind above, as in the
            // single-list setup.
            updateCurrencyRefreshIntervalOptionState(findPreference("pref_currencyRefreshInterval"), !PreferenceUtils.getDefaultBoolean(getActivity(), "pref_autoUpdateCurrency", true));
        }

    }

    @SuppressLint("ValidFragment")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class ConversionPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences_conversion);

            // Bind the summaries of the preferences to their values.

            bindPreferenceSummaryToValue(findPreference("pref_resultFormat"));
            bindPreferenceSummaryToValue(findPreference("pref_decimalPrecision"));
            bindPreferenceSummaryToValue(findPreference("pref_useScientificNotation"));
            bindPreferenceSummaryToValue(findPreference("pref_useInternationalSymbol"));
        }

    }

    /**
     * This fragment shows general preferences only.
     */

    @SuppressLint("ValidFragment")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);

            // Bind the summaries of the preferences to their values.

            bindPreferenceSummaryToValue(findPreference("pref_language"));
            // This immediate bind is the first theme callback, which only sets the summary and
            // arms later restarts.
            bindPreferenceSummaryToValue(findPreference("pref_theme"));
            bindPreferenceSummaryToValue(findPreference("pref_categorySorting"));
            bindPreferenceSummaryToValue(findPreference("pref_unitSorting"));
            bindPreferenceSummaryToValue(findPreference("pref_useHistory"));
            bindPreferenceSummaryToValue(findPreference("pref_useVibration"));
        }

    }

}
