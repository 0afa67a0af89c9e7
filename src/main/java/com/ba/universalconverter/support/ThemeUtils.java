/*
 * Applies the user's theme and language preferences and maps names to generated resource ids. The
 * theme preference, read from default shared preferences with L as its default, selects AppTheme
 * for D and AppThemeLight otherwise. The language preference either follows the device locale or
 * names a language code. A static cached theme name lets restartIfThemeChanged detect a theme
 * switch, and the prefix and suffix enums build field names that getResourceId resolves by
 * reflection.
 */
package com.ba.universalconverter.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ba.universalconverter.R;

import java.lang.reflect.Field;
import java.util.Locale;

public class ThemeUtils
{
	/**
	 * Shared by every caller in the process and assigned only by readAndCacheThemeName.
	 */
	private static String lastThemeName;
	
	/** Restarts the activity when the theme preference differs from the cached theme name. */
	public static void restartIfThemeChanged(Activity activity) {
		// With a null cache the check short-circuits and restarts without refreshing the cache, so
		// readAndCacheThemeName must run first, or every call restarts the activity. When the
		// cache is set, the comparison also re-caches the current value, so one theme change
		// causes one restart.
		if (lastThemeName == null || !lastThemeName.equals(ThemeUtils.readAndCacheThemeName(activity))) {
			activity.finish();
			// Starts a new instance of the same activity class in place of the finished one.
			activity.startActivity(new Intent(activity, activity.getClass()));
		}
	}
		
	public static int getAttrId(String name) {
		return getResourceId(name, R.attr.class);
	}	
	
	public static int getPrefixedAttrId(String name, ResourcePrefix resourcePrefix, ResourceSuffix resourceSuffix) {
		// For example, CATEGORY, length and TITLE give ctg_length_title.
		return getAttrId(resourcePrefix.prefix() + name + resourceSuffix.suffix());
	}

	public static int getDrawableId(String name) {
		return getResourceId(name, R.drawable.class);
	}

	public static int getPrefixedDrawableId(String name, ResourcePrefix resourcePrefix, ResourceSuffix resourceSuffix) {
		return getDrawableId(resourcePrefix.prefix() + name + resourceSuffix.suffix());
	}

	public static String getLanguageCode(Context context)
	{
		String language = PreferenceUtils.getDefaultString(context, "pref_language", "DEFAULT");
	    if ("DEFAULT".equals(language)) {
	    	// Lowercasing with Locale.US keeps the result independent of the device locale's case
	    	// rules.
	    	language = Locale.getDefault().getLanguage().toLowerCase(Locale.US);
	    }
		return language;
	}
	
	public static int getLayoutId(String name) {
		return getResourceId(name, R.layout.class);
	}

	public static Locale getLocale(Context context) 
	{
		String language = PreferenceUtils.getDefaultString(context, "pref_language", "DEFAULT");
	    Locale locale;
	    if ("DEFAULT".equals(language)) {
	    	// Only the language part is kept; the device locale's country is dropped.
	    	locale = new Locale(Locale.getDefault().getLanguage().toLowerCase(Locale.US));
	    } else {	    	
	    	locale = new Locale(language.toLowerCase(Locale.US));
	    }
		return locale;
	}
	
	/** Looks up a resource id by field name via reflection; returns -1 if not found. */
	public static int getResourceId(String name, Class<?> resClass) {
		int result = -1;
		try {
			Field field = resClass.getDeclaredField(name);
			// For a static field the object passed to getInt is ignored, and any lookup or access
			// failure leaves -1.
			result = field.getInt(field);
		} catch (Exception e) {

		}
		return result;
	}	
	
	public static int getStringId(String name) {
		return getResourceId(name, R.string.class);
	}
	
	public static int getPrefixedStringId(String name, ResourcePrefix resourcePrefix, ResourceSuffix resourceSuffix) 
	{		
		return getStringId(resourcePrefix.prefix() + name + resourceSuffix.suffix());
	}
	
	public static int getThemeResId(Context context) {
		// Only the value D selects the dark theme; the default L and any other value select the
		// light one.
		if ("D".equals(PreferenceUtils.getDefaultString(context, "pref_theme", "L"))) {
			return R.style.AppTheme;
		} else {
			return R.style.AppThemeLight;
		}
	}
	
	public static String readAndCacheThemeName(Context context) {
	    lastThemeName = PreferenceUtils.getDefaultString(context, "pref_theme", "L");
		return lastThemeName;
	}
	
	public static boolean isDarkTheme(Context context) {
		return getThemeResId(context) == R.style.AppTheme;
	}
	
	public static void applyLocale(Context context)
	{
		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		Configuration config = resources.getConfiguration();
		String language = PreferenceUtils.getDefaultString(context, "pref_language", "DEFAULT");
	    if ("DEFAULT".equals(language)) {
	    	config.locale = new Locale(Locale.getDefault().getLanguage().toLowerCase(Locale.US));
	    } else {	    	
	    	config.locale = new Locale(language.toLowerCase(Locale.US));
	    }			
	    // Changes the shared Resources configuration in place, so strings loaded through these
	    // resources afterwards use the new locale.
	    resources.updateConfiguration(config, displayMetrics);
	}
	
	public static void applyTheme(Activity activity)
	{    
		if ("D".equals(PreferenceUtils.getDefaultString(activity, "pref_theme", "L"))) {
			activity.setTheme(R.style.AppTheme);
		} else {
			activity.setTheme(R.style.AppThemeLight);
		}		
	}
	
	public static void applySettingsTheme(Activity activity)
	{    
		if ("D".equals(PreferenceUtils.getDefaultString(activity, "pref_theme", "L"))) {
			activity.setTheme(R.style.SettingsTheme);
		} else {
			activity.setTheme(R.style.SettingsThemeLight);
		}		
	}
	
    public enum ResourcePrefix
    {
    	CATEGORY("ctg_"), 
    	UNIT("unit_"), 
    	ICON_ATTR("iconAttr_"),
    	ICON("icon_"),
    	GROUP("group_");
    	    	
    	private final String prefix;
    	
    	ResourcePrefix(String prefix) {
    		this.prefix = prefix;
    	}
    	
    	protected String prefix() {
    		return prefix;
    	}
    }

	public enum ResourceSuffix 
	{
		TITLE("_title"),
		NAME("_name"),
		SYMBOL("_symbol"),
		HINT("_hint"),
		SELECTED("_selected"),
		/**
		 * NONE adds nothing, so the field name ends at the base name.
		 */
		NONE(""); 

		private final String suffix;

		ResourceSuffix(String suffix) {
			this.suffix = suffix;
		}

		protected String suffix() {
			return suffix;
		}
	}	
}
