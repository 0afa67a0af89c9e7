package com.ba.universalconverter.pro;

import com.ba.universalconverter.CustomConversionsManagerUnitDetailsActivity;

/**
 * This class provides pro version of the {@link android.app.Activity} for user-defined operations on Units.
 */

public class CustomConversionsManagerUnitDetailsActivityPro extends CustomConversionsManagerUnitDetailsActivity {
}
