/*
 * Singleton that converts amounts between currencies and routes rate refreshes to the provider of
 * each CurrencySource. Rates for conversion come from the provider chosen in settings, cached in
 * the static currencyProvider until resetCurrencyProvider clears it. Calls that name a source go
 * straight to that source's provider. Refresh work runs in the provider and CurrencyFetcherTask,
 * which call back refreshCompleted or forceRefreshCompleted here once data is stored.
 * forceRefreshCompleted can reload conversion configuration and restart the main activity captured
 * at construction.
 */
package com.ba.universalconverter.converters.currency;

import android.content.Context;

import com.ba.universalconverter.ConversionCategories;
import com.ba.universalconverter.MainConverterActivity;
import com.ba.universalconverter.R;
import com.ba.universalconverter.SessionUtils;
import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.settings.SettingsUtils;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * This class is service class which is used to:
 *
 * <ul> <li>Convert source currency unit of measure to destination</li> <li>Refresh stored
 * currency rates</li> </ul>
 */
public class CurrencyService {

    /**
     * Marker passed as the third fetch task parameter and compared with equals to pick the
     * force-refresh callback.
     */
    static String FORCE_REFRESH = "force";

    /**
     * Created lazily by getInstance or replaced outright by init.
     */
    private static CurrencyService INSTANCE;
    private MainConverterActivity mainConverterActivity;

    /**
     * Reads a stored flag; forceRefreshCompleted reloads configuration while it is still false.
     */
    public static boolean isCurrenciesAvailable(Context context) {
        return PreferenceUtils.getBoolean(context, "uc.currencyAvailable");
    }

    /**
     * Static, so it outlives an instance that init replaces.
     */
    private static CurrencyProvider currencyProvider;

    // prevent creation of this class from outside
    private CurrencyService() {
        // Captures whatever the static activity field holds at this moment; forceRefreshCompleted
        // restarts that activity.
        this.mainConverterActivity = MainConverterActivity.mainConverterActivity;
    }

    private CurrencyService(MainConverterActivity mainConverterActivity) {
        this.mainConverterActivity = mainConverterActivity;
    }

    private CurrencyProvider getCurrencyProvider(Context context) {
        if (currencyProvider == null) {
            currencyProvider = getCurrencyProvider(SettingsUtils.getInstance().getCurrencyProvider(context), context);
        }
        return currencyProvider;
    }

    /**
     * OPEN and any unlisted value both give the OpenExchangeRates provider. A null source throws
     * NullPointerException at the switch.
     */
    private CurrencyProvider getCurrencyProvider(CurrencySource source, Context context) {
        switch (source) {
            case ECB:
                return ECBCurrencyProvider.getInstance();
            case RCB:
                return RCBCurrencyProvider.getInstance();
            case NBU:
                return NBUCurrencyProvider.getInstance();
            case OPEN:
            default:
                return OpenExchangeRatesCurrencyProvider.getInstance(context);
        }
    }

