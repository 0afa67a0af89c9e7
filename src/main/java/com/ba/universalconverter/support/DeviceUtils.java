/*
 * Static helpers that read device facts from a Context's system services and resources: screen
 * width in pixels or dp, density bucket, screen size class, SDK level and network state. Vibration
 * goes through vibrateFor, which checks the app's vibration setting before it touches the vibrator
 * service.
 */
package com.ba.universalconverter.support;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.ba.universalconverter.settings.SettingsUtils;

public class DeviceUtils
{
	/**
	 * Exact densityDpi values for each bucket. The isXxx checks use equality, so a device
	 * reporting 420 dpi matches none of them.
	 */
	public static final int MDPI_DENSITY_DPI = 160;
	public static final int HDPI_DENSITY_DPI = 240;
	public static final int XHDPI_DENSITY_DPI = 320;
	public static final int XXHDPI_DENSITY_DPI = 480;
	public static final int XXXHDPI_DENSITY_DPI = 640;

	public static int tabletMinWidth = 600;

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static int getScreenWidthDp(Context context) {
		WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		Display defaultDisplay = windowManager.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		defaultDisplay.getMetrics(outMetrics);
		
		float density = context.getResources().getDisplayMetrics().density;
	    // Converts pixels to dp by dividing by the density scale. For example, 1080 px at density
	    // 3.0 gives 360, and the int cast truncates any fraction.
	    float dpWidth = outMetrics.widthPixels / density;
	    return (int)dpWidth;
	}

	public static int getScreenWidthPx(Context context) {
		WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		Display defaultDisplay = windowManager.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		defaultDisplay.getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}
	
	public static boolean isHdpi(Context context) {
	    return context.getResources().getDisplayMetrics().densityDpi == HDPI_DENSITY_DPI;
	}

	public static boolean isLollipopOrLater() {
		return getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isMdpi(Context context) {
	    return context.getResources().getDisplayMetrics().densityDpi == MDPI_DENSITY_DPI;
	}

	public static boolean isNetworkConnected(Context context) {
	    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	    // When there is no active network the info is null, which is reported as not connected
	    // rather than throwing.
	    return networkInfo != null && networkInfo.isConnected();	    
	}

	public static boolean isXhdpi(Context context) {
	    return context.getResources().getDisplayMetrics().densityDpi == XHDPI_DENSITY_DPI;
	}

	/**
	 * True if the screen size class is xlarge.
	 */
	public static boolean isLargeScreen(Context context) {
		int screenLayout = context.getResources().getConfiguration().screenLayout;

		screenLayout = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK; // ignore other screenLayout flags
		// Masking leaves only the size class, so this is true for xlarge and false for small,
		// normal or large screens.
		return screenLayout >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public static boolean isXxhdpi(Context context) {
	    return context.getResources().getDisplayMetrics().densityDpi == XXHDPI_DENSITY_DPI;
	}

	public static boolean isXxxhdpi(Context context) {
	    return context.getResources().getDisplayMetrics().densityDpi == XXXHDPI_DENSITY_DPI;
	}

	public static void vibrate(Context context) 
	{
		// Fixed 50 ms pulse; the setting check happens inside vibrateFor.
		vibrateFor(context, 50);
	}	

	/**
	 * Vibrates for the given time if vibration is enabled in the settings.
	 */
	public static void vibrateFor(Context context, int maxVibrateMs)
	{
		// When the vibration setting is off, the method returns without obtaining the vibrator
		// service.
		if (SettingsUtils.getInstance().isVibrationOn(context)) {
			Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);		
			v.vibrate(maxVibrateMs);
		}
	}
}
