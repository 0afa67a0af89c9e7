/*
 * Reads and writes user settings through PreferenceUtils: number formatting, decimal precision,
 * currency source, several on/off switches and per-unit visibility. A single eagerly created
 * instance caches the formatting rule and the precision after their first read. After either
 * preference changes, the matching reset method must run before the new value is seen. Unit
 * visibility is stored as a boolean under a key built from category and unit codes, and a unit
 * counts as visible when no value is stored.
 */
package com.ba.universalconverter.settings;

import android.content.Context;

import com.ba.universalconverter.AppConstants;
import com.ba.universalconverter.R;
import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.converters.currency.CurrencySource;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.support.PreferenceUtils;

public class SettingsUtils {

    private static SettingsUtils INSTANCE = new SettingsUtils();
    /**
     * Null means not read yet. It is filled by getNonZeroDecimalPrecision and cleared by
     * resetNonZeroDecimalPrecision.
     */
    private Integer              nonZeroDecimalPrecision;

    private String               formattingRule;

    private SettingsUtils() {
    }

    /**
     * Looks up the unit's display name among all categories only when the unit is hidden. It then
     * shows a toast with that name and the disabled suffix and returns false.
     */
    public static boolean checkUnitNotHiddenWithMessage(Context context, String categoryCode, String unitCode) {
        boolean isUnitVisible = PreferenceUtils.getDefaultBoolean(context, getUserPreferenceKeyForHiddenConfiguration(
                categoryCode, unitCode), true);
        if (!isUnitVisible) {
            PreferenceUtils.showToast(
                    context,
                    context.getResources()
                            .getString(
                                    ConversionConfig.getInstance(context).getCategoryFromAllCategories(categoryCode)
                                            .getUnit(unitCode)
                                            .getNameId())
                            + " "
                            + context.getResources().getString(R.string.msg_unit_disabled_suffix));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Read once and cached, defaulting to "US_SPACE". All three formatting getters below go
     * through this cache.
     */
    private String getFormattingRule(Context context) {
        if (this.formattingRule == null) {
            this.formattingRule = PreferenceUtils.getDefaultString(context,
                    "pref_resultFormat", "US_SPACE");
        }
        return this.formattingRule;
    }

    public static SettingsUtils getInstance() {
        return INSTANCE;
    }

    public static String getUserPreferenceKeyForHiddenConfiguration(UnitVO unit) {
        return getUserPreferenceKeyForHiddenConfiguration(unit.getCategory().getCode(), unit.getCode());
    }

    /**
     * For example, category "length" and unit "m" give "pref__length_m". hideUnit and
     * checkUnitNotHiddenWithMessage both use this key.
     */
    public static String getUserPreferenceKeyForHiddenConfiguration(String categoryCode, String unitCode) {
        return "pref__" + categoryCode + '_' + unitCode;
    }

    public CurrencySource getCurrencyProvider(Context context) {
        String defaultCurrencySourceCode = PreferenceUtils.getDefaultString(context, "pref_currencyProvider", AppConstants.currencyOpenCode);
        return CurrencySource.getCurrencySourceForCode(defaultCurrencySourceCode);
    }


    /**
     * Only the three EU rules give a comma; US rules and any unknown rule give a dot.
     */
    public String getDecimalSeparator(Context context) {
        String formattingRule = getFormattingRule(context);
        if (formattingRule.equals("EU_SPACE") || formattingRule.equals("EU_DOT") || formattingRule.equals("EU_NONE")) {
            return ",";
        }
        return ".";

    }

    /**
     * The two NONE rules and any unknown rule give an empty delimiter, which matches groupDigits
     * returning false for the NONE rules.
     */
    public String getGroupDigitsDelimiter(Context context) {
        String formattingRule = getFormattingRule(context);
        switch (formattingRule) {
            case "US_COMMA":
                return ",";
            case "EU_SPACE":
            case "US_SPACE":
                return " ";
            case "EU_DOT":
                return ".";
            default:
                return "";
        }
    }

    public Integer getNonZeroDecimalPrecision(Context context) {
        if (this.nonZeroDecimalPrecision == null) {
            // Set before parsing, so a non-numeric stored string leaves the precision at 4 and is
            // still cached.
            this.nonZeroDecimalPrecision = Integer.valueOf("4");
            try {
                String decNrsForNonZeroStr =
                        PreferenceUtils.getDefaultString(context, "pref_decimalPrecision", "4");
                this.nonZeroDecimalPrecision = Integer.valueOf(decNrsForNonZeroStr);
            } catch (Exception e) {
                // keep the default precision
            }
        }
        return this.nonZeroDecimalPrecision;
    }

    /**
     * Grouping stays on for every rule except the two NONE rules, including unknown rules.
     */
    public boolean groupDigits(Context context) {
        String formattingRule = getFormattingRule(context);
        return !formattingRule.equals("EU_NONE") && !formattingRule.equals("US_NONE");
    }

    /**
     * Writes false, which checkUnitNotHiddenWithMessage then reports as hidden.
     */
    public void hideUnit(Context context, String categoryCode, String unitCode) {
        PreferenceUtils.putDefaultBoolean(context, getUserPreferenceKeyForHiddenConfiguration(categoryCode, unitCode), false);
    }

    public boolean isForceUse2DecimalPrecisionForCurrency(Context context) {
        return PreferenceUtils.getDefaultBoolean(context, "pref_currencyUse2Precision", false);
    }

    public boolean isUseInternationalSymbol(Context context) {
        return PreferenceUtils.getDefaultBoolean(context, "pref_useInternationalSymbol", false);
    }

    public boolean isUseScientificNotation(Context context) {
        return PreferenceUtils.getDefaultBoolean(context, "pref_useScientificNotation", false);
    }

    public boolean isVibrationOn(Context context) {
        return PreferenceUtils.getDefaultBoolean(context, "pref_useVibration", false);
    }

    /**
     * Clearing the cache makes the next formatting call read the preference again.
     */
    public void resetFormattingRule() {
        this.formattingRule = null;
    }

    /**
     * Clearing the cache makes the next call parse the stored preference again.
     */
    public void resetNonZeroDecimalPrecision() {
        this.nonZeroDecimalPrecision = null;
    }

}
