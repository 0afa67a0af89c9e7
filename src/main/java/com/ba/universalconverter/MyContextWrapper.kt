/*
 * Builds a context whose resources use the locale from the app settings. It picks one of three
 * ways to apply that locale by API level, and returns the result inside a plain ContextWrapper.
 */
package com.ba.universalconverter

import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import com.ba.universalconverter.settings.SettingsUtilsK
import com.ba.universalconverter.support.ApiLevel
import java.util.Locale

class MyContextWrapper(base: Context) :
    ContextWrapper(base) {
    companion object {
        @TargetApi(Build.VERSION_CODES.N)
        fun wrap(context: Context): ContextWrapper {
            var context: Context = context
            val res: Resources = context.getResources()
            val configuration: Configuration = res.getConfiguration()
            val newLocale: Locale = SettingsUtilsK.getLocale(context)
            // On Nougat and later the one-locale list also becomes the process-wide LocaleList
            // default, so later default lookups see it, not only this context.
            if (ApiLevel.INSTANCE.isNougatOrLater()) {
                configuration.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                context = context.createConfigurationContext(configuration)
            } else if (ApiLevel.INSTANCE.isJellyBeanMr1OrLater()) {
                configuration.setLocale(newLocale)
                context = context.createConfigurationContext(configuration)
            } else {
                // Without createConfigurationContext, the base Resources are updated in place and
                // the original context is wrapped.
                configuration.locale = newLocale
                res.updateConfiguration(configuration, res.displayMetrics)
            }
            return ContextWrapper(context)
        }
    }
}
