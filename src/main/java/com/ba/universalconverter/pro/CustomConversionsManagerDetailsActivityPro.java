package com.ba.universalconverter.pro;

import com.ba.universalconverter.CustomConversionsManagerDetailsActivity;

/**
 * This class provides pro version of the activity responsible for displaying
 * all {@link com.ba.universalconverter.customconversion.vo.CustomConversionUnitVO} units
 * associated to the {@link com.ba.universalconverter.customconversion.vo.CustomConversionCategoryVO}.
 */

public class CustomConversionsManagerDetailsActivityPro extends CustomConversionsManagerDetailsActivity {
}
