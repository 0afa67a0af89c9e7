/*
 * Subclass that adds nothing, reusing SettingsActivity unchanged here.
 */
package com.ba.universalconverter.pro;

import com.ba.universalconverter.SettingsActivity;

public class SettingsActivityPro extends SettingsActivity {
}
