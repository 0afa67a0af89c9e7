/*
 * Holds the category list read from the configuration root; the getter returns the list set
 * earlier, or null if none was set.
 */
package com.ba.universalconverter.model;

import java.util.List;

/**
 * Root of conversion_categories.json: {"categories": [...]}.
 */
public class Categories {

    private List<CategoryVO> categories;

    public List<CategoryVO> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryVO> categories) {
        this.categories = categories;
    }
}
