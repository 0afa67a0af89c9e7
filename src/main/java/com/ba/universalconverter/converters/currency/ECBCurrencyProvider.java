/*
 * Supplies rates from the ECB daily XML document that is already stored in preferences; nothing
 * here downloads it. readCurrencies rebuilds the in-memory map with EUR fixed at rate 1 and adds
 * one entry per quoted currency code that is followed by a rate attribute. The Firebase hooks are
 * empty and isFirebaseRealTimeDBDataOutdated always returns true.
 */
package com.ba.universalconverter.converters.currency;

import android.content.Context;

import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ECBCurrencyProvider extends CurrencyProvider {

    private static ECBCurrencyProvider INSTANCE;

    /**
     * Returns singleton class instance
     */
    public static synchronized ECBCurrencyProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ECBCurrencyProvider();
        }
        return INSTANCE;
    }

    @Override
    public boolean currenciesWereFetchedAtLeastOnce(Context context) {
        return StringUtils.isNotEmpty(PreferenceUtils.getString(context, "uc.currencyRates.ecb"));
    }

    @Override
    public CurrencySource getCurrencySource() {
        return CurrencySource.ECB;
    }

    @Override
    public synchronized long getLastRefreshTimeMs(Context context) {
        // Zero means the time is not loaded yet, so a stored value of zero is read again from
        // preferences on every call.
        if (lastRefreshTimeMs == 0) {
            lastRefreshTimeMs = PreferenceUtils.getLong(context, "uc.currencyRates.refreshTimeMs.ecb");
        }
        return lastRefreshTimeMs;
    }

    @Override
    public String getURL() {
        return "https://www.ecb.europa.eu/stats/eurofxref/eurofxref-daily.xml";
    }

    @Override
    public boolean isFirebaseRealTimeDBDataOutdated(Context context) {
        return true;
    }

    @Override
    public synchronized void readCurrencies(Context context) {
        lastRefreshTimeMs = PreferenceUtils.getLong(context, "uc.currencyRates.refreshTimeMs.ecb");
        String currenciesAsString = PreferenceUtils.getString(context, "uc.currencyRates.ecb");
        // The map is replaced before the blank check, so an empty stored document leaves an empty
        // map rather than the old rates.
        currencyEntities = new HashMap<>();
        if (StringUtils.isBlank(currenciesAsString)) {
            return;
        }

        // parse xml
        CurrencyEntity eur = new CurrencyEntity("EUR", "1");
        currencyEntities.put("EUR", eur);
        // Matches a quoted three-character code, one space, then rate= and a quoted value. Because
        // . does not cross line breaks, each match stops at the end of its line.
        Matcher rateMatcher = Pattern.compile("[\"\'].{3}[\"\'][ ]rate=[\"\'].*[\"\']").matcher(currenciesAsString);
        while (rateMatcher.find()) {
            // For a match such as 'USD' rate='1.0876', characters 1 to 3 give the code, and the
            // rate starts at index 12, just after rate=', and ends before the closing quote.
            CurrencyEntity currency = new CurrencyEntity(rateMatcher.group().substring(1, 4), rateMatcher.group().substring(12, rateMatcher.group().length() - 1));
            currencyEntities.put(currency.getId(), currency);
        }
    }

    @Override
    public void writeCurrenciesToFirebaseRealTimeDB(Context context) {

    }

    @Override
    protected void updateFromFirebaseRealtimeDB(Context context) {

    }
}
