/*
 * Exercises the currency providers through their storage. A CurrencyFetcherTask fetches a local
 * file by file URL for a given source, and the provider singleton for that source then reads and
 * parses the stored text into rates. The task runs on the calling thread through a direct
 * executor, and the main looper is idled so work posted back to it ends before the assertions. One
 * test serves a cut-off chunked HTTP reply from a local socket to show that the stored rates
 * survive. Another writes rates and a server timestamp into the realtime database and forces the
 * open exchange rates provider to refresh from it.
 */
package com.ba.universalconverter.converters.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ba.universalconverter.support.PreferenceUtils;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

/**
 * Each source's rates: fetched from a local file in the source's own format, or read from the
 * realtime database, then parsed into rates.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyProvidersTest {

    /**
     * The Robolectric application context, used by fetches, provider reads and the preference
     * checks alike.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Fetches the file as the source's URL would be fetched, and waits for the result. */
    private void fetch(String file, CurrencySource source) {
        // A file URI under the test resources, so the task fetches without any network.
        String url = new File("src/test/resources/currency/" + file).toURI().toString();
        // Runnable::run executes the task's background work on this thread, so the fetch is done
        // when the call returns; the source code is the task's second argument.
        new CurrencyFetcherTask(context).executeOnExecutor(Runnable::run, url, source.getCode());
        // Runs whatever the task posted to the main looper before the test reads results.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Kept as one call per check; an ApplicationException from getCurrencyRate propagates
     * unchanged.
     */
    private static String rate(CurrencyProvider provider, Context context, String id) throws Exception {
        return provider.getCurrencyRate(context, id);
    }

    @Test
    public void eachSourcesFormatIsStoredAndParsed() throws Exception {
        fetch("ecb.xml", CurrencySource.ECB);
        ECBCurrencyProvider ecb = ECBCurrencyProvider.getInstance();
        ecb.readCurrencies(context);
        // Rates come back as strings, so EUR reads as 1 and USD keeps the file's four decimals,
        // 1.0850.
        assertEquals("1", rate(ecb, context, "EUR"));
        assertEquals("1.0850", rate(ecb, context, "USD"));
        assertEquals(4, ecb.getCurrencyEntities(context).size());

        fetch("rcb.xml", CurrencySource.RCB);
        RCBCurrencyProvider rcb = RCBCurrencyProvider.getInstance();
        rcb.readCurrencies(context);
        // RCB rates are checked with ten decimals, while RUB itself reads as plain 1.
        assertEquals("0.0125000000", rate(rcb, context, "USD"));
        assertEquals("2.0000000000", rate(rcb, context, "JPY"));
        assertEquals("1", rate(rcb, context, "RUB"));

        fetch("nbu.xml", CurrencySource.NBU);
        NBUCurrencyProvider nbu = NBUCurrencyProvider.getInstance();
        nbu.readCurrencies(context);
        assertEquals("0.0238095238", rate(nbu, context, "USD"));
        assertEquals("0.0188679245", rate(nbu, context, "GBP"));
        assertEquals(4, nbu.getCurrencyEntities(context).size());
        // A successful fetch also records a refresh time under the source's key; any positive
        // value passes.
        assertEquals(true, PreferenceUtils.getLong(context, "uc.currencyRates.refreshTimeMs.nbu") > 0);
    }

    @Test
    public void aFetchCutOffPartwayKeepsTheStoredRates() throws Exception {
        fetch("ecb.xml", CurrencySource.ECB);
        // The rates a full fetch stored, kept to compare with what is left after the broken fetch.
        String stored = PreferenceUtils.getString(context, "uc.currencyRates.ecb");
        // A server that sends the first 32 characters of the rates, then drops the connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads header lines up to the blank line that ends the request headers.
                    while (!request.readLine().isEmpty()) {
                        // the request is read whole before the answer
                    }
                    // The chunk size 20 is hexadecimal for 32, matching the 32 characters sent; no
                    // closing zero-length chunk follows, so the body ends early when the socket
                    // closes.
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n20\r\n" + stored.substring(0, 32) + "\r\n").getBytes("UTF-8"));
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }).start();
            // The plain http URL of the local server, from its loopback address and the port it
            // got.
            String url = "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/";
            // The task fetches on this thread while the server thread answers.
            new CurrencyFetcherTask(context).executeOnExecutor(Runnable::run, url, CurrencySource.ECB.getCode());
            ShadowLooper.idleMainLooper();
        }
        // The cut-off body must not replace the full rates stored before.
        assertEquals(stored, PreferenceUtils.getString(context, "uc.currencyRates.ecb"));
    }

    @Test
    public void openExchangeRatesAreReadFromTheRealtimeDatabase() throws Exception {
        // As the database holds them: the rates json, shortened keys, and the server's time.
        FirebaseDatabase.getInstance().getReference(OpenExchangeRatesCurrencyProvider.DB).child("currencyEntitiesAsString")
                .setValue("{\"d\":\"\",\"l\":\"\",\"timestamp\":" + System.currentTimeMillis() / 1000
                        + ",\"b\":\"USD\",\"rates\":{\"EUR\":0.92,\"GBP\":0.79,\"USD\":1}}");
        // TIMESTAMP is stored as the current time in milliseconds, so the data must not count as
        // outdated in the check below.
        FirebaseDatabase.getInstance().getReference(OpenExchangeRatesCurrencyProvider.DB).child("firebaseTimestamp").setValue(ServerValue.TIMESTAMP);
        OpenExchangeRatesCurrencyProvider open = OpenExchangeRatesCurrencyProvider.getInstance(context);
        // Forces a read from the database rather than relying on rates stored earlier.
        open.forceRefreshCurrencies(context);
        Map<String, CurrencyEntity> rates = open.getCurrencyEntities(context);
        // One entity per key of the rates object: EUR, GBP and USD give 3.
        assertEquals(3, rates.size());
        assertEquals("0.92", rates.get("EUR").getRate());
        assertEquals(false, open.isFirebaseRealTimeDBDataOutdated(context));
    }

    @Test
    public void aCurrencyWithoutARateIsRefused() throws Exception {
        fetch("ecb.xml", CurrencySource.ECB);
        ECBCurrencyProvider ecb = ECBCurrencyProvider.getInstance();
        ecb.readCurrencies(context);
        // The fetched ECB data has no CHF entry, so the map gives null.
        assertNull(ecb.getCurrencyEntities(context).get("CHF"));
        try {
            // getCurrencyRate must throw; returning normally reaches the AssertionError and fails
            // the test.
            rate(ecb, context, "CHF");
            throw new AssertionError();
        } catch (com.ba.universalconverter.exception.ApplicationException e) {
            // Only this error code passes; any other ApplicationException fails here.
            assertEquals(com.ba.universalconverter.i18n.MsgConsts.CUR_NO_RATE_FOR_CURRENCY, e.getErrorCode());
        }
    }
}
