/*
 * Stand-in for Adjust's SDK (an ad-attribution service that can't be reached here): each event and
 * ad revenue it is given is written, with every field set, to android.util.Log under the tag "Adjust".
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent " + event.fields);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.i(TAG, "trackAdRevenue " + adRevenue.fields);
    }
}
