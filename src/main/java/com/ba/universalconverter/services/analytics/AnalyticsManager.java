/*
 * Sends screen views and events to Google Analytics through the app tracker held by the
 * application object. registerScreen or setApplication stores that application in a static field.
 * The other register methods read that field without checking it, so one of those two must run
 * first. Each method stops early when analytics is off. Most also stop when a required text is
 * empty or the source and target units are equal.
 */
package com.ba.universalconverter.services.analytics;

import android.app.Activity;

import com.ba.universalconverter.UUCApplication;
import com.ba.universalconverter.support.StringUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsManager {

    public static final String ACTION_PRO_VERSION_IN_MENU = "Open PRO version from menu";
    public static final String ACTION_GET_PRO_IN_CCM = "Click get pro in custom conversion manager";
    public static final String ACTION_ADD_TO_FAV_IN_MENU = "Add to favorites from menu";
    public static final String ACTION_REMOVE_FROM_FAV_IN_MENU = "Remove from favorites from menu";
    public static final String ACTION_REFRESH_CURRENCIES_IN_MENU = "Refresh currencies from menu";
    public static final String ACTION_COPY_TO_CLIP_IN_MENU = "Click copy to clip from menu";
    public static final String ACTION_CUSTOM_CONV_IN_MENU = "Open custom conversion settings in menu";
    public static final String ACTION_SETTINGS_IN_MENU = "Open settings from menu";
    public static final String ACTION_OPEN_ABOUT_IN_MENU = "Open about from menu";
    public static final String ACTION_RATE_ME_IN_MENU = "Rate me from menu";
    public static final String ACTION_SHARE_BY_MAIL_IN_MENU = "Share by mail from menu";
    public static final String ACTION_MORE_APPS_IN_MENU = "Open more apps from menu";
    public static final String ACTION_EXIT_IN_MENU = "Exit from menu";

    private static final String CATEGORY_ACTION_IN_MENU = "Menu action";
    private static final String CATEGORY_CUSTOM_CONVERSION_CAT_NAME = "Custom conversion";
    private static final String CATEGORY_ACTION_COMMON = "Common action";

    /**
     * The single switch read by sendDataToGoogleAnalytics; with false every register method
     * returns before touching the tracker.
     */
    private static final boolean USE_ANALYTICS = true;

    /**
     * Shared by every register method; set once from the first activity seen and reused
     * afterwards.
     */
    private static UUCApplication application;

    private static boolean sendDataToGoogleAnalytics() {
        return USE_ANALYTICS;
    }

    /**
     * Also sets the stored application from this activity when none is stored yet, so calling it
     * early makes the event methods usable.
     */
    public static void registerScreen(Activity activity, String screenName) {

        //STEP 1: Check if analytics is enabled.
        if (!sendDataToGoogleAnalytics()) {
            return;
        }

        //STEP 2: Get application.
        if (application == null) {
            setApplication(activity);
        }

        //STEP 3: register action with analytics reference.
        if (application != null) {
            // The screen name is set on the tracker before the hit is built, so the ScreenView hit
            // is reported under that name.
            Tracker tracker = application.getTracker(UUCApplication.TrackerName.APP_TRACKER);
            tracker.enableAdvertisingIdCollection(true);
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public static void setApplication(Activity activity) {
        application = (UUCApplication) activity.getApplication();
    }

    public static void registerMenuAction(String action) {
        AnalyticsManager.registerAction(CATEGORY_ACTION_IN_MENU, action);
    }

    public static void registerCommonAction(String action) {
        AnalyticsManager.registerAction(CATEGORY_ACTION_COMMON, action);
    }

    /**
     * Sends an event with the given category and action and no label; an empty action sends
     * nothing.
     */
    public static void registerAction(String category, String action) {

        //STEP 1: Check if analytics is enabled.
        if (!sendDataToGoogleAnalytics()) {
            return;
        }

        //STEP 2: If action yet invalid, exit immediately.
        if (StringUtils.isEmpty(action)) {
            return;
        }

        //STEP 3: register action with analytics reference.
        Tracker tracker = application.getTracker(UUCApplication.TrackerName.APP_TRACKER);
        tracker.enableAdvertisingIdCollection(true);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }

    /**
     * Builds an event whose category is the prefixed category and whose label joins the units,
     * e.g. "Length", "m", "km" gives category "UUC Category: Length" and label "m -> km".
     */
    public static void registerConversion(String category, String source_unit, String target_unit) {
        //STEP 1: Check if analytics is enabled.
        if (!sendDataToGoogleAnalytics()) {
            return;
        }

        //STEP 2: If action yet invalid, exit immediately.
        if (StringUtils.isEmpty(category) || StringUtils.isEmpty(source_unit) || StringUtils.isEmpty(target_unit)) {
            return;
        }

        // Converting a unit to itself is not recorded.
        if (source_unit.equals(target_unit)) {
            return;
        }

        //STEP 3: register action with analytics reference.
        Tracker tracker = application.getTracker(UUCApplication.TrackerName.APP_TRACKER);
        tracker.enableAdvertisingIdCollection(true);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("UUC Category: " + category)
                .setLabel(source_unit + " -> " + target_unit)
                .build());
    }

    /**
     * The category and subcategory are joined with a colon, e.g. "Currency" and "Crypto" give "UUC
     * Category: Currency:Crypto".
     */
    public static void registerConversionWithSubcategory(String category, String subcategory, String source_unit, String target_unit) {
        //STEP 1: Check if analytics is enabled.
        if (!sendDataToGoogleAnalytics()) {
            return;
        }

        //STEP 2: If action yet invalid, exit immediately.
        if (StringUtils.isEmpty(category) || StringUtils.isEmpty(subcategory) || StringUtils.isEmpty(source_unit) || StringUtils.isEmpty(target_unit)) {
            return;
        }

        if (source_unit.equals(target_unit)) {
            return;
        }

        //STEP 3: register action with analytics reference.
        Tracker tracker = application.getTracker(UUCApplication.TrackerName.APP_TRACKER);
        tracker.enableAdvertisingIdCollection(true);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("UUC Category: " + category + ":" + subcategory)
                .setLabel(source_unit + " -> " + target_unit)
                .build());
    }

    /**
     * Records the custom unit name as the label under the fixed custom conversion category.
     */
    public static void registerCustomConversion(String customUnitName) {
        //STEP 1: Check if analytics is enabled.
        if (!sendDataToGoogleAnalytics()) {
            return;
        }

        //STEP 2: If action yet invalid, exit immediately.
        if (StringUtils.isEmpty(customUnitName)) {
            return;
        }

        //STEP 3: register action with analytics reference.
        Tracker tracker = application.getTracker(UUCApplication.TrackerName.APP_TRACKER);
        tracker.enableAdvertisingIdCollection(true);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_CUSTOM_CONVERSION_CAT_NAME)
                .setLabel(customUnitName)
                .build());
    }

    /**
     * No empty check here, so a null message is sent as "Internal Error: null".
     */
    public static void registerError(String errMessage) {
        //STEP 1: Check if analytics is enabled.
        if (!sendDataToGoogleAnalytics()) {
            return;
        }

        //STEP 2: register action with analytics reference.
        Tracker tracker = application.getTracker(UUCApplication.TrackerName.APP_TRACKER);
        tracker.enableAdvertisingIdCollection(true);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("UUC Internal error")
                .setLabel("Internal Error: " + errMessage)
                .build());
    }

    /**
     * The raw response code is kept in the label next to its text, so codes without a name still
     * show their number.
     */
    public static void registerLicenseCheck(int response) {
        // STEP 1: Check if analytics is enabled.
        if (!sendDataToGoogleAnalytics()) {
            return;
        }

        // STEP 2: Register action with analytics reference.
        Tracker tracker = application.getTracker(UUCApplication.TrackerName.APP_TRACKER);
        tracker.enableAdvertisingIdCollection(true);

        // For example 256 gives the label "LICENSED(256)", and an unlisted code 7 gives "7(7)".
        String licenseStatus = getLicenseStatus(response);

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("UUC LicenseResponse")
                .setLabel(licenseStatus + "(" + response + ")")
                .build());
    }
    /**
     * Returns the fixed text for the four codes listed here and the decimal code as text for any
     * other value.
     */
    private static String getLicenseStatus(int code) {

        String text;

        switch (code) {
            case 561:
                text = "NOT_LICENSED";
                break;
            case 256:
                text = "LICENSED";
                break;
            case 6:
                text = "NOT_LICENSED (NO CHECK_LICENSE)";
                break;
            case 291:
                text = "RETRY";
                break;
            default:
                text = String.valueOf(code);
        }

        return text;
    }
}
