package com.ba.universalconverter.pro;

import com.ba.universalconverter.CustomConversionsManagerActivity;

/**
 * This class provides pro version of the activity managing user-defined categories.
 */

public class CustomConversionsManagerActivityPro extends CustomConversionsManagerActivity {
}
