// Stand-in for the Google Analytics v4 tracker (no registry serves it here): nothing is sent.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        // nothing is collected
    }

    public void setScreenName(String screenName) {
        // nothing is recorded
    }

    public void send(Map<String, String> params) {
        // nothing is sent
    }
}
