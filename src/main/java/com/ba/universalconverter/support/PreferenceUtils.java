package com.ba.universalconverter.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.ba.universalconverter.model.CategoryVO;

public final class PreferenceUtils
{
	/**
	 * Only one toast is kept so a new one can cancel the previous before showing.
	 */
	private static Toast toast;
	
    /**
     * Display the request toast. Remove the previous toast if there was any still.
     *
     * @param activity  Activity context.
     * @param messageId Toast message.
     */
    public static void showToastById(Context activity, int messageId) {
        if (toast != null) {
        	// Without this cancel, rapid calls would queue toasts one after another.
        	toast.cancel(); // make sure only one toast is visible
        }
        toast = Toast.makeText(activity, activity.getResources().getString(messageId), Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Display the request toast. Remove the previous toast if there was any still.
     *
     * @param activity Activity context.
     * @param message  Toast message.
     */
    public static void showToast(Context activity, String message) {
    	if (toast != null) {
    		toast.cancel(); // make sure only one toast is visible
    	}
    	toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
    	toast.show();
    }

    /**
     * Reads a boolean preference from the shared preferences on the application level. If not found, returns false.
     *
     * @param context Activity context.
     * @param key Preference key to read.
     * @return Preference value, or false if not found.
     */
    public static boolean getBoolean(Context context, String key) {
    	return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE).getBoolean(key, false);
    }
    
    /**
     * Reads a long preference from the shared preferences on the application level. If not found, returns 0.
     *
     * @param context Activity context.
     * @param key Preference key to read.
     * @return     Preference value or 0 if not found.
     */
    public static long getLong(Context context, String key) {
    	return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE).getLong(key, 0);
    }

    /**
     * Reads a String preference from the shared preferences on the application level. If not found, returns null.
     *
     * @param context Activity context.
     * @param key Preference key to read.
     * @return     Preference value or null if not found.
     */
    public static String getString(Context context, String key) {
    	return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE).getString(key, null);
    }
    
    /**
     * Free and pro builds use separate preference files, so values stored by one are not seen by
     * the other.
     */
    private static String getPrefsName() {
		if (isFreeVersion()) {
			return "com.ba.universalconverter.SHARED_PREF";
		} else {
			return "com.ba.universalconverter.pro.SHARED_PREF";
		}
	}

	public static String getBracketedSymbol(CategoryVO ctgInfo, String symbol)
	{
		// A blank symbol or the placeholder "?" gives an empty string so no empty brackets are
		// shown.
		if (StringUtils.isBlank(symbol) || "?".equals(symbol)) {
			return "";
		} else {
			// Gives, for example, " (m)" when the category brackets are "(" and ")"; the leading
			// space separates the symbol from the preceding text.
			return " " + ctgInfo.getLeftBracketForSymbol() + symbol + ctgInfo.getRightBracketForSymbol();
		}
	}

	/**
     * Reads a boolean preference from the default shared preferences. If not found, returns defaultValue.
     *
     * @param context Activity context.
     * @param key Preference key to read.
     * @param defaultValue default value to return if preference not found.
     * @return Preference value or defaultValue if not found.
     */    
	public static boolean getDefaultBoolean(Context context, String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

    /**
     * Reads a String preference from the default shared preferences. If not found, returns defValue.
     *
     * @param context Activity context.
     * @param key Preference key to read.
     * @param defValue default value to return if preference not found.
     * @return     Preference value or defValue if not found.
     */
    public static String getDefaultString(Context context, String key, String defValue) {
    	return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
    
	public static boolean isFreeVersion() 
	{
		return !isProVersion();
	}
	
	public static boolean isProVersion()
	{
		// Always false here, so every call to getPrefsName uses the free preference file.
		return false;
	}

	/**
     * Remove a preference from the shared preferences on the application level.
     *
     * @param context    Android context.
     * @param key        Preference key.
     */
    public static void remove(Context context, String key) {
    	SharedPreferences prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        // commit writes synchronously and blocks the calling thread until the write is done.
        prefs.edit().remove(key).commit();
    }

	/**
     * Stores a boolean preference to the shared preferences on the application level.
     *
     * @param context    Android context.
     * @param key        Preference key.
     * @param value        Preference value.
     */
    public static void putBoolean(Context context, String key, boolean value) {
    	SharedPreferences prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);        
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(key, value);
        // Synchronous commit; the value is on disk when this method returns.
        ed.commit();
    }


    /**
     * Stores a long preference to the shared preferences on the application level.
     *
     * @param context    Android context.
     * @param key        Preference key.
     * @param value      Preference value.
     */
    public static void putLong(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putLong(key, value);
        ed.commit();
    }

    /**
     * Stores a String preference to the shared prefferences on the application level.
     *
     * @param context    Android context.
     * @param key        Preference key.
     * @param value        Preference value.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(key, value);
        ed.commit();
    }	

	/**
     * Stores a boolean preference to the default shared preferences.
     *
     * @param context    Android context.
     * @param key        Preference key.
     * @param value        Preference value.
     */
    public static void putDefaultBoolean(Context context, String key, boolean value) {
        // Writes go to the default preferences, the same store the theme, language and sorting
        // settings are read from.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

    /**
     * Stores a String preference to the default shared preferences.
     *
     * @param context    Android context.
     * @param key        Preference key.
     * @param value        Preference value.
     */
    public static void putDefaultString(Context context, String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(key, value);
        ed.commit();
	}
}
