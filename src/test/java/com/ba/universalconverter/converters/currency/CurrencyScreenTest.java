/*
 * Drives the main activity's currency screen with the ScreenTest helpers: opening entries from the
 * drawer, choosing spinner units, typing values and reading views. Each test first sets the
 * preferences for the chosen source and any stored rates, then opens Currency. The tests cover
 * conversion with stored ECB rates and the legend lines, and the case with no rates, where only
 * the dollar is left. They also cover the source dialog on the first visit, open rates read from
 * the realtime database over a connected network, a forced refresh that restarts the activity, and
 * a refresh with no network.
 */
package com.ba.universalconverter.converters.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ba.universalconverter.MainConverterActivity;
import com.ba.universalconverter.R;
import com.ba.universalconverter.ScreenTest;
import com.ba.universalconverter.support.PreferenceUtils;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The currency screen with the rates of a source.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyScreenTest extends ScreenTest {

    /** Restarts the app with the ECB chosen and its rates stored as a fetch stores them. */
    private void startWithEcbRates() throws Exception {
        // The source goes into default preferences, and the selected flag is set as after the
        // first-visit choice.
        PreferenceUtils.putDefaultString(activity, "pref_currencyProvider", "ECB");
        PreferenceUtils.putBoolean(activity, "uc.currencyProviderIsSelected", true);
        // The raw ECB file text goes under the key a fetch writes, with a refresh time of now.
        PreferenceUtils.putString(activity, "uc.currencyRates.ecb", new String(Files.readAllBytes(new File("src/test/resources/currency/ecb.xml").toPath()), "UTF-8"));
        PreferenceUtils.putLong(activity, "uc.currencyRates.refreshTimeMs.ecb", System.currentTimeMillis());
        // start() rebuilds the activity so that it reads these preferences.
        start();
        openFromDrawer("Currency");
    }

    @Test
    public void storedEcbRatesConvertEuroToDollarWithTheLegend() throws Exception {
        startWithEcbRates();
        // Sorted so that only the set of codes is checked, not the spinner order.
        assertEquals(List.of("eur", "gbp", "jpy", "usd"), unitCodes(R.id.from_units_spinner).stream().sorted().toList());
        select(R.id.from_units_spinner, "eur");
        select(R.id.to_units_spinner, "usd");
        type("2");
        // 2 EUR × 1.0850 = 2.17, with the trailing zeros dropped.
        assertEquals("2.17", text(R.id.target_value));
        assertEquals("1 EUR = 1.085 USD", text(R.id.legend_line1));
        // The reverse rate is 1 / 1.085 ≈ 0.921659, shown as 0.9217.
        assertEquals("1 USD = 0.9217 EUR", text(R.id.legend_line2));
    }

    @Test
    public void withoutAnyRateOnlyTheDollarIsShownAndTheUserIsTold() {
        // The source counts as chosen, but no rates are stored.
        PreferenceUtils.putBoolean(activity, "uc.currencyProviderIsSelected", true);
        openFromDrawer("Currency");
        assertEquals(activity.getString(R.string.msg_currencies_not_available), ShadowToast.getTextOfLatestToast());
        // With no rates, the dollar is the only unit offered.
        assertEquals(List.of("usd"), unitCodes(R.id.from_units_spinner));
        // Having no rates yet is no error of the source.
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.msg_error_read_currencies_open_exchange_rates)));
    }

    @Test
    public void theFirstVisitAsksForTheSource() {
        openFromDrawer("Currency");
        // The flag is unset on this first visit, so a list dialog offers three sources.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        // Item 1 is the second entry, and the checks below show that it stores ECB.
        shadowOf(dialog).clickOnItem(1);
        // Lets the click's handling on the main looper finish.
        ShadowLooper.idleMainLooper();
        assertEquals("ECB", PreferenceUtils.getDefaultString(activity, "pref_currencyProvider", null));
        assertTrue(PreferenceUtils.getBoolean(activity, "uc.currencyProviderIsSelected"));
        openFromDrawer("Length");
        openFromDrawer("Currency");
        // Leaving and coming back must not open another dialog: the latest one is still the first.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDueRefreshReadsTheOpenRatesFromTheRealtimeDatabase() throws Exception {
        // Open rates where 1 USD is 0.5 EUR, with a current timestamp in seconds.
        FirebaseDatabase.getInstance().getReference(OpenExchangeRatesCurrencyProvider.DB).child("currencyEntitiesAsString")
                .setValue("{\"timestamp\":" + System.currentTimeMillis() / 1000 + ",\"b\":\"USD\",\"rates\":{\"EUR\":0.5,\"USD\":1}}");
        PreferenceUtils.putBoolean(activity, "uc.currencyProviderIsSelected", true);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so that the refresh can run.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        openFromDrawer("Currency");
        // Opening the screen copied the database rates into the open source's preference entry.
        assertTrue(PreferenceUtils.getString(activity, "uc.currencyRates.open").contains("\"EUR\":0.5"));
        // Restarts so the conversion uses the stored rates: 3 USD × 0.5 gives 1.5.
        start();
        openFromDrawer("Currency");
        select(R.id.from_units_spinner, "usd");
        select(R.id.to_units_spinner, "eur");
        type("3");
        assertEquals("1.5", text(R.id.target_value));
    }

    @Test
    public void aForcedRefreshStoresTheRatesAndRestartsTheCurrencyScreen() throws Exception {
        startWithEcbRates();
        // With the stored rates removed, the value found later can only come from this fetch.
        PreferenceUtils.remove(activity, "uc.currencyRates.ecb");
        String url = new File("src/test/resources/currency/ecb.xml").toURI().toString();
        // FORCE_REFRESH as a third argument makes the task show the completion toast and restart
        // the activity, as checked below.
        new CurrencyFetcherTask(activity).executeOnExecutor(Runnable::run, url, "ECB", CurrencyService.FORCE_REFRESH);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.msg_currency_rates_update_completed), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceUtils.getString(activity, "uc.currencyRates.ecb").contains("rate='1.0850'"));
        // The activity finishes itself and starts a new MainConverterActivity.
        assertTrue(activity.isFinishing());
        assertEquals(MainConverterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshingWithoutNetworkSaysSo() throws Exception {
        startWithEcbRates();
        // This test sets up no network, so the refresh action answers with the no-connection
        // toast.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh_rates));
        assertEquals(activity.getString(R.string.msg_no_internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
