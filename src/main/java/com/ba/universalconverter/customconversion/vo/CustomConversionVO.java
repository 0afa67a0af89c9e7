/*
 * Root of the custom conversion data: a version number and a list of categories, in the JSON shape
 * that CustomConversionService reads and writes. Category lookups and deletes go by code.
 */
package com.ba.universalconverter.customconversion.vo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomConversionVO {

    private List<CustomConversionCategoryVO> categories;
    private int version;

    /**
     * Gives the category a code only if it has none, then appends it without checking for
     * duplicates.
     */
    public void addCategory(CustomConversionCategoryVO category) {
        category.generateNewCode();
        getCategories().add(category);
    }

    /**
     * Removes all categories whose code matches; a null code matches nothing.
     */
    public void deleteByCode(String code) {
        Iterator<CustomConversionCategoryVO> iterator = getCategories().listIterator();
        while (iterator.hasNext()) {
            CustomConversionCategoryVO category = iterator.next();

            if (category.getCode() != null && category.getCode().equals(code)) {
                iterator.remove();
            }
        }
    }

    public List<CustomConversionCategoryVO> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
        }

        return categories;
    }

    public CustomConversionCategoryVO getCategoryForCode(String code) {
        for (CustomConversionCategoryVO category : getCategories()) {
            if (category.getCode() != null && category.getCode().equals(code)) {
                return category;
            }
        }

        return null;
    }

    /**
     * Builds a new list of the categories that pass isValid, so changing the list doesn't touch
     * the stored one, though the category objects are shared.
     */
    public List<CustomConversionCategoryVO> getNotEmptyCategories() {
        List<CustomConversionCategoryVO> categories = new ArrayList<>();
        for (CustomConversionCategoryVO category : getCategories()) {
            if (category.isValid()) {
                categories.add(category);
            }
        }

        return categories;
    }

    /**
     * Zero until setVersion is called.
     */
    public int getVersion() {
        return version;
    }

    public void setCategories(List<CustomConversionCategoryVO> categories) {
        this.categories = categories;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Writes the version and each category's toJson output, in the keys that loadCustomConversions
     * expects.
     */
    public String toJsonString() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray categoriesJson = new JSONArray();
        for (CustomConversionCategoryVO category : getCategories()) {
            categoriesJson.put(category.toJson());
        }

        json.put("version", getVersion());
        json.put("categories", categoriesJson);

        return json.toString();
    }

}
