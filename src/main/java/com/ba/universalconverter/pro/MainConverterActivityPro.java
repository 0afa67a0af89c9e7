/*
 * Subclass that adds nothing, reusing MainConverterActivity unchanged here.
 */
package com.ba.universalconverter.pro;

import com.ba.universalconverter.MainConverterActivity;

public class MainConverterActivityPro extends MainConverterActivity {
}
