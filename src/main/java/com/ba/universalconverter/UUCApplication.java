/*
 * Application class based on MultiDexApplication that lazily creates and caches Google Analytics
 * trackers by TrackerName, and loads the AsyncTask class at startup.
 */
package com.ba.universalconverter;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public class UUCApplication extends MultiDexApplication {
    private Map<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
    }

    /**
     * Synchronized so that concurrent first calls create and cache one tracker, built from the
     * application_tracker XML configuration.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = null;
            if (TrackerName.APP_TRACKER == trackerId) {
                t = analytics.newTracker(R.xml.application_tracker);
            }
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

    @Override
    public void onCreate() {
        // Preload the AsyncTask class
        try {
            // Class.forName runs AsyncTask's static initialization on the main thread before
            // super.onCreate; any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
        super.onCreate();
    }

}
