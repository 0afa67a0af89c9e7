/*
 * Holds one custom category: a name, an identifying code and its list of units, with methods to
 * add, find, update and delete units by code and to serialize to JSON. Codes are a prefix plus the
 * current time in milliseconds, and every unit lookup and delete matches on them.
 */
package com.ba.universalconverter.customconversion.vo;

import com.ba.universalconverter.support.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomConversionCategoryVO {

    private static final String CATEGORY_PREFIX = "category";
    private static final String UNIT_PREFIX = "unit";

    private String name;
    private String code;
    private List<CustomConversionUnitVO> units;

    /**
     * Blank names are ignored; the name is trimmed, but the value and symbol are stored as given.
     * Two units added in the same millisecond get the same code.
     */
    public void addUnit(String name, String value, String symbol) {
        if (StringUtils.isBlank(name)) {
            return;
        }

        CustomConversionUnitVO unit = new CustomConversionUnitVO();
        unit.setName(name.trim());
        unit.setValue(value);
        unit.setSymbol(symbol);
        unit.setCode(UNIT_PREFIX + System.currentTimeMillis());

        getUnits().add(unit);
    }

    /**
     * Removes every unit with a matching code, not just the first; the iterator makes removal
     * during the loop legal.
     */
    public void deleteUnitByCode(String code) {
        Iterator<CustomConversionUnitVO> iterator = getUnits().listIterator();
        while (iterator.hasNext()) {
            CustomConversionUnitVO unit = iterator.next();

            if (unit.getCode() != null && unit.getCode().equals(code)) {
                iterator.remove();
            }
        }
    }

    /**
     * Assigns a code only when none exists, so existing categories keep theirs.
     */
    public void generateNewCode() {
        if (StringUtils.isEmpty(code)) {
            code = CATEGORY_PREFIX + System.currentTimeMillis();
        }
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public CustomConversionUnitVO getUnitForCode(String code) {
        for (CustomConversionUnitVO unit : getUnits()) {
            if (unit.getCode() != null && unit.getCode().equals(code)) {
                return unit;
            }
        }

        return null;
    }

    /**
     * Created lazily so callers can always add to the returned list.
     */
    public List<CustomConversionUnitVO> getUnits() {
        if (units == null) {
            units = new ArrayList<>();
        }

        return units;
    }

    /**
     * A category counts as valid only with a non-empty name and at least one unit.
     */
    public boolean isValid() {
        return StringUtils.isNotEmpty(name) && getUnits().size() > 0;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnits(List<CustomConversionUnitVO> units) {
        this.units = units;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray units = new JSONArray();
        for (CustomConversionUnitVO unit : getUnits()) {
            units.put(unit.toJson());
        }

        json.put("units", units);
        json.put("code", getCode());
        json.put("name", getName());
        json.put("symbol", getName());

        return json;
    }

    /**
     * The code must match an existing unit; otherwise getUnitForCode returns null and the first
     * setter throws NullPointerException.
     */
    public void updateUnit(String code, String unitName, String unitValue, String unitSymbol) {
        CustomConversionUnitVO unit = getUnitForCode(code);
        unit.setName(unitName);
        unit.setValue(unitValue);
        unit.setSymbol(unitSymbol);
    }
}
