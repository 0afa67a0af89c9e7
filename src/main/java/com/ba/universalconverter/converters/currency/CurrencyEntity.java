package com.ba.universalconverter.converters.currency;

/**
 * A currency of a rate source: its ISO code and how many units of it make one unit of the
 * source's base currency.
 */
public class CurrencyEntity {

    private String id;
    private String rate;

    public CurrencyEntity() {
    }

    public CurrencyEntity(String id, String rate) {
        this.id = id;
        this.rate = rate;
    }

    public String getId() {
        return id;
    }

    public String getRate() {
        return rate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
