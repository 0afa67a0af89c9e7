/*
 * Builds the hryvnia-based rate map from an XML document stored in preferences.
 * readCurrencies(Context) seeds UAH at rate 1, then pull-parses every item element. For each item,
 * readOneValute collects char3, size and rate and turns them into units of the currency per one
 * hryvnia. Parser errors are swallowed, which keeps whatever was read before the failure. The
 * Firebase hooks are empty and the data always counts as outdated.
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

public class NBUCurrencyProvider extends CurrencyProvider {

    private static NBUCurrencyProvider INSTANCE;

    /**
     * Element names in the stored feed: one item per currency, holding its code, the unit size and
     * the hryvnia price of that size.
     */
    private static final String TAG_ITEM = "item";
    private static final String TAG_CHAR_CODE = "char3";
    private static final String TAG_SIZE = "size";
    private static final String TAG_RATE = "rate";

    /**
     * Returns singleton class instance
     */
    public static synchronized NBUCurrencyProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NBUCurrencyProvider();
        }
        return INSTANCE;
    }

    /**
     * Namespace processing is off, so getName returns the raw tag name. A null encoding lets the
     * parser detect the encoding from the byte stream.
     */
    private static XmlPullParser initXmlParser(String xml) throws UnsupportedEncodingException, XmlPullParserException {
        XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();

        XmlPullParser parser = pullParserFactory.newPullParser();

        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new ByteArrayInputStream(xml.getBytes("UTF_8")), null);
        return parser;
    }

    /**
     * Walks sibling tags with nextTag until the first end tag it meets outside an item. Each item
     * start tag is handed to readOneValute, which consumes through the item's end tag, so the
     * following nextTag lands on the next item.
     */
    private void readCurrencies(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_TAG) {
            String name = parser.getName();
            if (TAG_ITEM.equals(name)) {
                CurrencyEntity currencyEntity = readOneValute(parser);
                // A repeated currency code overwrites the earlier entry.
                currencyEntities.put(currencyEntity.getId(), currencyEntity);
            }
            eventType = parser.nextTag();
        }
    }

    /**
     * Called with the parser on an item start tag, and returns with the parser on that item's end
     * tag. Size and rate default to 1 when their elements are absent.
     */
    private CurrencyEntity readOneValute(XmlPullParser parser) throws IOException, XmlPullParserException {

        // id example RUB
        String id = null;

        // size example 10
        String size = "1";

        // rate example 1.2345, rate of the given size of the currency in hryvnia
        String rate = "1";

        CurrencyEntity currencyEntity = null;
        int eventType = parser.getEventType();
        while (true) {
            String name = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if (TAG_ITEM.equals(name)) {
                    currencyEntity = new CurrencyEntity();
                } else if (TAG_CHAR_CODE.equals(name)) {
                    // nextText leaves the parser on the field's end tag, so the next nextTag moves
                    // straight to the following field without this loop seeing that end tag.
                    id = parser.nextText();
                } else if (TAG_SIZE.equals(name)) {
                    size = parser.nextText();
                } else if (TAG_RATE.equals(name)) {
                    // Commas are turned into dots so BigDecimal can parse decimals written with a
                    // comma separator.
                    rate = parser.nextText().replace(',', '.');
                } else {
                    // pass over other tags
                    parser.nextText();
                }
            } else if (TAG_ITEM.equals(name)) {
                // Only the item's own end tag stops the loop, because the end tags of the fields
                // are consumed by nextText.
                break;
            }
            eventType = parser.nextTag();
        }
        currencyEntity.setId(id);

        BigDecimal sizeBigDecimal = new BigDecimal(size);
        BigDecimal rateBigDecimal = new BigDecimal(rate);
        // calculate rate we need - how many units of the currency one hryvnia is
        BigDecimal currencyRate = sizeBigDecimal.divide(rateBigDecimal, 10, RoundingMode.HALF_UP);
        currencyEntity.setRate(currencyRate.toPlainString());
        return currencyEntity;
    }

    @Override
    public boolean currenciesWereFetchedAtLeastOnce(Context context) {
        return StringUtils.isNotEmpty(PreferenceUtils.getString(context, "uc.currencyRates.nbu"));
    }

    @Override
    public CurrencySource getCurrencySource() {
        return CurrencySource.NBU;
    }

    @Override
    public synchronized long getLastRefreshTimeMs(Context context) {
        if (lastRefreshTimeMs == 0) {
            // Loaded lazily and cached in the shared field; readCurrencies(Context) refreshes it
            // on every parse.
            lastRefreshTimeMs = PreferenceUtils.getLong(context, "uc.currencyRates.refreshTimeMs.nbu");
        }
        return lastRefreshTimeMs;
    }

    @Override
    public String getURL() {
        return "http://bank-ua.com/export/currrate.xml";
    }

    @Override
    public boolean isFirebaseRealTimeDBDataOutdated(Context context) {
        return true;
    }

    @Override
    public synchronized void readCurrencies(Context context) {

        lastRefreshTimeMs = PreferenceUtils.getLong(context, "uc.currencyRates.refreshTimeMs.nbu");
        String currenciesAsString = PreferenceUtils.getString(context, "uc.currencyRates.nbu");
        // A fresh map is installed even for a blank document, which drops the previous rates.
        currencyEntities = new HashMap<>();
        if (StringUtils.isBlank(currenciesAsString)) {
            return;
        }

        // parse xml
        CurrencyEntity hrv = new CurrencyEntity("UAH", "1");
        currencyEntities.put("UAH", hrv);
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
