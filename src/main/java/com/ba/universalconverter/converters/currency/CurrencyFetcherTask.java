/*
 * Downloads the text of a currency rate source in the background. Back on the UI thread, it saves
 * that text in preferences under a key for the source, together with the current time, and tells
 * CurrencyService the refresh finished. Parameters arrive as URL, source code and an optional
 * force marker. doInBackground stores the source and force flag in fields that onPostExecute reads
 * afterwards. Nothing is saved or reported when the body is blank, so a failed download leaves the
 * earlier rates and timestamp in place.
 */
package com.ba.universalconverter.converters.currency;

import android.content.Context;
import android.os.AsyncTask;

import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

class CurrencyFetcherTask extends AsyncTask<String, Void, Void> {

    private Context context;
    private String currencySourceCode;
    private CurrencySource currencySource;
    private boolean forceRefresh = false;
    /**
     * Filled by getCurrencies on the background thread and read by onPostExecute on the UI thread.
     */
    private String result;

    CurrencyFetcherTask(Context context) {
        this.context = context;
    }

    /**
     * Reads the response character by character into result. Any IOException empties result and
     * is swallowed, so onPostExecute stores only a body read whole.
     */
    private void getCurrencies(String urlAsString) {

        result = "";
        URL url;
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        Reader reader = null;
        try {
            url = new URL(urlAsString);
            inputStream = url.openStream();
            bufferedInputStream = new BufferedInputStream(inputStream);
            reader = new InputStreamReader(inputStream);
            // Reads one character at a time and appends each to result. The next read happens
            // before appending, so the loop stops on -1 without appending it.
            int data = reader.read();
            while (data != -1) {
                char current = (char) data;
                data = reader.read();
                result += current;
            }
        } catch (IOException e) {
            result = "";
        } finally {
            // Closes the readers and streams that were opened. A failure while closing is ignored,
            // since the body has already been read or discarded by then.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    @Override
    protected Void doInBackground(String... params) {

        // params[1] is required, and fewer than two parameters throws
        // ArrayIndexOutOfBoundsException; params[0] is the URL.
        currencySourceCode = params[1];
        // Only the exact FORCE_REFRESH marker in the third slot turns on forceRefresh. Any other
        // value, or no third value, keeps the scheduled path.
        if (params.length > 2 && CurrencyService.FORCE_REFRESH.equals(params[2])) {
            forceRefresh = true;
        }

        currencySource = CurrencySource.getCurrencySourceForCode(currencySourceCode);

        // Only the four listed sources fetch; for any other source result stays unset and nothing
        // is stored.
        switch (currencySource) {
            case ECB:
            case RCB:
            case NBU:
            case OPEN:
                getCurrencies(params[0]);
                break;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        if (!StringUtils.isBlank(result)) {
            String prefKey = null;
            String timeKey = null;

            // Each source has its own rates key and refresh-time key, so the providers do not
            // overwrite each other's data.
            switch (currencySource) {
                case ECB:
                    prefKey = "uc.currencyRates.ecb";
                    timeKey = "uc.currencyRates.refreshTimeMs.ecb";
                    break;
                case RCB:
                    prefKey = "uc.currencyRates.rcb";
                    timeKey = "uc.currencyRates.refreshTimeMs.rcb";
                    break;
                case NBU:
                    prefKey = "uc.currencyRates.nbu";
                    timeKey = "uc.currencyRates.refreshTimeMs.nbu";
                    break;
                case OPEN:
                    prefKey = "uc.currencyRates.open";
                    timeKey = "uc.currencyRates.refreshTimeMs.open";
                    break;
            }

            PreferenceUtils.putString(context, prefKey, result);
            PreferenceUtils.putLong(context, timeKey, System.currentTimeMillis());

            // Both paths make the provider reread its rates. The force path also tells the user
            // the update completed and can reload configuration, through
            // CurrencyService.forceRefreshCompleted.
            if (forceRefresh) {
                CurrencyService.getInstance().forceRefreshCompleted(context, CurrencySource.getCurrencySourceForCode(currencySourceCode));
            } else {
                CurrencyService.getInstance().refreshCompleted(context, CurrencySource.getCurrencySourceForCode(currencySourceCode));
            }

        }
    }

}
