/*
 * Keeps Open Exchange Rates data as a JSON string in preferences and shares it through a Firebase
 * Realtime Database node. updateFromFirebaseRealtimeDB attaches a one-shot listener. The listener
 * copies the node's JSON into preferences, stamps the local refresh time, reparses the rates and
 * records the server timestamp. writeCurrenciesToFirebaseRealTimeDB pushes the stored JSON,
 * trimmed, together with a server timestamp. The two static timestamps, one filled by the listener
 * and one by parsing, drive isFirebaseRealTimeDBDataOutdated. Every database operation is wrapped
 * in goOnline and goOffline on the shared FirebaseDatabase instance.
 */
package com.ba.universalconverter.converters.currency;

import android.content.Context;

import com.ba.universalconverter.R;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenExchangeRatesCurrencyProvider extends CurrencyProvider {

    /**
     * Node path under which the JSON string and the firebaseTimestamp child are stored.
     */
    public static final String DB = "open-exchange-rates-new";
    private static OpenExchangeRatesCurrencyProvider INSTANCE;
    /**
     * Four hours, which becomes 14,400,000 ms in the staleness check.
     */
    private static final Integer INTERVAL_TO_REFRESH_FIREBASE_REALTIME_DB_IN_HOURS = 4;
    // timestamp taken at firebase server when record in DB was created/updated
    private static long firebaseTimestamp = 0;
    // timestamp of exchange rates taken from json file
    private static long exchangeRatesFirebaseTimestamp = 0;
    /**
     * Set either by attachValueEventListener or lazily by getFirebaseRealTimeDB.
     */
    private DatabaseReference firebaseRealTimeDB;
    /**
     * Created once and reused, so it keeps the Context passed to the first attach.
     */
    private ValueEventListener valueEventListener;

    /**
     * Returns singleton class instance
     */
    public static synchronized OpenExchangeRatesCurrencyProvider getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new OpenExchangeRatesCurrencyProvider();
        }
        return INSTANCE;
    }

    @Override
    public boolean isFirebaseRealTimeDBDataOutdated(final Context context) {
        goOnline();

        // This write does not change the static firebaseTimestamp; that value changes only when
        // the listener reads the node.
        getFirebaseRealTimeDB().child("firebaseTimestamp").setValue(ServerValue.TIMESTAMP);

        goOffline();

        long intervalMs = INTERVAL_TO_REFRESH_FIREBASE_REALTIME_DB_IN_HOURS * 3600 * 1000L;
        // The rates timestamp is multiplied by 1000 to compare it in milliseconds. Example: a
        // server time of 1,700,018,000,000 and a rates timestamp of 1,700,000,000 differ by
        // 18,000,000 ms, which is more than 4 hours, so the result is true. While both values are
        // still 0 the result is false.
        long firebaseDBRefreshTime = firebaseTimestamp - exchangeRatesFirebaseTimestamp * 1000L;
        return firebaseDBRefreshTime > intervalMs;
    }

    @Override
    protected void updateFromFirebaseRealtimeDB(Context context) {
        attachValueEventListener(context);
    }

    private void attachValueEventListener(final Context context) {
        goOnline();

        // A fresh reference is taken on every attach and replaces the cached one.
        firebaseRealTimeDB = FirebaseDatabase.getInstance().getReference(DB);

        if (valueEventListener == null) {
            valueEventListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // read currency rates json string
                    String currencyEntitiesAsString = dataSnapshot.child("currencyEntitiesAsString").getValue(String.class);

                    // save currency rates json string in Preferences
                    PreferenceUtils.putString(context, "uc.currencyRates.open", currencyEntitiesAsString);
                    // Local device time of this download, which getLastRefreshTimeMs and
                    // readCurrencies later read back.
                    PreferenceUtils.putLong(context, "uc.currencyRates.refreshTimeMs.open", System.currentTimeMillis());

                    // parse entities read from firebase realtimeDB
                    readCurrencies(context);

                    // read timestamp saved in firebase realtimeDB
                    Long storedFirebaseTimestamp = dataSnapshot.child("firebaseTimestamp").getValue(Long.class);
                    // A node without firebaseTimestamp keeps the previous static value.
                    if (storedFirebaseTimestamp != null) {
                        firebaseTimestamp = storedFirebaseTimestamp;
                    }

                    // unregister the listener and go offline once the data is read
                    firebaseRealTimeDB.removeEventListener(valueEventListener);
                    goOffline();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A failure is only logged. The connection is not taken offline here.
                    FirebaseCrashlytics.getInstance().log("Failed to read data from Firebase Real Time DB:" + databaseError.getMessage() + " " + databaseError.getDetails());
                }
            };
        }

        // attach an asynchronous event listener -> onDataChange() function will be called once with the current value
        firebaseRealTimeDB.addListenerForSingleValueEvent(valueEventListener);
    }

    @Override
    public boolean currenciesWereFetchedAtLeastOnce(Context context) {
        return StringUtils.isNotEmpty(PreferenceUtils.getString(context, "uc.currencyRates.open"));
    }

    @Override
    public CurrencySource getCurrencySource() {
        return CurrencySource.OPEN;
    }

    @Override
    public synchronized long getLastRefreshTimeMs(Context context) {
        if (lastRefreshTimeMs == 0) {
            // Zero means not yet loaded, so a stored zero is re-read on each call.
            lastRefreshTimeMs = PreferenceUtils.getLong(context, "uc.currencyRates.refreshTimeMs.open");
        }
        return lastRefreshTimeMs;
    }

    @Override
    public String getURL() {
        return "https://openexchangerates.org/api/latest.json?app_id=YOUR_OPEN_EXCHANGE_RATES_APP_ID&base=USD";
    }

    @Override
    public synchronized void readCurrencies(Context context) {
        lastRefreshTimeMs = PreferenceUtils.getLong(context, "uc.currencyRates.refreshTimeMs.open");
        String currenciesAsString = PreferenceUtils.getString(context, "uc.currencyRates.open");
        // The map is replaced before the blank check, so missing data leaves an empty map.
        currencyEntities = new HashMap<>();
        if (StringUtils.isBlank(currenciesAsString)) {
            return;
        }

        // initialize currencies in memory Map from json string
        parseCurrenciesJson(context, currenciesAsString);
    }

    @Override
    public void writeCurrenciesToFirebaseRealTimeDB(final Context context) {
        // read already saved json string with currencies
        String currenciesAsString = PreferenceUtils.getString(context, "uc.currencyRates.open");
        // With no stored JSON, nothing is parsed or written.
        if (!StringUtils.isNotEmpty(currenciesAsString)) {
            return;
        }

        // Parsing first refreshes the map and the rates timestamp from the stored JSON.
        readCurrencies(context);
        goOnline();

        // strip disclaimer and license texts and shorten some keys to decrease size of json string stored in firebase
        currenciesAsString = currenciesAsString.replace("Usage subject to terms: https://openexchangerates.org/terms", "").replace("https://openexchangerates.org/license", "")
                .replace("disclaimer", "d").replace("license", "l").replace("base", "b");

        // write json string to firebase realtime DB
        getFirebaseRealTimeDB().child("currencyEntitiesAsString").setValue(currenciesAsString);

        // write timestamp in firebase realtime DB
        getFirebaseRealTimeDB().child("firebaseTimestamp").setValue(ServerValue.TIMESTAMP);
        goOffline();
    }

    private void goOffline() {
        // Affects the single shared FirebaseDatabase instance, so every provider shares this
        // connection state.
        FirebaseDatabase.getInstance().goOffline();
    }

    private void goOnline() {
        FirebaseDatabase.getInstance().goOnline();
    }

    private DatabaseReference getFirebaseRealTimeDB() {
        // Lazily resolves the node at DB and caches it for later writes.
        if (firebaseRealTimeDB == null) {
            firebaseRealTimeDB = FirebaseDatabase.getInstance().getReference(DB);
        }
        return firebaseRealTimeDB;
    }

    /**
     * Any parse failure, such as missing rates or timestamp, is caught and shown as a toast,
     * leaving the map with the entities parsed so far.
     */
    private void parseCurrenciesJson(Context context, String currenciesAsString) {
        try {
            JSONObject jso = new JSONObject(currenciesAsString);
            // A rates value that is not a JSON object fails the cast with ClassCastException,
            // which is caught below as a RuntimeException.
            JSONObject rates = (JSONObject) jso.get("rates");
            // Stored in a static field so the staleness check can compare it with the server time.
            exchangeRatesFirebaseTimestamp = jso.getLong("timestamp");

            Iterator<String> iter = rates.keys();
            while (iter.hasNext()) {
                String currencyId = iter.next();
                // String.valueOf keeps the number's own text, for example 1 for an integer rate or
                // 0.92 for a decimal one.
                CurrencyEntity currencyEntity = new CurrencyEntity(currencyId, String.valueOf(rates.get(currencyId)));
                currencyEntities.put(currencyId, currencyEntity);
            }
        } catch (JSONException | RuntimeException e) {
            PreferenceUtils.showToastById(context, R.string.msg_error_read_currencies_open_exchange_rates);
        }
    }
}
