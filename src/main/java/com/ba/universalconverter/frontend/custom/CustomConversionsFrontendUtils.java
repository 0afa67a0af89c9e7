/*
 * Holds class and layout names as strings for the custom-conversion category and builds that
 * category's descriptor, deriving its title and icon resources from the code custom.
 */
package com.ba.universalconverter.frontend.custom;

import android.content.Context;

import com.ba.universalconverter.support.ThemeUtils;
import com.ba.universalconverter.model.CategoryVO;

public class CustomConversionsFrontendUtils {



    public static final String UOM_CLASS_NAME =
            "com.ba.universalconverter.converters.custom.CustomConversionUnitOfMeasure";

    public static final String FRAGMENT_CLASS_NAME =
            "com.ba.universalconverter.frontend.CustomConversionsDetailsFragment";

    public static final String KEYPAD_LAYOUT_NAME =
            "numbers_keypad_with_calc";

    public static CategoryVO createCustomConversionsCategory(Context context){
        CategoryVO categoryVO = new CategoryVO();
        categoryVO.setCode("custom");
        // The name resource id comes from the code with the category prefix and title suffix, and
        // must be set before the title below reads it; if it is not a valid string resource,
        // getString throws Resources.NotFoundException.
        categoryVO.setNameId(ThemeUtils.getPrefixedStringId(categoryVO.getCode(),
                ThemeUtils.ResourcePrefix.CATEGORY,
                ThemeUtils.ResourceSuffix.TITLE));
        categoryVO.setTitle(context.getResources().getString(categoryVO.getNameId()));
        categoryVO.setDefaultIconAttrId(
                ThemeUtils.getPrefixedAttrId(categoryVO.getCode(),
                        ThemeUtils.ResourcePrefix.ICON_ATTR,
                        ThemeUtils.ResourceSuffix.NONE));
        return categoryVO;
    }

}
