/*
 * Turns a user-defined conversion category into a CategoryVO marked as custom, with a fixed
 * details fragment and the custom icon attribute.
 */
package com.ba.universalconverter.model.mapper;

import com.ba.universalconverter.customconversion.vo.CustomConversionCategoryVO;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.support.ThemeUtils;

public class CustomCategoryToCategoryVoMapper {

    /**
     * The code is copied unchanged and the name becomes the title, so a null argument throws a
     * NullPointerException.
     */
    public static CategoryVO map(CustomConversionCategoryVO pCategoryVO) {
        CategoryVO vo = new CategoryVO();
        vo.setCode(pCategoryVO.getCode());
        vo.setTitle(pCategoryVO.getName());
        vo.setFragmentClassName("com.ba.universalconverter.frontend.CustomConversionsDetailsFragment");
        vo.setDefaultIconAttrId(ThemeUtils.getPrefixedAttrId("custom", ThemeUtils.ResourcePrefix.ICON_ATTR, ThemeUtils.ResourceSuffix.NONE));
        vo.setCustom(true);

        return vo;
    }
}
