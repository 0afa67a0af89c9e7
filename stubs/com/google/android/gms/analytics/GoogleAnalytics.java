// Stand-in for Google Analytics v4 (no registry serves it here): nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The configuration resource is not read; a fresh tracker is always returned.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
