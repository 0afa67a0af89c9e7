/*
 * Base for currency rate providers. Subclasses supply the URL, the source, the reading of stored
 * rates and the Firebase Realtime DB exchange, while this class decides when and how rates are
 * refreshed. Rates are cached in currencyEntities, which readCurrencies loads on first use. A
 * refresh either starts a CurrencyFetcherTask, whose completion leads CurrencyService to call
 * refreshCurrencies, or, when the Firebase data is not outdated, pulls rates from Firebase
 * instead.
 */
package com.ba.universalconverter.converters.currency;

import android.content.Context;

import com.ba.universalconverter.R;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.DeviceUtils;
import com.ba.universalconverter.support.PreferenceUtils;

import java.util.Map;

public abstract class CurrencyProvider {

    /**
     * Maps currency ID to entity; it is null until readCurrencies assigns it.
     */
    Map<String, CurrencyEntity> currencyEntities;
    long lastRefreshTimeMs;

    public abstract String getURL();
    public abstract boolean currenciesWereFetchedAtLeastOnce(Context context);
    public abstract CurrencySource getCurrencySource();
    public abstract long getLastRefreshTimeMs(Context context);
    // update rates from Firebase RealtimeDB
    protected abstract void updateFromFirebaseRealtimeDB(Context context);
    // write rates to Firebase RealtimeDB
    public abstract void writeCurrenciesToFirebaseRealTimeDB(Context context);
    public abstract void readCurrencies(Context context);
    public abstract boolean isFirebaseRealTimeDBDataOutdated(Context context);

    /**
     * Offline, only a toast is shown. Online, it skips the schedule and auto-update checks of
     * refreshCurrenciesIfRequired and passes FORCE_REFRESH, so completion goes through
     * forceRefreshCompleted.
     */
    void forceRefreshCurrencies(Context context) {
        if (!DeviceUtils.isNetworkConnected(context)) {
            PreferenceUtils.showToastById(context, R.string.msg_no_internet_connection);
        } else {
            if (isFirebaseRealTimeDBDataOutdated(context)) {
                new CurrencyFetcherTask(context).execute(getURL(), getCurrencySource().getCode(), CurrencyService.FORCE_REFRESH);
            } else {
                updateFromFirebaseRealtimeDB(context);
            }
        }
    }

    /**
     * Depends on readCurrencies assigning currencyEntities; if it does not, null is returned.
     */
    Map<String, CurrencyEntity> getCurrencyEntities(Context context) {
        if (currencyEntities == null) {
            readCurrencies(context);
        }
        return currencyEntities;
    }

    /**
     * Returns currency rate for given currency ID. In case there is no published rate, throw {@link ApplicationException}.
     *
     * @param currencyId ID of the currency
     * @return Currency rate for given currency ID.
     * @throws ApplicationException if there is no rate for the currency
     */
    synchronized String getCurrencyRate(Context context, String currencyId) throws ApplicationException {

        // Lazy load under the method's lock, so through this method two threads cannot both start
        // the first read.
        if (currencyEntities == null) {
            readCurrencies(context);
        }

        CurrencyEntity entity = currencyEntities.get(currencyId);

        // A missing rate requests a refresh check, but the exception is thrown regardless. A later
        // call may succeed once new rates are in.
        if (entity == null) {
            refreshCurrenciesIfRequired(context);
            throw new ApplicationException(MsgConsts.CUR_NO_RATE_FOR_CURRENCY);
        } else {
            return entity.getRate();
        }
    }

    /**
     * Called after a fetch has been stored: it pushes the rates to Firebase, then rebuilds the
     * cache.
     */
    void refreshCurrencies(Context context) {
        writeCurrenciesToFirebaseRealTimeDB(context);
        readCurrencies(context);
    }

    void refreshCurrenciesIfRequired(Context context) {

        long currentTimeMillis = System.currentTimeMillis();
        long lastRefreshTimeMs = getLastRefreshTimeMs(context);
        // The interval preference is in hours: the default "12" gives 12 × 3600 × 1000 =
        // 43,200,000 ms. A non-numeric value throws NumberFormatException.
        long updateInverval = Long.valueOf(PreferenceUtils.getDefaultString(context, "pref_currencyRefreshInterval", "12")) * 3600 * 1000;
        boolean autoUpdateCurrency = PreferenceUtils.getDefaultBoolean(context, "pref_autoUpdateCurrency", true);

        // Refreshes only when auto-update is on and a network is present. The stored refresh time
        // must also be either older than the interval or in the future, as after the clock is set
        // back. A last time of 0 counts as elapsed.
        if (autoUpdateCurrency
                && (((currentTimeMillis - lastRefreshTimeMs) > updateInverval) || currentTimeMillis < lastRefreshTimeMs)
                && (DeviceUtils.isNetworkConnected(context))) {
            if (isFirebaseRealTimeDBDataOutdated(context)) {
                new CurrencyFetcherTask(context).execute(getURL(), getCurrencySource().getCode());
            } else {
                updateFromFirebaseRealtimeDB(context);
            }
        }
    }
}