    public static synchronized CurrencyService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CurrencyService();
        }
        return INSTANCE;
    }

    /**
     * Replaces any existing instance, so later getInstance calls return one bound to this
     * activity.
     */
    public static void init(MainConverterActivity mainConverterActivity) {
        INSTANCE = new CurrencyService(mainConverterActivity);
    }

    public String convert(Context context, String sourceValue, CurrencyUnitOfMeasure srcCurrencyUnitOfMeasure,
                          CurrencyUnitOfMeasure dstCurrencyUnitOfMeasure) throws ApplicationException {

        if (StringUtils.isBlank(sourceValue)) {
            return "";
        }

        if (!ResultFormatter.isNumber(sourceValue)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal sourceValueNumber = new BigDecimal(sourceValue);

        // Identity check: converting a currency to itself needs no rates and works even before any
        // have been fetched.
        if (srcCurrencyUnitOfMeasure != dstCurrencyUnitOfMeasure) {
            // A missing rate makes getCurrencyRate throw CUR_NO_RATE_FOR_CURRENCY after requesting
            // a refresh check.
            String srcRate = getCurrencyProvider(context).getCurrencyRate(context, srcCurrencyUnitOfMeasure.getCurrencyId());
            String dstRate = getCurrencyProvider(context).getCurrencyRate(context, dstCurrencyUnitOfMeasure.getCurrencyId());

            if (!ResultFormatter.isNumber(srcRate) || !ResultFormatter.isNumber(dstRate)) {
                throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
            }

            BigDecimal srcRateNumber = new BigDecimal(srcRate);
            BigDecimal dstRateNumber = new BigDecimal(dstRate);

            // A zero rate counts as no rate and never reaches toRefRate or fromRefRate.
            if (BigDecimal.ZERO.compareTo(srcRateNumber) == 0 ||
                    BigDecimal.ZERO.compareTo(dstRateNumber) == 0) {

                throw new ApplicationException(MsgConsts.CUR_NO_RATE_FOR_CURRENCY);
            }

            // Goes through the reference currency: the source rate turns the amount into its
            // reference value, then the destination rate turns that into the destination currency.
            BigDecimal refRateVal = srcCurrencyUnitOfMeasure.toRefRate(sourceValueNumber, srcRateNumber);
            sourceValueNumber = dstCurrencyUnitOfMeasure.fromRefRate(refRateVal, dstRateNumber);
        }

        // Normalises a scaled zero to plain ZERO before formatting.
        if (BigDecimal.ZERO.compareTo(sourceValueNumber) == 0) {
            sourceValueNumber = BigDecimal.ZERO;
        }

        // A setting can fix the output at 2 decimals instead of the formatter's default.
        if (SettingsUtils.getInstance().isForceUse2DecimalPrecisionForCurrency(context)) {
            return ResultFormatter.getConvertedValueAsString(context, sourceValueNumber, 2);
        } else {
            return ResultFormatter.getConvertedValueAsString(context, sourceValueNumber);
        }

    }

    void forceRefreshCompleted(Context context, CurrencySource source) {
        // Reloads the source's rates first, so the configuration reloads below see them.
        refreshCompleted(context, source);

        PreferenceUtils.showToastById(context, R.string.msg_currency_rates_update_completed);

        // Until currencies are flagged available, the configuration is reloaded and the search
        // database is marked for rebuilding.
        if (!isCurrenciesAvailable(context)) {
            ConversionConfig.getInstance(context).loadConfiguration(context);
            PreferenceUtils.putBoolean(context, "uc.search_db_refresh_required", true);
        }

        // When the currency category is on screen, configuration is reloaded and the activity
        // restarted to show the new rates; this can follow the reload above.
        if (ConversionCategories.CURRENCY_CODE.equals(SessionUtils.getInstance().getCurrentCategoryCode())) {
            ConversionConfig.getInstance(context).loadConfiguration(context);
            mainConverterActivity.restartActivity();
        }
    }

    public void forceRefreshCurrencies(Context context) {
        getCurrencyProvider(context).forceRefreshCurrencies(context);
    }

    public Set<String> getCurrencyCodes(Context context) {
        return getCurrencyProvider(context).getCurrencyEntities(context).keySet();
    }

    public long getLastRefreshTimeInMs(Context context) {
        return getCurrencyProvider(context).getLastRefreshTimeMs(context);
    }

    public synchronized String getLastRefreshTimeMsAsString(Context context) {
        long refreshTimeInMs = getCurrencyProvider(context).getLastRefreshTimeMs(context);
        String refreshTime = "";
        // A value of 0 or below means never fetched and gives an empty string. Otherwise, e.g. 5
        // March at 14:07 in the device time zone formats as "05-03 14:07".
        if (refreshTimeInMs > 0)
            refreshTime =
                    new SimpleDateFormat("dd-MM HH:mm", Locale.US).format(new Date(refreshTimeInMs));

        return refreshTime;
    }

    public synchronized String getLastRefreshTimeMsAsString(CurrencySource source, Context context) {
        // Same as the overload above, but reads the given source rather than the selected one.
        long refreshTimeInMs = getCurrencyProvider(source, context).getLastRefreshTimeMs(context);
        String refreshTime = "";
        if (refreshTimeInMs > 0)
            refreshTime =
                    new SimpleDateFormat("dd-MM HH:mm", Locale.US).format(new Date(refreshTimeInMs));

        return refreshTime;
    }

    /**
     * Checks the selected provider on its schedule, then force-refreshes every source never
     * fetched. Offline, each of those shows the no-connection toast.
     */
    public void refreshAllCurrenciesIfRequired(Context context) {
        refreshCurrenciesIfRequired(context);
        for (CurrencySource currencySource : CurrencySource.values()) {
            if (!getCurrencyProvider(currencySource, context).currenciesWereFetchedAtLeastOnce(context)) {
                getCurrencyProvider(currencySource, context).forceRefreshCurrencies(context);
            }
        }
    }

    void refreshCompleted(Context context, CurrencySource source) {
        // Uses the provider of the source that was fetched, which need not be the selected one.
        getCurrencyProvider(source, context).refreshCurrencies(context);
    }

    public void refreshCurrenciesIfRequired(Context context) {
        getCurrencyProvider(context).refreshCurrenciesIfRequired(context);
    }

    public void resetCurrencyProvider(Context context) {
        // Clearing the cache makes the next getCurrencyProvider read the setting again, so the
        // refresh check that follows uses the newly selected provider.
        currencyProvider = null;
        PreferenceUtils.putBoolean(context, "uc.search_db_refresh_required", true);
        refreshCurrenciesIfRequired(context);
    }
}
