/*
 * Loads a banner ad into the given view for the free version and hides the ad container otherwise.
 * The ad shown on closing the app is gated by a flag that returns false, and the method that would
 * display it has an empty body.
 */
package com.ba.universalconverter.services.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ba.universalconverter.support.PreferenceUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsManager {

    private static boolean shouldDisplayAds(Context context) {

        return true;
    }

    public static void loadBannerAds(Context context, View container, View adsView) {

        // Any exception is swallowed, so a failed cast of adsView to AdView or a failed ad load
        // leaves the screen as it was.
        try {
            if (PreferenceUtils.isFreeVersion()) {

                if (!shouldDisplayAds(context)) {
                    return;
                }

                ((AdView) adsView).loadAd(new AdRequest.Builder().build());

            } else {
                container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private static boolean shouldDisplayAdOnClosingApp() {

        return false;
    }

    public static void initializeAdsOnClosingApp(Activity activity) {

    }

    private static void displayAdOnClosingApp(Activity activity) {

    }

    public static void loadAdsOnClosingApp(Activity activity) {
        if (shouldDisplayAdOnClosingApp()) {
            displayAdOnClosingApp(activity);
        }
    }
}
