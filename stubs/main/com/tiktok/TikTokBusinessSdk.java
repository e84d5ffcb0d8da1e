/*
 * Stand-in for TikTok's events SDK (an ad-attribution service that can't be reached here): the start
 * and each tracked event are written to android.util.Log under the tag "TikTokBusinessSdk".
 */
package com.tiktok;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class TikTokBusinessSdk {
    private static final String TAG = "TikTokBusinessSdk";

    public static void initializeSdk(Context context, String accessToken, String appId) {
        Log.i(TAG, "initializeSdk appId=" + appId + " package=" + context.getPackageName());
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        Log.i(TAG, "trackEvent " + eventName + " " + properties);
    }
}
