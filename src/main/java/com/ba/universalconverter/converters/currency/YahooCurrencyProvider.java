/*
 * Builds Yahoo YQL query URLs that ask for USD-based exchange rates, and parses the JSON replies
 * that have been stored in preferences into currency entities keyed by id. The currency codes are
 * split into fixed-size chunks, and each chunk becomes one URL and one stored reply part. getURLs
 * produces the requests, and readCurrencies later rebuilds the map from up to three stored parts.
 * The rates map and the refresh time are inherited fields shared by these methods, and access to
 * them is synchronized.
 */
package com.ba.universalconverter.converters.currency;

import android.content.Context;

import com.ba.universalconverter.R;
import com.ba.universalconverter.a.Prefs;
import com.ba.universalconverter.a.Strings;
import com.ba.universalconverter.config.ConversionConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YahooCurrencyProvider extends CurrencyProvider {

    private static List<String> yahooCurrencies = Arrays.asList("AUD", "DZD", "ARS", "ALL", "AWG", "GBP", "BHD", "BBD", "BZD", "BTN", "BWP", "BND", "BIF", "BSD", "BDT", "BYN", "BYR", "BMD", "BOB", "BRL", "BGN", "CAD", "KHR", "KYD", "XAF", "COP", "HRK", "CZK", "CNY", "CVE", "XOF", "CLP", "KMF", "CRC", "CUP", "EUR", "DJF", "XCD", "EGP", "ERN", "ETB", "FJD", "DKK", "DOP", "SVC", "FKP", "HKD", "INR", "GNF", "HTG", "HUF", "IRR", "ILS", "IDR", "GMD", "GIP", "GTQ", "GYD", "HNL", "ISK", "IQD", "JPY", "JOD", "KES", "LAK", "LBP", "LRD", "JMD", "KZT", "KWD", "LSL", "LYD", "MOP", "MWK", "MVR", "MRO", "MXN", "MNT", "MMK", "MKD", "MYR", "MUR", "MDL", "MAD", "NAD", "ANG", "NIO", "KPW", "OMR", "NPR", "NZD", "NGN", "NOK", "XPF", "PGK", "PEN", "QAR", "RUB", "PKR", "PAB", "PYG", "PHP", "PLN", "RON", "RWF", "CHF", "WST", "SAR", "SLL", "SGD", "SOS", "LKR", "SDG", "SEK", "KRW", "STD", "SCR", "SBD", "ZAR", "SHP", "SZL", "SYP", "USD", "TRY", "TZS", "TTD", "AED", "UAH", "THB", "TWD", "TOP", "TND", "UGX", "UYU", "VUV", "VND", "ZMK", "VEF", "YER", "BTC", "XAU", "XAG", "XPT", "XPD", "GHS", "RSD");
    private static final int chunkSize = 54;
    /**
     * With 146 codes, 146 / 54 = 2, plus 1 gives three parts, covering indices 0–53, 54–107 and
     * 108–145.
     */
    private static final int parts = yahooCurrencies.size() / chunkSize + 1;

    private static YahooCurrencyProvider INSTANCE;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized YahooCurrencyProvider getInstance(){
        if (INSTANCE == null){
            INSTANCE = new YahooCurrencyProvider();
        }
        return INSTANCE;
    }

    public CurrencySource getCurrencySource(){
        return CurrencySource.YAHOO;
    }

    public boolean currenciesWereFetchedAtLeastOnce(Context context) {
        // Only the first stored part is checked, so a non-empty first chunk counts as fetched even
        // when later parts are empty.
        return Strings.isNotEmpty(Prefs.getString(context, "uc.currencyRates"));
    }

    public synchronized long getLastRefreshTimeMs(Context context) {
        // Zero means the time has not been loaded yet, so preferences are read lazily. A stored
        // value of 0 is read again on every call.
        if (lastRefreshTimeMs == 0L) {
            lastRefreshTimeMs = Prefs.getLong(context, "uc.currencyRates.refreshTimeMs");
        }
        return lastRefreshTimeMs;
    }

    public  List<String> getURLs(Context context) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < parts; i++) {
            StringBuilder query = new StringBuilder();
            query.append("http://query.yahooapis.com/v1/public/yql?");
            query.append("q=select%20id,%20Rate%20from%20yahoo.finance.xchange%20where%20pair%20in%20(");
            ConversionConfig conversionConfig = ConversionConfig.getInstance(context);
            // The query is built and stored in the inherited url field only when the currency
            // category exists in the configuration.
            if (conversionConfig.getCategoryFromAllCategories("currency") != null) {
                boolean firstDone = false;
                // The inner bound stops at the list size, so the last chunk may be shorter, for
                // example 38 codes for indices 108–145.
                for (int j = i * chunkSize; j < i * chunkSize + chunkSize && j < yahooCurrencies.size(); j++) {
                    String currency = yahooCurrencies.get(j);
                    if (firstDone) {
                        query.append(",");
                    }
                    // Each pair becomes a quoted, URL-encoded id such as USD plus the code, so
                    // every rate is expressed against USD.
                    query.append("%22USD");
                    query.append(currency.toUpperCase());
                    query.append("%22");
                    firstDone = true;
                }
                query.append(")");
                query.append("&format=json");
                query.append("&env=store://datatables.org/alltableswithkeys");
                query.append("&callback=");
                url = query.toString();
            }
            urls.add(url);
        }
        return urls;
    }

    public synchronized void readCurrencies(Context context) {
        lastRefreshTimeMs = Prefs.getLong(context, "uc.currencyRates.refreshTimeMs");
        String firstPart = Prefs.getString(context, "uc.currencyRates");
        String secondPart = Prefs.getString(context, "uc.currencyRates.2");
        String thirdPart = Prefs.getString(context, "uc.currencyRates.3");
        // The map is replaced before parsing, so rates from an earlier read do not survive. A
        // later part overwrites any duplicate id from an earlier one.
        currencyEntities = new HashMap<>();
        if (Strings.isNotEmpty(firstPart)) {
            parseCurrenciesJson(context, firstPart);
        }
        // Stored parts beyond the current part count are ignored.
        if (Strings.isNotEmpty(secondPart) && parts > 1) {
            parseCurrenciesJson(context, secondPart);
        }
        if (Strings.isNotEmpty(thirdPart) && parts > 2) {
            parseCurrenciesJson(context, thirdPart);
        }
    }

    private void parseCurrenciesJson(Context context, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject queryJson = (JSONObject) jsonObject.get("query");
            JSONObject resultsJson = (JSONObject) queryJson.get("results");
            JSONArray jsonArray = (JSONArray) resultsJson.get("rate");
            for (int i = 0; i < jsonArray.length(); i += 1){
                JSONObject object = jsonArray.getJSONObject(i);
                // ids look like "USDEUR"; drop the "USD" base prefix
                String name = object.getString("id").substring(3);
                String value = object.getString("Rate");
                CurrencyEntity currencyEntity = new CurrencyEntity(name, value);
                currencyEntities.put(currencyEntity.getId(), currencyEntity);
            }
        } catch (JSONException | RuntimeException e) {
            Prefs.showToast(context, R.string.msg_error_read_currencies_yahoo);
        }
    }
}
