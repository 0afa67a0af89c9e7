package com.ba.universalconverter.customconversion.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One user-defined unit: its value is the factor to the base unit of its custom category.
 */
public class CustomConversionUnitVO {

    private String code;
    private String name;
    private String symbol;
    private String value;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Writes the keys CustomConversionService reads back; a null symbol is left out.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("code", getCode());
        json.put("name", getName());
        json.put("value", getValue());
        json.put("symbol", getSymbol());
        return json;
    }
}
