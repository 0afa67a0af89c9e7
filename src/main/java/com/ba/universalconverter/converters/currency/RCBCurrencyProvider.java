/*
 * Builds the rouble-based rate map from the central bank XML document stored in preferences.
 * readCurrencies(Context) seeds RUB at rate 1, then pull-parses every Valute element. For each
 * Valute, readOneValute turns CharCode, Nominal and Value into units of the currency per one
 * rouble. Parser errors are swallowed, which leaves the entries read so far. The Firebase hooks
 * are empty and isFirebaseRealTimeDBDataOutdated always returns true.
 */
package com.ba.universalconverter.converters.currency;

import android.content.Context;

import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RCBCurrencyProvider extends CurrencyProvider {

    private static RCBCurrencyProvider INSTANCE;

    /**
     * Element names in the stored feed: one Valute per currency, holding its code, the nominal
     * amount and the rouble price of that amount.
     */
    private static final String TAG_VALUTE = "Valute";
    private static final String TAG_CHAR_CODE = "CharCode";
    private static final String TAG_NOMINAL = "Nominal";
    private static final String TAG_VALUE = "Value";

    /**
     * Returns singleton class instance
     */
    public static synchronized RCBCurrencyProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RCBCurrencyProvider();
        }
        return INSTANCE;
    }

    /**
     * Namespace processing is off so getName gives plain tag names. A null encoding lets the
     * parser detect the encoding itself.
     */
    private static XmlPullParser initXmlParser(String xml) throws UnsupportedEncodingException, XmlPullParserException {
        XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();

        XmlPullParser parser = pullParserFactory.newPullParser();

        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new ByteArrayInputStream(xml.getBytes("UTF_8")), null);
        return parser;
    }

    /**
     * Advances with nextTag over sibling tags until the first end tag outside a Valute. Each
     * Valute is consumed entirely by readOneValute, so the following nextTag reaches the next
     * Valute or the enclosing end tag.
     */
    private void readCurrencies(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_TAG) {
            String name = parser.getName();
            if (TAG_VALUTE.equals(name)) {
                CurrencyEntity currencyEntity = readOneValute(parser);
                // A repeated CharCode replaces the earlier entry.
                currencyEntities.put(currencyEntity.getId(), currencyEntity);
            }
            eventType = parser.nextTag();
        }
    }

    /**
     * Expects the parser on a Valute start tag and leaves it on the matching end tag. Nominal and
     * value default to 1 when missing.
     */
    private CurrencyEntity readOneValute(XmlPullParser parser) throws IOException, XmlPullParserException {

        // id example USD
        String id = null;

        // nominal example 10
        String nominal = "1";

        // value example 1.2345
        String value = "1";

        CurrencyEntity currencyEntity = null;
        int eventType = parser.getEventType();
        while (true) {
            String name = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if (TAG_VALUTE.equals(name)) {
                    currencyEntity = new CurrencyEntity();
                } else if (TAG_CHAR_CODE.equals(name)) {
                    // nextText moves the parser to the field's end tag, so this loop never sees
                    // field end tags by name.
                    id = parser.nextText();
                } else if (TAG_NOMINAL.equals(name)) {
                    nominal = parser.nextText();
                } else if (TAG_VALUE.equals(name)) {
                    // Comma decimal separators are converted to dots for BigDecimal.
                    value = parser.nextText().replace(',', '.');
                } else {
                    // pass over other tags
                    parser.nextText();
                }
            } else if (TAG_VALUTE.equals(name)) {
                // Only the closing Valute tag ends the element, since field end tags are consumed
                // by nextText.
                break;
            }
            eventType = parser.nextTag();
        }
        currencyEntity.setId(id);

        BigDecimal nominalBigDecimal = new BigDecimal(nominal);
        BigDecimal valueBigDecimal = new BigDecimal(value);
        // calculate rate we need - how many units of the currency one rouble is
        BigDecimal currencyRate = nominalBigDecimal.divide(valueBigDecimal, 10, RoundingMode.HALF_UP);
        currencyEntity.setRate(currencyRate.toPlainString());
        return currencyEntity;
    }

    @Override
    public boolean currenciesWereFetchedAtLeastOnce(Context context) {
        return StringUtils.isNotEmpty(PreferenceUtils.getString(context, "uc.currencyRates.rcb"));
    }

    @Override
    public CurrencySource getCurrencySource() {
        return CurrencySource.RCB;
    }

    @Override
    public synchronized long getLastRefreshTimeMs(Context context) {
        if (lastRefreshTimeMs == 0) {
            // Loaded lazily from preferences and cached; a stored zero is re-read each time.
            lastRefreshTimeMs = PreferenceUtils.getLong(context, "uc.currencyRates.refreshTimeMs.rcb");
        }
        return lastRefreshTimeMs;
    }

    @Override
    public String getURL() {
        return "http://www.cbr.ru/scripts/XML_daily_eng.asp";
    }

    @Override
    public boolean isFirebaseRealTimeDBDataOutdated(Context context) {
        return true;
    }

    @Override
    public synchronized void readCurrencies(Context context) {
        lastRefreshTimeMs = PreferenceUtils.getLong(context, "uc.currencyRates.refreshTimeMs.rcb");
        String currenciesAsString = PreferenceUtils.getString(context, "uc.currencyRates.rcb");
        // The map is reset before the blank check, so an empty document leaves no rates at all.
        currencyEntities = new HashMap<>();
        if (StringUtils.isBlank(currenciesAsString)) {
            return;
        }

        // parse xml
        CurrencyEntity rub = new CurrencyEntity("RUB", "1");
        currencyEntities.put("RUB", rub);
        try {
            XmlPullParser xmlPullParser = initXmlParser(currenciesAsString);
            readCurrencies(xmlPullParser);
        } catch (XmlPullParserException | IOException e) {

        }
    }

    @Override
    public void writeCurrenciesToFirebaseRealTimeDB(Context context) {

    }

    @Override
    protected void updateFromFirebaseRealtimeDB(Context context) {

    }
}
