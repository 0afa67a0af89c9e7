package com.ba.universalconverter.settings

import android.content.Context
import com.ba.universalconverter.support.ThemeUtils
import java.util.Locale

/**
 * Kotlin entry point that only forwards to ThemeUtils.getLocale.
 */
object SettingsUtilsK {

    /** The locale of the language chosen in the settings (the device language by default). */
    fun getLocale(context: Context): Locale = ThemeUtils.getLocale(context)
}
