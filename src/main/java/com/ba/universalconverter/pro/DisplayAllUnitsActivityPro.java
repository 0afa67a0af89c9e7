/*
 * Subclass that adds nothing, reusing DisplayAllUnitsActivity unchanged here.
 */
package com.ba.universalconverter.pro;

import com.ba.universalconverter.DisplayAllUnitsActivity;

public class DisplayAllUnitsActivityPro extends DisplayAllUnitsActivity {
}
