/*
 * Keeps the user's custom conversion categories in memory, loaded from a JSON string in shared
 * preferences and written back on save. getInstance builds one shared service on its first call.
 * Loading fills a static CustomConversionVO that getCustomConversions hands out for callers to
 * change in place, and saveCustomConversions then serializes it back under the same key. Reading
 * tolerates bad or partial data instead of failing.
 */
package com.ba.universalconverter.customconversion;

import android.content.Context;

import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.customconversion.vo.CustomConversionCategoryVO;
import com.ba.universalconverter.customconversion.vo.CustomConversionUnitVO;
import com.ba.universalconverter.customconversion.vo.CustomConversionVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomConversionService {

    public static final int DEFAULT_DECIMAL_PRECISION = 30;

    /**
     * Static and shared: a service built through the public constructor reloads into this same
     * field when stored JSON is present.
     */
    private static CustomConversionVO customConversion;
    private static CustomConversionService INSTANCE;

    public CustomConversionService(Context application) {
        loadCustomConversions(application);
    }

    /**
     * Synchronized so concurrent first calls create and load only one instance; later calls ignore
     * the given context.
     */
    public static synchronized CustomConversionService getInstance(Context application) {
        if (INSTANCE == null) {
            INSTANCE = new CustomConversionService(application);
        }

        return INSTANCE;
    }

    private void loadCustomConversions(Context application) {
        String jsonString = PreferenceUtils.getString(application, "uc.custom_conversions");
        if (StringUtils.isNotEmpty(jsonString)) {
            customConversion = new CustomConversionVO();
            // A JSONException anywhere, such as a missing version, name, code, value or units,
            // stops parsing but keeps the categories already added, so a half-read list can
            // remain.
            try {
                JSONObject json = new JSONObject(jsonString);
                customConversion.setVersion(json.getInt("version"));

                JSONArray categoriesArray = json.getJSONArray("categories");

                for (int i = 0; i < categoriesArray.length(); i++) {
                    JSONObject categoryJSon = categoriesArray.getJSONObject(i);
                    CustomConversionCategoryVO category = new CustomConversionCategoryVO();
                    category.setName(categoryJSon.getString("name"));
                    category.setCode(categoryJSon.getString("code"));

                    JSONArray unitsArray = categoryJSon.getJSONArray("units");
                    for (int j = 0; j < unitsArray.length(); j++) {
                        JSONObject unitJSon = unitsArray.getJSONObject(j);
                        CustomConversionUnitVO unit = new CustomConversionUnitVO();
                        unit.setName(unitJSon.getString("name"));
                        unit.setCode(unitJSon.getString("code"));
                        unit.setValue(unitJSon.getString("value"));
                        // The symbol is optional: when it is absent the exception is swallowed and
                        // the unit keeps no symbol.
                        try {
                            unit.setSymbol(unitJSon.getString("symbol"));
                        } catch (JSONException e) {// exception ignored
                        }

                        category.getUnits().add(unit);
                    }

                    this.customConversion.getCategories().add(category);
                }
            } catch (JSONException e) {
                // exception ignored
            }
        }

        // Gives a non-null object when nothing is stored, so getCustomConversions never returns
        // null after loading.
        if (customConversion == null) {
            customConversion = new CustomConversionVO();
        }
    }

    public CustomConversionVO getCustomConversions() {
        return customConversion;
    }

    /**
     * A JSONException from toJsonString propagates before anything is written, so the stored data
     * stays as it was.
     */
    public void saveCustomConversions(Context application) throws JSONException {
        if (customConversion != null) {
            PreferenceUtils.putString(application, "uc.custom_conversions", customConversion.toJsonString());
        }
    }

}
