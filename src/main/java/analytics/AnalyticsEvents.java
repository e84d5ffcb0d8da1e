/*
 * Sends the game's events to Firebase Analytics. Each method builds a Bundle of parameters and
 * logs it under an event name. The FirebaseAnalytics instance is fetched for platform.mActivity on
 * every call, so platform.mActivity must be set before any method here runs.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import common.platform;

public class AnalyticsEvents {

    private static FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(platform.mActivity);
    }

    public static void logEvent(String name, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        analytics().logEvent(name, params);
    }

    public static void setUserId(String userId) {
        analytics().setUserId(userId);
    }

    /**
     * The currency is always USD, so value must already be a USD amount.
     */
    public static void logIapEvent(double value) {
        Bundle params = new Bundle();
        params.putDouble("value", value);
        params.putString("currency", "USD");
        analytics().logEvent("purchase", params);
    }

    public static void logAdShowEvent(String source, String unitId, String format, float revenue) {
        Bundle params = new Bundle();
        params.putString("ad_source", source);
        params.putString("ad_unit_name", unitId);
        params.putString("ad_format", format);
        // The float revenue is widened to a double for the value parameter.
        params.putDouble("value", revenue);
        params.putString("currency", "USD");
        analytics().logEvent("ad_impression", params);
    }
}
